/*
 * Shows one screen of the add-document flow and runs its action. The process type stored in the
 * fragment arguments picks the layout that onCreateView inflates. Each layout's buttons and
 * keyboard actions lead to a submit method. That method checks the input, reports problems through
 * the host AddFormActivity and, where a request is needed, calls the app data manager. Requests
 * live in a CompositeDisposable created in onCreate and cleared in onDestroy. The upload type is
 * shown by the UploadDocumentsFragment subclass, which FragmentBuilder picks for it.
 */
package addform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.AddProjectGetFromEmailBinding;
import com.dratavo.databinding.AddProjectRequestBinding;
import com.dratavo.databinding.EnterUrlBinding;
import com.dratavo.databinding.SearchDocumentBinding;
import com.dratavo.mydocs.activity.ActionLauncherMD;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.data.LoginManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One way of adding a document, picked by its process type (the action types of AddFormActivity:
 * 0 upload, 1 URL, 2 search, 3 get from email, 4 request by email).
 */
public class BaseFormFragment extends Fragment {

    /**
     * Each value is stored as a plain int in the arguments bundle and compared in onCreateView; a
     * missing type reads as 0, the upload screen.
     */
    public static final int PROCESS_UPLOAD = 0;
    public static final int PROCESS_URL = 1;
    public static final int PROCESS_SEARCH = 2;
    public static final int PROCESS_EMAIL = 3;
    public static final int PROCESS_REQUEST = 4;

    /**
     * The type is kept in the fragment arguments rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    private static final String KEY_PROCESS_TYPE = "key_process_type";

    /**
     * Holds the subscriptions of submitUrl and sendRequest; it exists only from onCreate on, so no
     * submit may run before that.
     */
    protected CompositeDisposable disposables;

    /**
     * An unset process type stays 0, so a builder used without setProcessType yields the upload
     * fragment.
     */
    public static class FragmentBuilder {
        private int processType;

        public FragmentBuilder setProcessType(int processType) {
            this.processType = processType;
            return this;
        }

        public BaseFormFragment create() {
            // Only upload gets the subclass, because the base onCreateView throws for type 0;
            // creating the base class with type 0 would fail when its view is made.
            BaseFormFragment fragment = processType == PROCESS_UPLOAD
                    ? new UploadDocumentsFragment()
                    : new BaseFormFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_PROCESS_TYPE, processType);
            fragment.setArguments(args);
            return fragment;
        }
    }

    protected int getProcessType() {
        // Missing arguments and a missing key both read as upload (0).
        return getArguments() == null ? PROCESS_UPLOAD : getArguments().getInt(KEY_PROCESS_TYPE, PROCESS_UPLOAD);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request, so its success or error callback never reaches an
        // activity being torn down; doFinally still runs on disposal and dismisses the loading
        // indicator.
        disposables.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The default branch takes upload, which only the subclass can show, as well as any value
        // outside 0 to 4.
        switch (getProcessType()) {
            case PROCESS_URL:
                return createUrlView(inflater, container);
            case PROCESS_SEARCH:
                return createSearchView(inflater, container);
            case PROCESS_EMAIL:
                return createEmailView(inflater, container);
            case PROCESS_REQUEST:
                return createRequestView(inflater, container);
            default:
                throw new IllegalArgumentException("BaseFormFragment: Incorrect process type");
        }
    }

    protected void onCloseClicked(View view) {
        // Pops the parent manager's back stack, which closes this form only if the transaction
        // that showed it was added to that back stack.
        getParentFragmentManager().popBackStack();
    }

    @Nullable
    protected AddFormActivity getFormActivity() {
        // Unchecked cast: the host must be an AddFormActivity or this throws ClassCastException.
        // It is null while detached, and each caller in these files checks for that before use.
        return (AddFormActivity) getActivity();
    }

    private static boolean isKeyActionSubmit(int actionId) {
        // Only these four IME actions submit; any other action id, such as NEXT, returns false so
        // the field's default handling runs.
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND;
    }

    /* URL */

    private View createUrlView(LayoutInflater inflater, ViewGroup container) {
        EnterUrlBinding binding = EnterUrlBinding.inflate(inflater, container, false);
        binding.close.setOnClickListener(this::onCloseClicked);
        // The button and the keyboard action both read the text at the moment of the event and go
        // through the same checks in submitUrl.
        binding.submit.setOnClickListener(v -> submitUrl(binding.urlText.getText().toString()));
        binding.urlText.setOnEditorActionListener((v, actionId, event) -> {
            if (isKeyActionSubmit(actionId)) {
                submitUrl(binding.urlText.getText().toString());
                return true;
            }
            return false;
        });
        return binding.getRoot();
    }

    private void submitUrl(String text) {
        final AddFormActivity activity = getFormActivity();
        if (activity == null) {
            return;
        }
        // Trimming first makes a field of spaces count as empty and lets an address pasted with
        // surrounding spaces still match the URL pattern.
        String url = text.trim();
        // The empty check runs before the pattern check so each case gets its own message; on
        // either failure no request is made.
        if (TextUtils.isEmpty(url)) {
            activity.showErrorDialog(R.string.add_project_fragment_empty_url);
            return;
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            activity.showErrorDialog(R.string.add_project_fragment_invalid_url);
            return;
        }

        // The URL is added into the activity's current folder. Loading shows on subscribe and
        // doFinally hides it after success, error or disposal; errors go to the activity's
        // processError.
        disposables.add(DrataVoApplication.appComponent.getAppDataManager().addProjectUrl(url, activity.getFolderId())
                .doOnSubscribe(disposable -> activity.showLoading())
                .doFinally(activity::dismissLoading)
                .subscribe(project -> {
                    Intent intent = new Intent();
                    // The new project's id goes back as a one-element array under EXTRA_UID, with
                    // key_load_project set to true, as the RESULT_OK data of AddFormActivity.
                    intent.putExtra(Intent.EXTRA_UID, new String[]{project.id});
                    intent.putExtra("key_load_project", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }, activity::processError));
    }

    /* Search */

    private View createSearchView(LayoutInflater inflater, ViewGroup container) {
        SearchDocumentBinding binding = SearchDocumentBinding.inflate(inflater, container, false);
        binding.close.setOnClickListener(this::onCloseClicked);
        // As in the URL view, the button and the IME action share one submit path.
        binding.search.setOnClickListener(v -> submitSearch(binding.searchText.getText().toString()));
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (isKeyActionSubmit(actionId)) {
                submitSearch(binding.searchText.getText().toString());
                return true;
            }
            return false;
        });
        return binding.getRoot();
    }

    /**
     * The web search opens for the activity, so the document it returns reaches
     * AddFormActivity.onActivityResult.
     */
    private void submitSearch(String text) {
        final AddFormActivity activity = getFormActivity();
        if (activity == null) {
            return;
        }
        // Trimmed as in submitUrl; a blank query shows an error instead of opening the search.
        String query = text.trim();
        if (TextUtils.isEmpty(query)) {
            activity.showErrorDialog(R.string.empty_search_message);
            return;
        }
        ActionLauncherMD.searchWebPage(query, activity);
    }

    /* Get from email */

    private View createEmailView(LayoutInflater inflater, ViewGroup container) {
        AddProjectGetFromEmailBinding binding = AddProjectGetFromEmailBinding.inflate(inflater, container, false);
        binding.close.setOnClickListener(this::onCloseClicked);
        // The field starts with the pdfEmail of the stored login response; the copy and contacts
        // buttons read the field's text when clicked.
        binding.personalEmail.setText(LoginManager.getInstance().getLoginResponse().pdfEmail);
        binding.copy.setOnClickListener(v -> copyEmail(binding.personalEmail.getText().toString()));
        binding.addToContacts.setOnClickListener(v -> addToContacts(binding.personalEmail.getText().toString()));
        return binding.getRoot();
    }

    private void copyEmail(String email) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the localized email string, and the toast confirms the copy
        // right after it is set.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.email), email));
        Toast.makeText(requireContext(), R.string.copied_to_clipboard_new_design, Toast.LENGTH_SHORT).show();
    }

    private void addToContacts(String email) {
        // Opens the system insert-contact screen with the address filled in as a work email; the
        // contact is saved only if the user confirms there.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        startActivity(intent);
    }

    /* Request by email */

    private View createRequestView(LayoutInflater inflater, ViewGroup container) {
        AddProjectRequestBinding binding = AddProjectRequestBinding.inflate(inflater, container, false);
        binding.close.setOnClickListener(this::onCloseClicked);
        // The message starts as preset text the user may edit; the send button reads the recipient
        // and the message at click time.
        binding.emailMessage.setText(R.string.add_from_email_request_document_message);
        binding.sendEmail.setOnClickListener(v -> sendRequest(binding.dropDownAnchor.to.getText().toString(),
                binding.emailMessage.getText().toString()));
        return binding.getRoot();
    }

    private void sendRequest(String text, String message) {
        final AddFormActivity activity = getFormActivity();
        if (activity == null) {
            return;
        }
        // Same order as submitUrl: trim, then the empty check, then the EMAIL_ADDRESS pattern,
        // each with its own error message.
        String email = text.trim();
        if (TextUtils.isEmpty(email)) {
            activity.showErrorDialog(R.string.email_empty);
            return;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.showErrorDialog(R.string.not_valid_email_error);
            return;
        }

        // A Completable, so success carries no value. On success the toast is shown on the
        // activity and the activity finishes without setting a result here.
        disposables.add(DrataVoApplication.appComponent.getAppDataManager().sendRequestEmail(email, message)
                .doOnSubscribe(disposable -> activity.showLoading())
                .doFinally(activity::dismissLoading)
                .subscribe(() -> {
                    Toast.makeText(activity, R.string.add_project_fragment_request_email_sent, Toast.LENGTH_LONG).show();
                    activity.finish();
                }, activity::processError));
    }
}
