/*
 * Fragment that asks for the encrypted folder's password and sends it to the app data manager to
 * unlock the folder. ButterKnife binds its views in onViewCreated and unbinds them in
 * onDestroyView. Between those calls, input reaches encryptedFolderUnlock through the enter button
 * or the keyboard's Enter or Done action. A successful unlock posts EncryptedStateChanged(4) on
 * the default EventBus, a NetworkError shows the incorrect-password view, and any other error goes
 * to ErrorHandler. The forgot-password link posts state 5 instead.
 */
package com.dratavo.mydocs.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.exception.NetworkError;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.common_uses.utils.MoveUpContentManager;
import com.dalreza.events.EncryptedStateChanged;
import com.dalreza.network.ErrorHandler;

import de.greenrobot.event.EventBus;

public class EnterPassEncryptedFragment extends AbstractEncryptedFragment {
    @BindView(R.id.btn_lock_encrypted_enter)
    View btnEnter;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.d2_et_lock_encrypted_phone)
    EditText etPassD2;
    @BindView(R.id.incorrect_pass)
    View tvPasswordError;
    /**
     * Set in onViewCreated and released in onDestroyView; unbinding nulls the bound view fields,
     * so callbacks that arrive later can find tvPasswordError null.
     */
    private Unbinder bind;
    private MoveUpContentManager moveUpContentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_encrypted_folder_lock2, container, false);
    }

    @OnClick(R.id.btn_lock_encrypted_enter)
    public void onEnterButtonClick(View v) {
        KeyboardUtils.hideKeyboard(etPassD2);
        encryptedFolderUnlock(etPassD2.getText().toString());
    }

    @OnClick(R.id.tv_forgot_pass)
    public void onForgotPasswordClick(View v) {
        // Does no work of its own; it only posts state 5 for whatever subscriber handles state
        // changes.
        EventBus.getDefault().post(new EncryptedStateChanged(5));
    }

    @OnTextChanged(value = R.id.d2_et_lock_encrypted_phone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPasswordChanged(Editable s) {
        // Runs after every edit, so an earlier rejection message disappears as soon as the user
        // types again.
        tvPasswordError.setVisibility(View.GONE);
        // Length counts characters: "abc12" (5) keeps the button disabled and "abc123" (6) enables
        // it.
        if (s.length() < 6) {
            btnEnter.setEnabled(false);
        } else {
            btnEnter.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);

        etPassD2.setOnEditorActionListener((field, actionId, event) -> {
            // Handles both a hardware Enter key event and the soft keyboard's Done action by
            // calling performClick, which invokes the same click listener as a tap.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                btnEnter.performClick();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        // Posting waits until the field is attached before the keyboard is requested for it.
        etPassD2.post(() -> KeyboardUtils.showKeyboard(etPassD2));

        KeyboardUtils.makeViewClickKeyboardCloseable(view);
        KeyboardUtils.makeViewClickKeyboardCloseable(contentLayout);

        moveUpContentManager = new MoveUpContentManager(view, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    public void encryptedFolderUnlock(String pass) {
        DrataVoApplication.appComponent.getAppDataManager()
                .unlockFolder(pass)
                .subscribe(() -> {
                    Context context = getActivity();
                    // getActivity is null once the fragment is detached, so a success that arrives
                    // late posts nothing.
                    if (context != null) {
                        EventBus.getDefault().post(new EncryptedStateChanged(4));
                    }
                }, throwable -> {
                    // a network error here means the password was rejected
                    NetworkError networkError = throwable instanceof NetworkError ? (NetworkError) throwable : null;
                    if (networkError != null) {
                        // This check covers an error that arrives after onDestroyView, when unbind
                        // has already set this field to null.
                        if (tvPasswordError != null) {
                            tvPasswordError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any throwable other than NetworkError goes to ErrorHandler with the
                        // activity, which may be null if the fragment is detached.
                        ErrorHandler.processThrowable(throwable, getActivity());
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so focus and the keyboard come back to the field 200 ms after the
        // fragment becomes visible again.
        etPassD2.postDelayed(() -> {
            etPassD2.requestFocus();
            KeyboardUtils.showKeyboard(etPassD2);
        }, 200);
    }
}
