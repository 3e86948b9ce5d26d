/*
 * Dialog where the user enters an email to request a password reset; the presenter validates the
 * address and sends the request. The host activity must implement ComponentProvider, which is
 * checked in onAttach, and its component injects the presenter when the dialog is built. The
 * custom layout is placed in an AlertDialog, and the keyboard's send action works the same as
 * tapping the restore button.
 */
package com.dalreza.login_screen.forgot_password;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BaseMvpDialogFragment;

import java.util.Objects;

import javax.inject.Inject;

public class ForgotPasswordDialogFragment extends BaseMvpDialogFragment implements ForgotPassView {

    public static final String TAG = "ForgotPasswordDialogFragment";

    @Inject
    ForgotPassPresenter presenter;

    @BindView(R.id.forgot_password_dialog_edittext_email)
    EditText emailField;

    @BindView(R.id.forgot_password_dialog_button_restore)
    Button proceedButton;

    private ComponentProvider componentProvider;

    @OnClick(R.id.forgot_password_dialog_button_restore)
    void onClickRestore(View v) {
        String email = emailField.getText().toString();
        presenter.restoreClick(email);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity, the default dialog is returned and injection, binding and
        // attachView are all skipped.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // Must come before attachView below, because presenter is null until it is injected; it
        // uses the componentProvider set in onAttach.
        componentProvider.getComponent().inject(this);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.forgot_password_dialog, null);
        ButterKnife.bind(this, v);

        presenter.attachView(this);

        emailField.setOnEditorActionListener((textView, i, keyEvent) -> {
            if(i == EditorInfo.IME_ACTION_SEND){
                // performClick sends the keyboard action through the same onClickRestore path and
                // validation as a tap.
                proceedButton.performClick();
                return true;
            }
            return false;
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onDetach() {
        // Detaching the presenter here pairs with attachView in onCreateDialog.
        presenter.detachView();
        componentProvider = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        componentProvider = context instanceof ComponentProvider?
                (ComponentProvider) context : null;
        Objects.requireNonNull(componentProvider,
                "CARAMBA! Activity must implement ComponentProvider interface!!!!");
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showSuccessDialog(String newMessage) {
        // The response message goes into the shared error-style dialog with an empty header.
        DialogFactory.showErrorDialogCustomHeader(getFragmentManager(), getActivity(), newMessage, "");
    }

}
