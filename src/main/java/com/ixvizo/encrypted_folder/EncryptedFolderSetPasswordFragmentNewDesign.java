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

/**
 * Sets a new folder password for either first creation or a reset, checking that the two entries
 * match before handing the password to the view model.
 */
public final class EncryptedFolderSetPasswordFragmentNewDesign extends BaseViewModelFragment<EncryptedFolderViewModelNewDesign> {

    public InputNewDesign inputPassword;
    public InputNewDesign inputReenterPassword;
    public Button buttonSetPassword;

    private final void buildUi(View view) {
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(
                getString(getViewModel().getForgotPassword()
                        ? R.string.encrypted_reset_password_title_new_design
                        : R.string.encrypted_create_password));
        ((TextView) view.findViewById(R.id.textViewDescription)).setText(
                getString(getViewModel().getForgotPassword()
                        ? R.string.encrypted_enter_new_password
                        : R.string.encrypted_create_password_hint));
        // The button label, like the title and description, follows the forgot-password mode.
        getButtonSetPassword().setText(
                getString(getViewModel().getForgotPassword()
                        ? R.string.encrypted_reset_password_button_new_design
                        : R.string.encrypted_create_password_button_new_design));
    }

    private static final void onSubmitClicked(final EncryptedFolderSetPasswordFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The validator is built with its default arguments (0, 1, null) and used for both fields.
        InputNewDesign.PasswordValidator passwordValidator = new InputNewDesign.PasswordValidator(0, 1, null);
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String validate = passwordValidator.validate(requireContext, fragment.getInputPassword().getEditText().getText().toString());
        Context requireContext2 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        String validate2 = passwordValidator.validate(requireContext2, fragment.getInputReenterPassword().getEditText().getText().toString());
        // An error in the first field is reported first. Like every error here, it is shown under
        // the re-enter field, because setError only targets that input.
        if (validate != null) {
            fragment.setError(validate);
            return;
        }
        // A rule violation in the second field is reported before a mismatch. A mismatch gets its
        // own message.
        if (validate2 != null || !Intrinsics.areEqual(fragment.getInputPassword().getEditText().getText().toString(), fragment.getInputReenterPassword().getEditText().getText().toString())) {
            fragment.setError(validate2 != null ? validate2 : fragment.getString(R.string.encrypted_password_dont_match));
        } else {
            // The password is stored only when both fields pass and are equal.
            fragment.getViewModel().setPassword(fragment.getInputPassword().getEditText().getText().toString());
        }
    }

    private final void setError(String error) {
        getInputReenterPassword().setError(error);
        // Any error disables the submit button. Typing in the re-enter field calls setError(null),
        // which clears the error and re-enables the button.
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

        View findViewById = view.findViewById(R.id.password_input);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.password_input)");
        setInputPassword((InputNewDesign) findViewById);
        getInputPassword().setPasswordVisible(false);

        View findViewById2 = view.findViewById(R.id.reenter_password_input);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.reenter_password_input)");
        setInputReenterPassword((InputNewDesign) findViewById2);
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
                // Clears only the first field's error; the button stays disabled until the
                // re-enter field changes.
                getInputPassword().setError(null);
            }
        });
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
                setError(null);
            }
        });

        View findViewById3 = view.findViewById(R.id.buttonSetPassword);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.buttonSetPassword)");
        setButtonSetPassword((Button) findViewById3);

        getButtonSetPassword().setOnClickListener((View.OnClickListener) v ->
                onSubmitClicked(EncryptedFolderSetPasswordFragmentNewDesign.this, v));

        // Must run after buttonSetPassword is assigned; calling it earlier would throw, because
        // buildUi sets the button's label.
        buildUi(view);
    }
}
