/*
 * Shows the password-creation step, also used to reset a forgotten password. The view model's
 * forgotPassword flag chooses the title, description and button text. Submitting validates both
 * fields with one PasswordValidator. An error in the first field wins; otherwise a re-entry error
 * or a mismatch is reported. Every error is shown on the re-entry field and disables the button.
 * Typing in the re-entry field clears that error and re-enables the button, while typing in the
 * first field clears only the first field's own error. Only a valid, matching pair reaches the
 * view model's setPassword.
 */
package com.ixvizo.encrypted_folder;

import android.content.Context;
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

public final class EncryptedFolderSetPasswordFragmentNewDesign extends BaseViewModelFragment<EncryptedFolderViewModelNewDesign> {

    public InputNewDesign inputPassword;
    public InputNewDesign inputReenterPassword;
    public Button buttonSetPassword;

    /**
     * One flag drives all three texts, so create mode and reset mode never mix wording.
     */
    private final void buildUi(View view) {
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(
                getString(getViewModel().getForgotPassword()
                        ? R.string.encrypted_reset_password_title_new_design
                        : R.string.encrypted_create_password));
        ((TextView) view.findViewById(R.id.textViewDescription)).setText(
                getString(getViewModel().getForgotPassword()
                        ? R.string.encrypted_enter_new_password
                        : R.string.encrypted_create_password_hint));
        getButtonSetPassword().setText(
                getString(getViewModel().getForgotPassword()
                        ? R.string.encrypted_reset_password_button_new_design
                        : R.string.encrypted_create_password_button_new_design));
    }

    private static final void onSubmitClicked(final EncryptedFolderSetPasswordFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A single validator instance checks both fields.
        InputNewDesign.PasswordValidator passwordValidator = new InputNewDesign.PasswordValidator(0, 1, null);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String passwordError = passwordValidator.validate(context, fragment.getInputPassword().getEditText().getText().toString());
        Context reenterContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(reenterContext, "requireContext()");
        // Both fields are validated before any decision, so reenterError is computed even when the
        // first field has already failed.
        String reenterError = passwordValidator.validate(reenterContext, fragment.getInputReenterPassword().getEditText().getText().toString());
        // The first field's error takes precedence. Example: first field invalid and second valid,
        // so passwordError is shown, placed on the re-entry field by setError, and the button is
        // disabled.
        if (passwordError != null) {
            fragment.setError(passwordError);
            return;
        }
        // The comparison is exact and case-sensitive, with no trimming. Example: "abc123" and
        // "abc124" both pass validation but differ, so the mismatch message is shown.
        if (reenterError != null || !Intrinsics.areEqual(fragment.getInputPassword().getEditText().getText().toString(), fragment.getInputReenterPassword().getEditText().getText().toString())) {
            fragment.setError(reenterError != null ? reenterError : fragment.getString(R.string.encrypted_password_dont_match));
        } else {
            // Reached only when both fields pass validation and match. The first field's text is
            // the value sent.
            fragment.getViewModel().setPassword(fragment.getInputPassword().getEditText().getText().toString());
        }
    }

    private final void setError(String error) {
        // Every submit error lands on the re-entry field. Null clears it and re-enables the
        // button.
        getInputReenterPassword().setError(error);
        getButtonSetPassword().setEnabled(error == null);
    }

    public final Button getButtonSetPassword() {
        Button button = buttonSetPassword;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonSetPassword");
        return null;
    }

    public final InputNewDesign getInputPassword() {
        InputNewDesign inputNewDesign = inputPassword;
        if (inputNewDesign != null) {
            return inputNewDesign;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inputPassword");
        return null;
    }

    public final InputNewDesign getInputReenterPassword() {
        InputNewDesign inputNewDesign = inputReenterPassword;
        if (inputNewDesign != null) {
            return inputNewDesign;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inputReenterPassword");
        return null;
    }

    public final void setButtonSetPassword(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        buttonSetPassword = button;
    }

    public final void setInputPassword(InputNewDesign inputNewDesign) {
        Intrinsics.checkNotNullParameter(inputNewDesign, "<set-?>");
        inputPassword = inputNewDesign;
    }

    public final void setInputReenterPassword(InputNewDesign inputNewDesign) {
        Intrinsics.checkNotNullParameter(inputNewDesign, "<set-?>");
        inputReenterPassword = inputNewDesign;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_encrypted_set_password_new_design;
    }

    @Override
    protected boolean isViewModelShared() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View passwordInput = view.findViewById(R.id.password_input);
        Intrinsics.checkNotNullExpressionValue(passwordInput, "view.findViewById(R.id.password_input)");
        setInputPassword((InputNewDesign) passwordInput);
        getInputPassword().setPasswordVisible(false);

        View reenterPasswordInput = view.findViewById(R.id.reenter_password_input);
        Intrinsics.checkNotNullExpressionValue(reenterPasswordInput, "view.findViewById(R.id.reenter_password_input)");
        setInputReenterPassword((InputNewDesign) reenterPasswordInput);
        getInputReenterPassword().setPasswordVisible(false);

        final EditText editText = getInputPassword().getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This clears only the first field's error. A button disabled by setError stays
                // disabled until the re-entry field is edited.
                getInputPassword().setError(null);
            }
        });
        // The first field takes focus, with the keyboard shown, when the step opens.
        editText.requestFocus();
        KeyboardUtils.showKeyboard(editText);

        getInputReenterPassword().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the re-entry field clears the shown error and re-enables the button.
                setError(null);
            }
        });

        View setPasswordButton = view.findViewById(R.id.buttonSetPassword);
        Intrinsics.checkNotNullExpressionValue(setPasswordButton, "view.findViewById(R.id.buttonSetPassword)");
        setButtonSetPassword((Button) setPasswordButton);

        getButtonSetPassword().setOnClickListener(clicked ->
                onSubmitClicked(this, clicked));

        // Runs after the button is bound, because buildUi sets its text.
        buildUi(view);
    }
}
