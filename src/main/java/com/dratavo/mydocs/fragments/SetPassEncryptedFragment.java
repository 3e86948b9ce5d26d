/*
 * Collects the new encrypted-folder password twice and keeps the create button disabled until both
 * fields hold at least six characters. On click it compares the two entries, then sends the
 * password through the app data manager and reports the outcome on the default EventBus or to
 * ErrorHandler. The binding exists only from onCreateView to onDestroyView, and every listener set
 * in onViewCreated reads it, so they work only while the view exists.
 */
package com.dratavo.mydocs.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.databinding.V2EncryptedFolderLock3Binding;
import com.dalreza.events.EncryptedStateChanged;
import com.dalreza.network.ErrorHandler;

import de.greenrobot.event.EventBus;

/**
 * New-password screen of the encrypted folder. A password accepted by the server posts state 3.
 */
public class SetPassEncryptedFragment extends AbstractEncryptedFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the views
     * after they are destroyed.
     */
    private V2EncryptedFolderLock3Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = V2EncryptedFolderLock3Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One watcher serves both fields, so typing in either one re-checks both lengths; for
        // example, 6 and 5 characters leave the button disabled, and 6 and 6 enable it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.btnLockEncryptedCreate.setEnabled(binding.d3EtLockEncryptedPass.length() >= 6
                        && binding.d3EtLockEncryptedConfirm.length() >= 6);
            }
        };
        binding.d3EtLockEncryptedPass.addTextChangedListener(watcher);
        binding.d3EtLockEncryptedConfirm.addTextChangedListener(watcher);
        // Starts disabled because the watcher runs only after the first text change.
        binding.btnLockEncryptedCreate.setEnabled(false);
        // Enter or Done on the confirm field acts as a press of the button, but only when the
        // length rule has enabled it; returning false leaves the keyboard's default handling in
        // place.
        binding.d3EtLockEncryptedConfirm.setOnEditorActionListener((field, actionId, event) -> {
            if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE)
                    && binding.btnLockEncryptedCreate.isEnabled()) {
                binding.btnLockEncryptedCreate.performClick();
            }
            return false;
        });
        binding.btnLockEncryptedCreate.setOnClickListener(this::onCreateClick);
        // Each eye icon toggles only its own field.
        binding.eye1.setOnClickListener(v -> togglePasswordVisibility(v, binding.d3EtLockEncryptedPass));
        binding.eye2.setOnClickListener(v -> togglePasswordVisibility(v, binding.d3EtLockEncryptedConfirm));
        KeyboardUtils.makeViewClickKeyboardCloseable(binding.contentLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void togglePasswordVisibility(View eye, EditText editText) {
        // The icon's selected state holds the visibility: selected shows plain text, unselected
        // masks it.
        eye.setSelected(!eye.isSelected());
        editText.setTransformationMethod(eye.isSelected()
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the switch.
        editText.setSelection(editText.length());
    }

    private void onCreateClick(View v) {
        KeyboardUtils.hideKeyboard(binding.d3EtLockEncryptedPass);
        String pass = binding.d3EtLockEncryptedPass.getText().toString();
        String passConfirm = binding.d3EtLockEncryptedConfirm.getText().toString();
        // The entries must be equal and non-empty; a mismatch is reported before emptiness is
        // checked.
        if (!passConfirm.equals(pass)) {
            DialogFactory.showErrorDialog(getFragmentManager(), getActivity(), R.string.alert_pass_different);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            DialogFactory.showErrorDialog(getFragmentManager(), getActivity(), R.string.error_field_is_empty);
            return;
        }
        // Both fields are cleared before the request starts, so after a failure the user types the
        // password again.
        binding.d3EtLockEncryptedPass.setText("");
        binding.d3EtLockEncryptedConfirm.setText("");
        encryptedFolderSetPass(pass);
    }

    /**
     * Completion posts EncryptedStateChanged(3) on the default EventBus; any error goes to
     * ErrorHandler with the current activity.
     */
    public void encryptedFolderSetPass(String pass) {
        DrataVoApplication.appComponent.getAppDataManager()
                .sendNewEncryptedFolderPassword(pass)
                .subscribe(() -> EventBus.getDefault().post(new EncryptedStateChanged(3)),
                        throwable -> ErrorHandler.processThrowable(throwable, getActivity()));
    }
}
