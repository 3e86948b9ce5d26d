/*
 * Phone number entry screen. The field is prefilled with the number saved for the current user and
 * reformatted by PhoneUtils.format as the user types. The send button or the keyboard's Enter or
 * Done action submits it. submitPhoneNumber normalizes and checks the number, and shows an error
 * dialog when it is empty or fails Patterns.PHONE. Otherwise it saves the number per user, clears
 * the field and asks the API to send it, with success calling postUnlockEvent and failure showing
 * an error dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package app.screens;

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
import android.widget.TextView;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.V2EncryptedFolderLock1Binding;

import app.api.ErrorDialogHelper;
import app.common.PhoneUtils;
import app.common.holder.IntHolder;
import app.dialog3.DialogManager;
import app.ui2.KeyboardUtils;

import events.EventBus;

public class EncryptedFolderLockFragment extends KeyboardAwareFragment {

    private V2EncryptedFolderLock1Binding binding;

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key event and the IME Done action both go through the button's click,
        // so they run the same handler.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
           binding.btnLockEncryptedSend.performClick();
        }

        // Returning false leaves the event unconsumed, so default editor handling still runs.
        return false;
    }

    private void onSendClicked(View v) {
        submitPhoneNumber();
    }

    public void submitPhoneNumber() {
        // Hidden before validation, so the keyboard closes even when the number is rejected.
        KeyboardUtils.hideKeyboard(binding.d1EtLockEncryptedPhone);
        String phone = PhoneUtils.normalize(binding.d1EtLockEncryptedPhone.getText().toString());
        // Checks the normalized number, not the displayed text.
        if (TextUtils.isEmpty(phone) || !Patterns.PHONE.matcher(phone).matches()) {
            DialogManager.showErrorResource(getFragmentManager(), getActivity(), R.string.error_incorrect_phone_number);
            return;
        }
        savePhoneNumber(phone);
        // Clearing the field also fires the watcher, which disables send because the length drops
        // below 6.
        binding.d1EtLockEncryptedPhone.setText("");
        requestLockCode(phone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = V2EncryptedFolderLock1Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment holds no views after they are destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.d1EtLockEncryptedPhone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /** Not implemented */
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /** Not implemented */
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /**
                 * editable.replace would trigger this watcher again, so it is removed while the
                 * send button state and the phone mask are updated, and added back afterwards
                 * (at the end of the listener list).
                 */
                binding.d1EtLockEncryptedPhone.removeTextChangedListener(this);
                // Uses the length before reformatting; fewer than 6 characters disables send.
                binding.btnLockEncryptedSend.setEnabled(editable.length() >= 6);
                editable.replace(0, editable.length(), PhoneUtils.format(editable.toString()));
                binding.d1EtLockEncryptedPhone.addTextChangedListener(this);
            }
        });
        // Set after the watcher is attached, so the saved number gets formatted and the button
        // state is updated.
        binding.d1EtLockEncryptedPhone.setText(getSavedPhoneNumber());
        binding.d1EtLockEncryptedPhone.setOnEditorActionListener(this::onEditorAction);
        binding.btnLockEncryptedSend.setOnClickListener(this::onSendClicked);
        KeyboardUtils.setupContentLayout(binding.contentLayout);
    }

    private void onSendError(Throwable err) {
        ErrorDialogHelper.showErrorDialog(err, getActivity());
    }

    private static void postUnlockEvent() {
        EventBus.c().i(new IntHolder(1));
    }

    public void requestLockCode(String phone) {
        // Each call starts a new request with the normalized number passed in by
        // submitPhoneNumber.
        DrataVoApplication.appComponent.getApi().sendPhoneNumber(phone).subscribe(EncryptedFolderLockFragment::postUnlockEvent, this::onSendError);
    }
}
