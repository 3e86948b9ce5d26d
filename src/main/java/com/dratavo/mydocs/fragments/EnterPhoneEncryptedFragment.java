/*
 * Fragment that collects a phone number and asks the app data manager to reset the encrypted
 * folder's password. The field starts with getPhoneNumber's value. After each edit it is
 * reformatted by PhoneNumberUtils, and send is enabled at six or more characters. Tapping send, or
 * pressing Enter or Done, validates the number, saves it, clears the field and calls
 * resetEncryptedFolderPass. Success posts EncryptedStateChanged(1) on the EventBus and errors go
 * to ErrorHandler. Invalid input shows an error dialog instead.
 */
package com.dratavo.mydocs.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dalreza.events.EncryptedStateChanged;
import com.dalreza.network.ErrorHandler;
import com.utils.PhoneNumberUtils;

import de.greenrobot.event.EventBus;

public class EnterPhoneEncryptedFragment extends AbstractEncryptedFragment {
    public static final String KEY_PHONE_NUMBER = "phone_number";

    @BindView(R.id.btn_lock_encrypted_send)
    View btnSend;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.d1_et_lock_encrypted_phone)
    EditText etPhoneD1;
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_encrypted_folder_lock1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bind = ButterKnife.bind(this, view);

        // The watcher is added before setText below, so the pre-filled number is formatted and the
        // button state is set from the start.
        etPhoneD1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // detached while reformatting so the replace below doesn't re-trigger this watcher
                etPhoneD1.removeTextChangedListener(this);

                // Measured before reformatting, so it counts the text as typed: "12345" leaves
                // send disabled and "123456" enables it.
                if (editable.length() < 6) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }

                // Replaces the whole content with the formatted string; since the watcher is
                // detached, this replace does not call it again.
                editable.replace(0, editable.length(), PhoneNumberUtils.formatPlainText(editable.toString()));
                // Reattached so the next user edit is formatted too.
                etPhoneD1.addTextChangedListener(this);
            }
        });
        etPhoneD1.setText(getPhoneNumber());
        etPhoneD1.setOnEditorActionListener((field, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                btnSend.performClick();
            }
            return false;
        });

        KeyboardUtils.makeViewClickKeyboardCloseable(contentLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    public void encryptedFolderResetPass(String phoneNumber) {
        DrataVoApplication.appComponent.getAppDataManager()
                .resetEncryptedFolderPass(phoneNumber)
                .subscribe(() ->
                                EventBus.getDefault().post(new EncryptedStateChanged(1)),
                        throwable -> {
                            // The activity passed here may be null if the fragment has already
                            // detached.
                            ErrorHandler.processThrowable(throwable, getActivity());
                        });
    }

    @OnClick(R.id.btn_lock_encrypted_send)
    public void onSendClick(View v) {
        KeyboardUtils.hideKeyboard(etPhoneD1);
        // The text is converted by formattedDigitalString before validation; an empty result skips
        // straight to the error dialog.
        String phoneNumber = PhoneNumberUtils.formattedDigitalString(etPhoneD1.getText().toString());
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Patterns.PHONE must match the whole converted string, not just part of it.
            if (Patterns.PHONE.matcher(phoneNumber).matches()) {
                savePhoneNumber(phoneNumber);
                // Clearing the field runs the watcher, which disables send because the length is
                // now 0.
                etPhoneD1.setText("");

                encryptedFolderResetPass(phoneNumber);
                return;
            }
        }
        // Reached for both an empty result and a string that fails the pattern.
        DialogFactory.showErrorDialog(getFragmentManager(),
                getActivity(),
                R.string.error_incorrect_phone_number);
    }
}
