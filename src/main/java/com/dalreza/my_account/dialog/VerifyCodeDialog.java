/*
 * Shows a non-cancelable dialog where the user types a verification code and reports each button
 * press back as a bundle. The static show methods add at most one instance under
 * VERIFY_CODE_DIALOG_TAG, storing title, message, a parameter and either an email flag or a
 * project id as arguments, which onCreate reads back before onCreateDialog builds the views.
 * Callers push errors through the static setError, which reaches the code field through a
 * PublishSubject, and the text watcher clears that error once the user edits the code.
 */
package com.dalreza.my_account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractDialog;

import io.reactivex.subjects.PublishSubject;

/**
 * Dialog for entering a verification code.
 */
public class VerifyCodeDialog extends AbstractDialog {

    /**
     * Argument keys written by show and read in onCreate and in the click handlers.
     */
    public static final String VERIFY_CODE_DIALOG_TITLE = "VERIFY_CODE_DIALOG_TITLE";
    public static final String VERIFY_CODE_DIALOG_MESSAGE = "VERIFY_CODE_DIALOG_MESSAGE";
    public static final String VERIFY_CODE_DIALOG_PARAM_FIRST = "VERIFY_CODE_DIALOG_PARAM_FIRST";
    public static final String VERIFY_CODE_DIALOG_PARAM_SECOND = "VERIFY_CODE_DIALOG_PARAM_SECOND";
    public static final String VERIFY_CODE_DIALOG_PROJECT_ID = "VERIFY_CODE_DIALOG_PROJECT_ID";
    /**
     * Keys of the result bundle handed to onPositiveClick; the action key holds VERIFY_ACTION or
     * RESEND_ACTION.
     */
    public static final String KEY_BUNDLE_ACTION = "KEY_BUNDLE_ACTION";
    public static final String KEY_BUNDLE_PARAM_FIRST = "KEY_BUNDLE_PARAM_FIRST";
    public static final String KEY_BUNDLE_PARAM_SECOND = "KEY_BUNDLE_PARAM_SECOND";
    public static final String KEY_BUNDLE_PROJECT_ID = "KEY_BUNDLE_PROJECT_ID";
    /**
     * Tag that show, setError and dismiss all use to find the single attached instance.
     */
    public static final String VERIFY_CODE_DIALOG_TAG = VerifyCodeDialog.class.getSimpleName();
    /**
     * Passed to the base dialog constructor and along with every result bundle.
     */
    public static final int VERIFY_CODE_DIALOG_ID = 456;

    public static final String VERIFY_ACTION = "VERIFY_ACTION";
    public static final String RESEND_ACTION = "RESEND_ACTION";
    public static final String CLOSE_ACTION = "CLOSE_ACTION";

    private String titleString;
    private String messageString;
    /**
     * Shown in bold after the message and sent back unchanged with a resend request.
     */
    private String param;
    private String projectId;

    private TextInputEditText code;
    private TextInputLayout codeLayout;

    /**
     * Clears an error on the code field as soon as the user edits the text, so an old error does
     * not stay under a corrected code.
     */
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

            // Resets only when an error is showing, so ordinary typing does not keep setting an
            // empty error.
            if (!TextUtils.isEmpty(codeLayout.getError())) {
                codeLayout.setError("");
            }
        }
    };
    /**
     * Carries error messages from the static setError to codeLayout; as a PublishSubject it drops
     * any error emitted before onCreateDialog subscribes.
     */
    private PublishSubject<String> errorListener = PublishSubject.create();

    /**
     * If a dialog with the tag already exists the call is ignored and that dialog keeps its old
     * arguments. commitAllowingStateLoss lets the add run even after the host has saved its state.
     */
    public static void show(FragmentManager fragmentManager, String title, String message, String param,
                            boolean isEmail) {
        VerifyCodeDialog dialog = (VerifyCodeDialog)
                fragmentManager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG);
        if (dialog != null) {
            return;
        }

        dialog = new VerifyCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(VERIFY_CODE_DIALOG_TITLE, title);
        bundle.putString(VERIFY_CODE_DIALOG_MESSAGE, message);
        bundle.putString(VERIFY_CODE_DIALOG_PARAM_FIRST, param);
        bundle.putBoolean(VERIFY_CODE_DIALOG_PARAM_SECOND, isEmail);
        dialog.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(dialog, VERIFY_CODE_DIALOG_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Same as the other show, but stores a project id instead of the email flag, so the click
     * handlers read that flag as false, the Bundle default.
     */
    public static void show(FragmentManager fragmentManager, String title, String message, String param,
                            String projectId) {
        VerifyCodeDialog dialog = (VerifyCodeDialog)
                fragmentManager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG);
        if (dialog != null) {
            return;
        }

        dialog = new VerifyCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(VERIFY_CODE_DIALOG_TITLE, title);
        bundle.putString(VERIFY_CODE_DIALOG_MESSAGE, message);
        bundle.putString(VERIFY_CODE_DIALOG_PARAM_FIRST, param);
        bundle.putString(VERIFY_CODE_DIALOG_PROJECT_ID, projectId);
        dialog.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(dialog, VERIFY_CODE_DIALOG_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Does nothing when no dialog with the tag is attached; otherwise the error reaches the code
     * field through errorListener.
     */
    public static void setError(FragmentManager fragmentManager, String error) {
        VerifyCodeDialog dialog = (VerifyCodeDialog)
                fragmentManager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG);
        if (dialog == null) {
            return;
        }

        dialog.errorListener.onNext(error);
    }

    public static void dismiss(FragmentManager fragmentManager) {
        VerifyCodeDialog dialog = (VerifyCodeDialog)
                fragmentManager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG);
        if (dialog == null) {
            return;
        }

        dialog.dismissAllowingStateLoss();
    }

    public VerifyCodeDialog() {
        super(VERIFY_CODE_DIALOG_ID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            titleString = getArguments().getString(VERIFY_CODE_DIALOG_TITLE);
            messageString = getArguments().getString(VERIFY_CODE_DIALOG_MESSAGE);
            param = getArguments().getString(VERIFY_CODE_DIALOG_PARAM_FIRST);
            projectId = getArguments().getString(VERIFY_CODE_DIALOG_PROJECT_ID);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Not cancelable, so back presses and outside taps leave it open; tapping the title closes
        // it.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_verify_code);
        dialog.setCancelable(false);

        AppCompatTextView title = dialog.findViewById(androidx.appcompat.R.id.title);
        title.setText(titleString);
        title.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        // Appends the parameter in bold through HTML in legacy mode (flags 0); message "Code sent
        // to" and param "X" give "Code sent to <b>X</b>".
        AppCompatTextView message = dialog.findViewById(androidx.appcompat.R.id.message);
        message.setText(HtmlCompat.fromHtml(messageString
                + " <b>" + param + "</b>", 0));

        code = dialog.findViewById(R.id.code);
        codeLayout = dialog.findViewById(R.id.code_layout);

        // Resend sends back the stored parameter, not the typed code, together with the email flag
        // from the arguments.
        dialog.findViewById(R.id.resend).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_BUNDLE_ACTION, RESEND_ACTION);
            bundle.putString(KEY_BUNDLE_PARAM_FIRST, param);
            bundle.putBoolean(KEY_BUNDLE_PARAM_SECOND, requireArguments().getBoolean(VERIFY_CODE_DIALOG_PARAM_SECOND));
            onPositiveClick(bundle, VERIFY_CODE_DIALOG_ID);
        });

        // Verify sends the typed code, the email flag and the project id, which is null when the
        // email-flag overload showed the dialog.
        dialog.findViewById(R.id.verify).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_BUNDLE_ACTION, VERIFY_ACTION);
            bundle.putString(KEY_BUNDLE_PARAM_FIRST, code.getText().toString());
            bundle.putBoolean(KEY_BUNDLE_PARAM_SECOND, requireArguments().getBoolean(VERIFY_CODE_DIALOG_PARAM_SECOND));
            bundle.putString(KEY_BUNDLE_PROJECT_ID, projectId);
            onPositiveClick(bundle, VERIFY_CODE_DIALOG_ID);
        });

        // Subscribed here because codeLayout is only found after the content view is set; each
        // later setError call updates it.
        errorListener.subscribe(codeLayout::setError);

        code.addTextChangedListener(textWatcher);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Removes the watcher added in onCreateDialog before the base teardown runs.
        code.removeTextChangedListener(textWatcher);
        super.onDestroyView();
    }
}
