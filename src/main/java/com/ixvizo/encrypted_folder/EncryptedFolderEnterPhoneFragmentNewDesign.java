/*
 * Shows the phone-entry step, used both when creating a folder and when resetting a forgotten
 * password. The view model's forgotPassword flag selects the texts. A validator bound to the field
 * writes into an observable map, and the map's observer enables the button only while no entry is
 * TRUE. On tap the number is validated again. A valid number is stored in the view model as typed
 * and sent to resetPassword with only its digits. An invalid one shows an error and disables the
 * button.
 */
package com.ixvizo.encrypted_folder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dialog2.SerializableMap;
import app.ui2.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.utils.ObservableMap;
import com.dratavo.R;

import torvalin.TorvaLinKt;

public final class EncryptedFolderEnterPhoneFragmentNewDesign extends BaseViewModelFragment<EncryptedFolderViewModelNewDesign> {
    public Button buttonVerify;
    public InputNewDesign inputPhone;

    /**
     * All four texts follow the same flag. In forgot mode the hint is hidden and the button reads
     * "send verification code". This must run after buttonVerify is assigned, because it sets that
     * button's text.
     */
    private final void buildUi(View view) {
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(
                getString(this.getViewModel().getForgotPassword()
                        ? R.string.forgot_password_question_new_design
                        : R.string.encrypted_create_encrypted_folder));
        ((TextView) view.findViewById(R.id.textViewDescription)).setText(
                getString(this.getViewModel().getForgotPassword()
                        ? R.string.encrypted_forgot_password_message
                        : R.string.encrypted_verify_your_phone));
        ((TextView) view.findViewById(R.id.textViewHint)).setVisibility(this.getViewModel().getForgotPassword() ? View.GONE : View.VISIBLE);
        this.getButtonVerify().setText(
                getString(this.getViewModel().getForgotPassword()
                        ? R.string.encrypted_send_verification_code
                        : R.string.verify_btn_text));
    }

    /**
     * The button is looked up by id on every change, and nothing happens if the view lacks it. The
     * button is enabled when no value equals Boolean.TRUE, so an empty map, or one holding only
     * false, leaves it enabled.
     */
    private static final void bindButtonEnabled(View view, ObservableMap values) {
        Intrinsics.checkNotNullParameter(view, "$view");
        Button button = view.findViewById(R.id.buttonVerify);
        if (button != null) {
            button.setEnabled(!values.values().contains(Boolean.TRUE));
        }
    }

    private static final void onSendCodeClicked(final EncryptedFolderEnterPhoneFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Reverses the setDisabledErrorShow(true) applied in onViewCreated before the tap-time
        // validation runs.
        fragment.getInputPhone().setDisabledErrorShow(false);
        String phoneNumber = fragment.getInputPhone().getEditText().getText().toString();
        InputNewDesign.PhoneValidator phoneValidator = new InputNewDesign.PhoneValidator();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A null result means the number passed validation.
        String error = phoneValidator.validate(context, phoneNumber);

        if (error == null) {
            // The number is kept as typed, because the activity later shows getPhoneNumber on the
            // verify-code step. The request itself gets the digits-only string from
            // stripNonDigits.
            fragment.getViewModel().setPhoneNumber(phoneNumber);
            fragment.getViewModel().resetPassword(TorvaLinKt.stripNonDigits(phoneNumber).toString());
        } else {
            fragment.setError(error);
        }
    }

    private final void setError(String error) {
        getInputPhone().setError(error);
        // Passing null clears the error and re-enables the button; any message disables it.
        getButtonVerify().setEnabled(error == null);
    }

    public final Button getButtonVerify() {
        Button button = this.buttonVerify;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonVerify");
        return null;
    }

    public final InputNewDesign getInputPhone() {
        InputNewDesign inputNewDesign = this.inputPhone;
        if (inputNewDesign != null) {
            return inputNewDesign;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inputPhone");
        return null;
    }

    public final void setButtonVerify(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.buttonVerify = button;
    }

    public final void setInputPhone(InputNewDesign inputNewDesign) {
        Intrinsics.checkNotNullParameter(inputNewDesign, "<set-?>");
        this.inputPhone = inputNewDesign;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_encrypted_enter_phone_new_design;
    }

    @Override
    protected boolean isViewModelShared() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View phoneInput = view.findViewById(R.id.inputPhone);
        Intrinsics.checkNotNullExpressionValue(phoneInput, "view.findViewById(R.id.inputPhone)");
        setInputPhone((InputNewDesign) phoneInput);
        getInputPhone().setDisabledErrorShow(true);

        View verifyButton = view.findViewById(R.id.buttonVerify);
        Intrinsics.checkNotNullExpressionValue(verifyButton, "view.findViewById(R.id.buttonVerify)");
        setButtonVerify((Button) verifyButton);

        // Built fresh for each view. Every change to the map reruns bindButtonEnabled against this
        // view.
        SerializableMap validationState = new SerializableMap<>(false, 1, null);
        validationState.observe((Observer<ObservableMap>) values -> bindButtonEnabled(view, values));

        TorvaLinKt.bindValidator(getInputPhone(), InputNewDesign.phoneValidator, validationState);

        // The stored number is prefilled only on a fresh start. After recreation the field keeps
        // its own restored text.
        if (savedInstanceState == null) {
            TorvaLinKt.setEditTextValue(getInputPhone(), getViewModel().getPhoneNumber());
        }
        // Receives the field's current text, which on a fresh start is the prefilled number.
        TorvaLinKt.setupPhoneField(getInputPhone(), getInputPhone().getEditText().getText().toString());

        final EditText editText = getInputPhone().getEditText();
        editText.requestFocus();
        KeyboardUtils.showKeyboard(editText);

        // Runs after the button is bound, because buildUi sets its text.
        buildUi(view);

        getButtonVerify().setOnClickListener(clicked ->
                onSendCodeClicked(this, clicked));
    }
}
