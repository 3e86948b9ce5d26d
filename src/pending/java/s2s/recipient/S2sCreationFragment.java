/*
 * Runs the screen where the user collects up to five documents into an envelope and names it.
 * bindData sets up a reorderable document list, the add button and a watcher on the envelope name
 * field. The presenter (service) receives chosen documents, name changes and uploads, and sends
 * new lists back through onDocumentsLoaded, which diffs them into the adapter. The name is built
 * from the file names until the user edits it; that flag is saved with the instance state. Results
 * of the add form, request code 1765, either start a permission-gated upload or add a project by
 * id.
 */
package s2s.recipient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.recycler.FileDiffCallback;
import app.recycler.ItemMoveCallback;
import app.sharing.mvp.ShareNavigator;
import app.status.DocumentsAdapter;

import callback.ItemListListener;

import com.dratavo.R;
import com.dratavo.databinding.FragmentS2sCreationBinding;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.s2s.model.data.DocumentItem;

import java.util.List;

import mvp.BaseMvpFragment;
import mvp.PresenterContext;

import s2s.presenter.S2sCreationPresenter;
import s2s.state.RecipientsData;

public class S2sCreationFragment extends BaseMvpFragment<S2sCreationPresenter, FragmentS2sCreationBinding> implements ItemListListener {
    private static final String IS_ENVELOPE_NAME_CHANGED_KEY = "IS_ENVELOPE_NAME_CHANGED_KEY";

    private DocumentsAdapter adapter;
    /**
     * The last generated name. The watcher compares the field's text with it to tell a user edit
     * from a programmatic setText.
     */
    private String envelopeName;
    private boolean envelopeNameChanged;

    private TextWatcher envelopeNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Once the user edits the generated name, it is no longer regenerated from the file names
            if (!envelopeNameChanged) {
                // Example: the generated "Envelope - a.pdf" is set in the field, the text matches,
                // and the flag stays false. Typing one more character makes the texts differ, so
                // the flag turns true and stays true. While envelopeName is still empty, no change
                // counts as an edit.
                envelopeNameChanged = charSequence != null && !TextUtils.isEmpty(envelopeName)
                        && !charSequence.toString().equals(envelopeName);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every change, including the setText in updateEnvelopeName, so generated
            // names also reach the presenter.
            validateEnvelopeName(editable);
        }
    };

    public S2sCreationFragment(ShareNavigator context, S2sCreationPresenter service, PresenterContext presenterContext, FragmentS2sCreationBinding binding) {
        super(context, service, presenterContext, binding);
    }

    private void handleIntent(@NonNull Intent data) {
        String uploadUrl = data.getStringExtra("url_to_upload");
        // A result with an upload URL starts a permission-gated upload instead of adding a
        // project.
        if (!TextUtils.isEmpty(uploadUrl)) {
            String uploadType = data.getStringExtra("uploadType");
            // Java evaluates the default argument first, so getCurrentFolder() is called even when
            // folderId is present.
            long currentFolderId = data.getLongExtra("folderId", MyDocsSession.getInstance().getCurrentFolder().id);
            requestUploadPermission(uploadType, uploadUrl, currentFolderId);
            return;
        }

        String projectId;
        boolean isFromAddForm = data.getBooleanExtra("key_load_project", false);
        // From the add form, the id is the first element of EXTRA_UID, or "" when the array is
        // missing or empty. Otherwise the id comes from key_project_id. Only that second path can
        // yield null, which stops here; an empty string is still passed to addDocument.
        if (isFromAddForm) {
            String[] tag = data.getStringArrayExtra(Intent.EXTRA_UID);
            if (tag != null && tag.length > 0) {
                projectId = tag[0];
            } else {
                projectId = "";
            }
        } else {
            projectId = data.getStringExtra("key_project_id");
        }

        if (projectId == null) {
            return;
        }
        this.service.addDocument(projectId);
    }

    /**
     * Example: a.pdf and b.pdf build "Envelope - a.pdf, b.pdf, ", and dropping the last two
     * characters gives "Envelope - a.pdf, b.pdf". An empty list builds "Envelope - " (11
     * characters) and yields "Envelope ". Setting the text fires the watcher, which validates the
     * name and forwards it.
     */
    private void updateEnvelopeName(List<DocumentItem> items) {
        if (!envelopeNameChanged) {
            final StringBuilder builder = new StringBuilder().append("Envelope").append(" - ");
            for (DocumentItem item : items) {
                builder.append(item.fileName).append(", ");
            }
            envelopeName = builder.toString().substring(0, builder.length() - 2);
            binding.s2sAddDocument.documentListHeader.envelopeName.setText(envelopeName);
        }
    }

    private void onAddDocumentClicked(View v) {
        openAddForm();
    }

    private void onTitleClicked(View v) {
        showInfoDialog(R.string.s2s_add_documents_info_hint_title, R.string.s2s_add_documents_info_hint_message);
    }

    private void showStoragePermissionSettings() {
        ((MyDocsBaseActivity) context).showGoToSettingsDialog(getString(R.string.external_storage_permission));
    }

    private void startUpload(String uploadUrl, String uploadType, long currentFolderId) {
        service.uploadDocument(uploadUrl, uploadType, currentFolderId);
    }

    /**
     * Only a non-empty name of at most 100 characters reaches the presenter; the same limits are
     * checked in canSubmit. presenterContext is notified in every case, valid or not.
     */
    private void validateEnvelopeName(Editable text) {
        boolean isEmpty = text == null || text.toString().isEmpty();
        if (isEmpty) {
            binding.s2sAddDocument.documentListHeader.envelopeNameLayout.setError(getString(R.string.required_field));
        } else if (text.toString().length() > 100) {
            binding.s2sAddDocument.documentListHeader.envelopeNameLayout.setError(getString(R.string.s2s_max_chars_error));
        } else {
            binding.s2sAddDocument.documentListHeader.envelopeNameLayout.setError(null);
            service.setEnvelopeName(text.toString());
        }

        presenterContext.onInputChanged();
    }

    private void updateAddButton(int count) {
        // The label depends only on whether there are documents. The button is hidden when the
        // adapter reports exactly 5 items.
        binding.s2sAddDocument.addDocument.setBtnText(count == 0 ? R.string.btn_add_document : R.string.btn_add_another_document);
        binding.s2sAddDocument.addDocument.setVisibility(count == 5 ? View.GONE : View.VISIBLE);
    }

    private void requestUploadPermission(final String uploadType, final String uploadUrl, final long currentFolderId) {

        // Passes the settings dialog and the upload as the two callbacks of a request for
        // WRITE_EXTERNAL_STORAGE.
        context.requestPermission(this::showStoragePermissionSettings, () -> startUpload(uploadUrl, uploadType, currentFolderId), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void openAddForm() {
        Intent intent = AddFormActivity.createEmptyActionIntent(context.getActivity());
        // The host activity starts the form, and onActivityResult accepts only this request code.
        context.getActivity().startActivityForResult(intent, 1765);
    }

    @Override
    public void onItemChosen(DocumentItem item) {
        service.onDocumentChosen(item);
    }

    @Override
    public void onItemsLoaded(List items) {
        service.setDocuments(items);
    }

    @Override
    public void bindData(Object data) {
        // Each call builds a new adapter. The adapter reports its item count back, which keeps the
        // add button in step with the list.
        RecipientsData recipientsData = (RecipientsData) data;
        adapter = new DocumentsAdapter(this, (itemCount -> updateAddButton(itemCount)));
        adapter.setItems(recipientsData.documents);


        // The watcher is attached before the generated name is set, so the initial name goes
        // through validation and reaches the presenter.
        binding.s2sAddDocument.documentListHeader.envelopeName.addTextChangedListener(envelopeNameWatcher);

        updateEnvelopeName(recipientsData.documents);

        // Lets the user drag items to reorder them, through ItemMoveCallback on the adapter.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemMoveCallback(adapter));
        touchHelper.attachToRecyclerView(binding.s2sAddDocument.documents);

        binding.s2sAddDocument.documents.setAdapter(adapter);
        binding.s2sAddDocument.documents.setLayoutManager(new LinearLayoutManager(context.getActivity(), LinearLayoutManager.VERTICAL, false));

        binding.s2sAddDocument.addDocument.setOnClickListener(this::onAddDocumentClicked);
        // Uses >= 5 here, while updateAddButton hides the button only at exactly 5.
        binding.s2sAddDocument.addDocument.setVisibility(recipientsData.documents.size() >= 5 ? View.GONE : View.VISIBLE);

        binding.s2sAddDocument.titleDocuments.setOnClickListener(this::onTitleClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked; any result with data for request 1765 is handled.
        if (data != null && requestCode == 1765) {
            handleIntent(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the flag is saved, so after recreation a user-edited name is not regenerated;
        // envelopeName stays unset until updateEnvelopeName runs.
        outState.putBoolean(IS_ENVELOPE_NAME_CHANGED_KEY, envelopeNameChanged);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            envelopeNameChanged = savedInstanceState.getBoolean(IS_ENVELOPE_NAME_CHANGED_KEY, false);
        }
    }

    @Override
    public void enableAddButton() {
        binding.s2sAddDocument.addDocument.setBtnEnabled(true);
    }

    @Override
    public void disableAddButton() {
        binding.s2sAddDocument.addDocument.setBtnEnabled(false);
    }

    @Override
    public void onDocumentsLoaded(Object items) {
        // Lists that arrive before bindData has created the adapter are dropped.
        if (adapter == null) {
            return;
        }

        List<DocumentItem> list = (List) items;
        // The diff is computed against the old items before setItems replaces them, then
        // dispatched so the list animates only what changed. The name is regenerated unless the
        // user has edited it.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FileDiffCallback(adapter.getItems(), list));
        adapter.setItems(list);
        result.dispatchUpdatesTo(adapter);
        updateEnvelopeName(list);
    }

    @Override
    public void detachNameListener() {
        // Once detached, text changes are neither validated, forwarded nor marked as user edits.
        binding.s2sAddDocument.documentListHeader.envelopeName.removeTextChangedListener(envelopeNameWatcher);
    }

    @Override
    public boolean canSubmit() {
        // Mirrors validateEnvelopeName: at least one document and a non-empty name of at most 100
        // characters.
        return adapter != null
                && adapter.getItemCount() != 0 &&
                binding.s2sAddDocument.documentListHeader.envelopeName.getText() != null &&
                !binding.s2sAddDocument.documentListHeader.envelopeName.getText().toString().isEmpty() &&
                binding.s2sAddDocument.documentListHeader.envelopeName.getText().toString().length() <= 100;
    }
}
