/*
 * Takes a password, lets a new AuthRequestPasswordPresenter check it, and shows the verdict: a
 * wrong password as an error under the field, a right one passed to the host through
 * AuthOptionsView. ButterKnife binds the views in onCreateView, the presenter is made in
 * onActivityCreated, and clicks reach it only after that.
 */
package com.dalreza.workflow_auth.fragment.password_protected;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dalreza.workflow_auth.activity.open_options.AuthOptionsView;

/**
 * Screen that asks for the password protecting the document; a correct password is reported to
 * the host activity.
 */
public class AuthRequestPasswordFragment extends BaseFragment implements AuthRequestPasswordView {

    private AuthRequestPasswordPresenter presenter;
    private Unbinder unbinder;
    private AuthOptionsView authOptionsView;

    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.password_input)
    TextInputLayout passwordInput;

    public static AuthRequestPasswordFragment newInstance() {
        return new AuthRequestPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails unless the host implements AuthOptionsView.
        authOptionsView = (AuthOptionsView) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context, so container must not be null.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_auth_password_protected, container, false);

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
                // Submit is enabled only while the field holds at least one character; its state
                // before the first edit comes from the layout.
                submit.setEnabled(s != null && !s.toString().isEmpty());
            }
        });

        submit.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            // The presenter field is read when the tap happens, by which point onActivityCreated
            // has set it.
            presenter.checkPassword(passwordInput.getEditText().getText().toString());
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new AuthRequestPasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, so they must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onPasswordCorrect() {
        authOptionsView.onAuthSuccess();
    }

    @Override
    public void onPasswordError(String errorMessage) {
        // The message shows on the input layout under the field.
        passwordInput.setError(errorMessage);
    }
}
