/*
 * Shows the password-entry step of the encrypted-folder flow. The Verify button is enabled only
 * while the field holds at least one character. Tapping it hands the typed text to the shared view
 * model's unlockFolder, and the "forgot password" link calls forgotPassword on the same view
 * model.
 */
package com.ixvizo.encrypted_folder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui2.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class EncryptedFolderEnterPasswordFragmentNewDesign extends BaseViewModelFragment<EncryptedFolderViewModelNewDesign> {
    /**
     * Both view fields are assigned in onViewCreated. Their getters throw if they are read before
     * that point.
     */
    public Button buttonVerify;
    public InputNewDesign inputPassword;

    private static final void onVerifyClicked(final EncryptedFolderEnterPasswordFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Sends the text exactly as typed, without trimming. An empty value cannot reach this
        // point because the button is disabled while the field is empty.
        fragment.getViewModel().unlockFolder(fragment.getInputPassword().getEditText().getText().toString());
    }

    private static final void onForgotPasswordClicked(EncryptedFolderEnterPasswordFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().forgotPassword();
    }

    public final Button getButtonVerify() {
        Button button = this.buttonVerify;
        if (button != null) {
            return button;
        }
        // That call always throws, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("buttonVerify");
        return null;
    }

    public final InputNewDesign getInputPassword() {
        InputNewDesign inputNewDesign = this.inputPassword;
        if (inputNewDesign != null) {
            return inputNewDesign;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inputPassword");
        return null;
    }

    public final void setButtonVerify(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.buttonVerify = button;
    }

    public final void setInputPassword(InputNewDesign inputNewDesign) {
        Intrinsics.checkNotNullParameter(inputNewDesign, "<set-?>");
        this.inputPassword = inputNewDesign;
    }

    private final void setVerifyButtonState() {
        Button button = getButtonVerify();
        CharSequence text = getInputPassword().getEditText().getText();
        Intrinsics.checkNotNullExpressionValue(text, "inputPassword.editText.text");
        // Any character counts, including spaces: "" disables the button, while " " or "a" enables
        // it.
        button.setEnabled(text.length() > 0);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_encrypted_enter_password_new_design;
    }

    @Override
    protected boolean isViewModelShared() {
        // Returning true marks the view model as shared. The host activity's fragment switching
        // depends on this step acting on the same encrypted state it observes.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View passwordInput = view.findViewById(R.id.password_input);
        Intrinsics.checkNotNullExpressionValue(passwordInput, "view.findViewById(R.id.password_input)");
        setInputPassword((InputNewDesign) passwordInput);
        // The password starts masked.
        getInputPassword().setPasswordVisible(false);

        View verifyButton = view.findViewById(R.id.buttonVerify);
        Intrinsics.checkNotNullExpressionValue(verifyButton, "view.findViewById(R.id.buttonVerify)");
        setButtonVerify((Button) verifyButton);

        getButtonVerify().setOnClickListener(clicked -> onVerifyClicked(this, clicked));

        final EditText editText = getInputPassword().getEditText();
        // Focus and the keyboard come up at once, so the user can type without tapping the field.
        editText.requestFocus();
        KeyboardUtils.showKeyboard(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, keeping the button's enabled state in step with the text.
                setVerifyButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        ((TextView) view.findViewById(R.id.textViewForgotPassword))
                .setOnClickListener(clicked -> onForgotPasswordClicked(this, clicked));

        // Sets the initial state, so an empty field starts with the button disabled. Text restored
        // after recreation still passes through the watcher above.
        setVerifyButtonState();
    }
}
