/*
 * Screen for the address that gets a copy of the disclosure. A text watcher re-checks the field on
 * every change and enables Send only for a valid address. Send passes the text to the view model,
 * which adds the project id kept in its own state.
 */
package com.ixvizo.auth_flow.ersd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavo.R;
import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.BaseViewModelFragment;

/**
 * Asks for the address that receives a copy of the disclosure; Send is enabled only for a valid
 * e-mail, which is prefilled with the signed-in user's one.
 */
public final class ErsdGetCopyFragmentNewDesign extends BaseViewModelFragment<ErsdViewModelNewDesign> {

    @Override
    protected boolean isViewModelShared() {
        // Asks the base class for the shared view model. That instance must already hold the
        // project id that sendErsdEmail reads.
        return true;
    }

    @Override
    public Object getModel() {
        return S2SAuthRepository.FACTORY.create();
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_ersd_get_copy;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText emailField = view.findViewById(R.id.enter_email_edittext);
        Button sendButton = view.findViewById(R.id.send_button);

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(Patterns.EMAIL_ADDRESS.matcher(s).matches());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setText fires the watcher above, so the prefilled branch needs no separate check. The
        // else branch sets the button directly from the text already in the field.
        if (savedInstanceState == null && !TextUtils.isEmpty(getViewModel().getUserEmail())) {
            emailField.setText(getViewModel().getUserEmail());
        } else {
            sendButton.setEnabled(Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches());
        }

        view.findViewById(R.id.cancel_button).setOnClickListener(v -> requireActivity().onBackPressed());
        sendButton.setOnClickListener(v -> getViewModel().sendErsdEmail(emailField.getText().toString()));
    }
}
