/*
 * Puts the stored phone number in its field, takes the code the user received, and sends both to
 * the app data manager when the button is pressed. The button is enabled once the code field holds
 * at least two characters, and Enter or Done on that field presses it. Results travel as
 * EncryptedStateChanged events on the default EventBus and errors go to ErrorHandler. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.dratavo.mydocs.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.databinding.V2EncryptedFolderLock4Binding;
import com.dalreza.events.EncryptedStateChanged;
import com.dalreza.network.ErrorHandler;

import de.greenrobot.event.EventBus;

/**
 * Code screen of the encrypted-folder password reset: the saved phone number plus the code sent
 * to it. A code accepted by the server posts state 2; asking for a new code posts state 6.
 */
public class VerifyCodeEncryptedFragment extends AbstractEncryptedFragment {
    private V2EncryptedFolderLock4Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = V2EncryptedFolderLock4Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getPhoneNumber comes from AbstractEncryptedFragment; the value sent is read back from
        // the field at click time.
        binding.d4EtLockEncryptedPhone.setText(getPhoneNumber());
        binding.d4EtLockEncryptedConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // length() > 1 means at least two characters: one character leaves the button
                // disabled, two enable it.
                binding.btnLockEncryptedCreate.setEnabled(s.length() > 1);
            }
        });
        binding.btnLockEncryptedCreate.setEnabled(false);
        // Unlike the new-password screen, this does not check that the button is enabled before
        // pressing it, so a blank code is caught by the empty-field check in onVerifyClick.
        binding.d4EtLockEncryptedConfirm.setOnEditorActionListener((field, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnLockEncryptedCreate.performClick();
            }
            return false;
        });
        binding.btnLockEncryptedCreate.setOnClickListener(this::onVerifyClick);
        // The forgot link posts state 6 directly, without any request.
        binding.tvForgotPass.setOnClickListener(v -> EventBus.getDefault().post(new EncryptedStateChanged(6)));
        KeyboardUtils.makeViewClickKeyboardCloseable(binding.contentLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void onVerifyClick(View v) {
        KeyboardUtils.hideKeyboard(binding.d4EtLockEncryptedPhone);
        String phone = binding.d4EtLockEncryptedPhone.getText().toString();
        String code = binding.d4EtLockEncryptedConfirm.getText().toString();
        // Both fields must be non-empty; the phone is empty if getPhoneNumber gave nothing or the
        // field was cleared.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            DialogFactory.showErrorDialog(getFragmentManager(), getActivity(), R.string.error_field_is_empty);
            return;
        }
        // Only the code is cleared; the phone stays for a retry.
        binding.d4EtLockEncryptedConfirm.setText("");
        encryptedFolderVerifyCode(phone, code);
    }

    public void encryptedFolderVerifyCode(String phone, String code) {
        DrataVoApplication.appComponent.getAppDataManager()
                .sendCodeResetEncryptedFolderPass(phone, code)
                .subscribe(() -> EventBus.getDefault().post(new EncryptedStateChanged(2)),
                        throwable -> ErrorHandler.processThrowable(throwable, getActivity()));
    }
}
