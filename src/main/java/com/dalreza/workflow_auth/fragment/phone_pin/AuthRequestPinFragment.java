/*
 * Shows a PIN entry screen for the phone number passed in its arguments and drives PIN checks
 * through AuthRequestPinPresenter. Once the activity is created, it attaches a fresh presenter and
 * asks it to send a PIN at once. The user can then resend or submit, and submit is toggled on
 * every text change so that it is enabled only while the field holds text. A correct PIN is handed
 * to the host activity, which must implement AuthOptionsView.
 */
package com.dalreza.workflow_auth.fragment.phone_pin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dalreza.workflow_auth.activity.open_options.AuthOptionsView;

public class AuthRequestPinFragment extends BaseFragment implements AuthRequestPinView {

    private AuthRequestPinPresenter presenter;
    private Unbinder unbinder;
    private AuthOptionsView authOptionsView;

    /**
     * Argument key shared by newInstance, which writes the phone, and onCreate, which reads it.
     */
    private static final String PHONE_KEY = "PHONE_KEY";

    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.password_input)
    TextInputLayout passwordInput;
    @BindView(R.id.pin_message)
    TextView message;
    @BindView(R.id.resend_pin)
    TextView resendPin;

    private String phone;

    public static AuthRequestPinFragment newInstance(String phone) {
        AuthRequestPinFragment fragment = new AuthRequestPinFragment();
        Bundle args = new Bundle();
        args.putString(PHONE_KEY, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast throws ClassCastException if the host activity does not implement
        // AuthOptionsView.
        authOptionsView = (AuthOptionsView) getActivity();
        // Arguments are expected from newInstance; without them getArguments() is null and this
        // line throws.
        phone = getArguments().getString(PHONE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context and attachToRoot false, because the fragment manager adds
        // the returned view itself; container must be non-null here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_auth_pin_protected, container, false);

        unbinder = ButterKnife.bind(this, view);

        passwordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submit.setEnabled(s != null && !s.toString().isEmpty());
            }
        });

        submit.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            // presenter is assigned in onActivityCreated, which runs after this method, so the
            // submit and resend handlers rely on that later step.
            presenter.checkPassword(passwordInput.getEditText().getText().toString());
        });

        // The string resource is a format string whose placeholder receives the phone number.
        message.setText(String.format(getString(R.string.s2s_document_protected_recipient_phone_message), phone));

        resendPin.setOnClickListener(v -> presenter.resendPin());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new presenter is created each time this runs, and sendPin follows attachView so that
        // the first PIN is requested as soon as the screen is ready.
        presenter = new AuthRequestPinPresenter();
        presenter.attachView(this);

        presenter.sendPin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. onPinError checks passwordInput for null for this
        // reason, because results can arrive after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onPinCorrect() {
        authOptionsView.onAuthSuccess();
    }

    @Override
    public void onPinSent() {
        // A result that arrives after the view is destroyed finds getView() null, and no Snackbar
        // is shown.
        if (getView() == null) return;
        Snackbar.make(getView(), R.string.pin_resend_message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onPinError(String errorMessage) {
        if (passwordInput == null) return;
        passwordInput.setError(errorMessage);
    }
}
