/*
 * Shows a dialog that can't be cancelled, in which the user types a code sent to a given address
 * and then asks to verify it or to resend it. The static show methods add at most one instance,
 * found again by TAG. Each button packs an action name and its parameters into a Bundle for
 * onPositiveClick and leaves the dialog open. The host reports the outcome through postResult,
 * which pushes a message through a PublishSubject into the input's error text, and it closes the
 * dialog through dismissIfShown. Typing clears a shown error through the TextWatcher.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

import io.reactivex.subjects.PublishSubject;

import app.dialog3.BaseDialogFragment;

public class VerifyCodeDialog extends BaseDialogFragment {

    public static final String TAG = VerifyCodeDialog.class.getSimpleName();

    private String title;

    private String message;

    private String firstParam;

    private String projectId;

    private TextInputEditText codeInput;

    private TextInputLayout codeLayout;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }

            if (codeLayout == null) {
                return;
            }

            // Clearing only when an error is shown avoids resetting the layout on every keystroke;
            // an empty string hides the error.
            if (!TextUtils.isEmpty(codeLayout.getError())) {
                codeLayout.setError("");
            }
        }
    };

    /**
     * PublishSubject keeps no earlier values, so a postResult that arrives before onCreateDialog
     * subscribes is lost.
     */
    private PublishSubject<String> resultSubject = PublishSubject.create();

    public VerifyCodeDialog() {
        super(456);
    }

    public static void dismissIfShown(FragmentManager manager) {
        VerifyCodeDialog dialog = (VerifyCodeDialog) manager.findFragmentByTag(TAG);
        if (dialog == null) {
            return;
        }

        dialog.dismissAllowingStateLoss();
    }

    private void onDismissClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onResendClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BUNDLE_ACTION", "RESEND_ACTION");
        bundle.putString("KEY_BUNDLE_PARAM_FIRST", firstParam);
        // Bundle.getBoolean falls back to false when the key is missing, as it is after
        // showVerify.
        bundle.putBoolean("KEY_BUNDLE_PARAM_SECOND", requireArguments()
                .getBoolean("VERIFY_CODE_DIALOG_PARAM_SECOND"));
        // The dialog stays open after this; the host answers through postResult or closes it with
        // dismissIfShown.
        onPositiveClick(bundle, 456);
    }

    private void onVerifyClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BUNDLE_ACTION", "VERIFY_ACTION");
        // The raw typed text, sent even when it is empty.
        bundle.putString("KEY_BUNDLE_PARAM_FIRST", codeInput.getText().toString());
        bundle.putBoolean(
                "KEY_BUNDLE_PARAM_SECOND", requireArguments()
                        .getBoolean("VERIFY_CODE_DIALOG_PARAM_SECOND"));
        // Null when the dialog was opened through showVerifyWithToggle, which stores no project
        // id.
        bundle.putString("KEY_BUNDLE_PROJECT_ID", projectId);
        onPositiveClick(bundle, 456);
    }

    public static void postResult(FragmentManager fragmentManager, String errorMessage) {
        VerifyCodeDialog dialog = (VerifyCodeDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            return;
        }

        dialog.resultSubject.onNext(errorMessage);
    }

    public static void showVerify(FragmentManager fragmentManager, String title, String message, String email, String projectId) {
        VerifyCodeDialog dialog = (VerifyCodeDialog) fragmentManager.findFragmentByTag(TAG);
        // A second request while one is shown is ignored, even with a different title or address.
        if (dialog != null) {
            return;
        }

        Fragment f = new VerifyCodeDialog();
        Bundle args = new Bundle();
        args.putString("VERIFY_CODE_DIALOG_TITLE", title);
        args.putString("VERIFY_CODE_DIALOG_MESSAGE", message);
        args.putString("VERIFY_CODE_DIALOG_PARAM_FIRST", email);
        args.putString("VERIFY_CODE_DIALOG_PROJECT_ID", projectId);

        f.setArguments(args);
        fragmentManager.beginTransaction()
                .add(f, TAG)
                .commit();
    }

    public static void showVerifyWithToggle(FragmentManager fragmentManager, String title, String message, String email, boolean isPublic) {
        VerifyCodeDialog dialog = (VerifyCodeDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            return;
        }

        Fragment f = new VerifyCodeDialog();
        Bundle args = new Bundle();
        args.putString("VERIFY_CODE_DIALOG_TITLE", title);
        args.putString("VERIFY_CODE_DIALOG_MESSAGE", message);
        args.putString("VERIFY_CODE_DIALOG_PARAM_FIRST", email);
        args.putBoolean("VERIFY_CODE_DIALOG_PARAM_SECOND", isPublic);

        f.setArguments(args);
        fragmentManager.beginTransaction()
                .add(f, TAG)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only showVerify stores a project id, and the boolean flag is read from the arguments
        // when a button is pressed.
        if (getArguments() != null) {
            title = getArguments().getString("VERIFY_CODE_DIALOG_TITLE");
            message = getArguments().getString("VERIFY_CODE_DIALOG_MESSAGE");
            firstParam = getArguments().getString("VERIFY_CODE_DIALOG_PARAM_FIRST");
            projectId = getArguments().getString("VERIFY_CODE_DIALOG_PROJECT_ID");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_verify_code);
        // Back and outside taps don't close it; tapping the title or calling dismissIfShown does.
        dialog.setCancelable(false);

        AppCompatTextView titleTextView = dialog.findViewById(R.id.title);
        titleTextView.setText(title);
        titleTextView.setOnClickListener(this::onDismissClick);

        AppCompatTextView messageTextView = dialog.findViewById(R.id.message);
        // The address is put in bold after the message text.
        messageTextView.setText(HtmlCompat.fromHtml(message + " <b>" + firstParam + "</b>", 0));

        codeInput = dialog.findViewById(R.id.code);
        codeLayout = dialog.findViewById(R.id.code_layout);

        dialog.findViewById(R.id.resend).setOnClickListener(this::onResendClick);
        dialog.findViewById(R.id.verify).setOnClickListener(this::onVerifyClick);

        // Each posted message becomes the input's error text.
        resultSubject.subscribe(codeLayout::setError);
        codeInput.addTextChangedListener(textWatcher);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before the view goes away, so it can't run against a released
        // layout.
        codeInput.removeTextChangedListener(textWatcher);
        super.onDestroyView();
    }
}
