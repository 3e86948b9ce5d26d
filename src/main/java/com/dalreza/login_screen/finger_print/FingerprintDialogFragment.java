/*
 * Dialog that shows fingerprint sign-in status and reports the result to its host activity. The
 * host must implement FingerprintActivityCallback, which also supplies the component that injects
 * the presenter in onCreateView. The presenter is then attached and drives the dialog through the
 * FingerprintView methods. Sensor listening starts in onResume and stops in onPause, so it runs
 * only while the dialog is resumed. A success or a newly enrolled fingerprint is forwarded to the
 * host, and the dialog then dismisses itself.
 */
package com.dalreza.login_screen.finger_print;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratavo.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavo.common_uses.mvp_base.BaseMvpDialogFragment;
import com.dalreza.login_screen.forgot_password.ComponentProvider;

import java.util.Objects;

import javax.inject.Inject;

public class FingerprintDialogFragment extends BaseMvpDialogFragment implements FingerprintView {

    public static final String TAG = "FingerprintDialogFragment";
    @Inject
    FingerprintPresenter presenter;

    @BindView(com.dratavo.R.id.fingerprint_status_textview)
    TextView fingerprintStatusTextView;
    @BindView(R.id.cancel_button)
    TextView cancelButton;

    /**
     * Set in onAttach and cleared in onDetach. The methods that forward to the host check it for
     * null, so a result that arrives after detach is dropped.
     */
    FingerprintActivityCallback fingerprintCallback;

    @OnClick(R.id.cancel_button)
    void onClickCancel(View view) {
        presenter.onClickCancel();
        // Listening is stopped first; the dialog is then dismissed without needing saved state.
        close();
    }

    public FingerprintDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the same fragment, and so the same presenter field, across
        // configuration changes.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setTitle(getString(com.dratavo.R.string.sign_in));
        View v = inflater.inflate(com.dratavo.R.layout.fingerprint_dialog_container, container, false);
        ButterKnife.bind(this, v);
        // Must follow ButterKnife binding and come before attachView, because presenter is null
        // until the component injects it; it relies on onAttach having set fingerprintCallback.
        fingerprintCallback.getComponent().inject(this);
        presenter.attachView(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.prepareSensor();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fingerprintCallback = context instanceof FingerprintActivityCallback ?
                (FingerprintActivityCallback) context : null;
        Objects.requireNonNull(fingerprintCallback,
                "CARAMBA! You'r activity must implement FingerprintActivityCallback!!!");
    }

    @Override
    public void onDetach() {
        fingerprintCallback = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopListening();
    }

    @Override
    public void onNewFingerprintEnrolled() {
        if (fingerprintCallback != null) {
            fingerprintCallback.onAuthNewFingerprintEnrolled();
            close();
        }
    }

    @Override
    public void processLogin(String encryptedLogin, String encryptedPassword) {
        if (fingerprintCallback != null) {
            fingerprintCallback.onAuthSuccess(encryptedLogin, encryptedPassword);
            close();
        }
    }

    @Override
    public void showHint(String text) {
        fingerprintStatusTextView.setText(text);
        // The color is applied only when an activity is available to resolve it; the text is set
        // regardless.
        if(getActivity()!=null) {
            fingerprintStatusTextView.setTextColor(ContextCompat.getColor(getActivity(), com.dratavo.R.color.encrypted_f_dialog_2_text));
        }
    }

    @Override
    public void close() {
        // Lets close run from sensor callbacks even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    public interface FingerprintActivityCallback extends ComponentProvider {

        void onAuthSuccess(String encryptedLogin, String encryptedPass);

        void onAuthNewFingerprintEnrolled();
    }

}
