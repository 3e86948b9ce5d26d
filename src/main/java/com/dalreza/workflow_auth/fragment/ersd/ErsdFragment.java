/*
 * Shows a web page from the url argument next to an email field, and sends that address through
 * ErsdPresenter. The send button stays disabled until the text matches Patterns.EMAIL_ADDRESS. The
 * presenter calls finishWithOkStatus on success, which passes to the host activity, cast to
 * AuthOptionsView in onCreate. The presenter is created in onActivityCreated, which comes after
 * onCreateView, so it exists once the user can click send.
 */
package com.dalreza.workflow_auth.fragment.ersd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.mydocs.data.LoginManager;
import com.dalreza.workflow_auth.activity.open_options.AuthOptionsView;

public class ErsdFragment extends BaseFragment implements ErsdView {

    private static final String ERSD_URL_KEY = "ERSD_URL_KEY";
    /**
     * Null until onActivityCreated and never detached in this class.
     */
    private ErsdPresenter presenter;

    @BindView(R.id.send_button)
    Button sendButton;

    @BindView(R.id.email_edittext)
    EditText emailEditText;

    /**
     * Only used as a place to move focus after the Done key, so the email field loses focus and
     * its keyboard closes.
     */
    @BindView(R.id.etFix)
    EditText etFix;

    @BindView(R.id.webview)
    WebView webView;

    private String url;

    private AuthOptionsView authOptionsView;

    private Unbinder unbinder;

    public static ErsdFragment newInstance(String url) {

        ErsdFragment fragment = new ErsdFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ERSD_URL_KEY, url);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString(ERSD_URL_KEY);
        // Throws ClassCastException unless the host activity implements AuthOptionsView.
        authOptionsView = (AuthOptionsView) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new ErsdPresenter();
        presenter.attachView(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater contextInflater = LayoutInflater.from(container.getContext());
        View view = contextInflater.inflate(R.layout.fragment_ersd, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Prefill and the first button-state check run only on first creation, not when state is
        // restored.
        if (savedInstanceState == null) {
            UserInfo info = LoginManager.getInstance().getUserInfo();

            if (info != null) {
                emailEditText.setText(info.email);
            }

            onStateChanged();
        }

        // Done moves focus away and hides the keyboard; returning false leaves the default Done
        // handling in place as well.
        emailEditText.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                etFix.requestFocus();
                KeyboardUtils.hideKeyboard(textView);
            }
            return false;
        });

        // The loaded page needs JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading a URL, so only URLs containing
                // "appType=3&mode_view=app" are followed; for example, a link without that
                // fragment stays on the current page.
                return !url.contains("appType=3&mode_view=app");
            }

            @Override
            @SuppressLint("NewApi")
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return !request.getUrl().toString().contains("appType=3&mode_view=app");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Loading is dismissed both when the page finishes and when a load error occurs.
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoading();
            }
        });

        webView.loadUrl(url);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void onStateChanged() {

        String email = this.emailEditText.getText().toString();

        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            sendButton.setEnabled(true);

        } else {
            sendButton.setEnabled(false);
        }
    }


    @OnTextChanged(
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,
            value = {R.id.email_edittext}
    )
    void afterTextChanged(Editable text) {
        onStateChanged();
    }

    @OnClick(R.id.send_button)
    void sendButtonClick() {
        // Passes the raw text; the presenter validates it again on its own.
        presenter.sendErsdEmail(emailEditText.getText().toString());

    }

    @OnFocusChange(R.id.email_edittext)
            void emailFocusChange(View v, boolean hasFocus) {
        // Reads the field's current focus rather than the hasFocus parameter, and hides the
        // keyboard once the field has lost focus.
        if (!emailEditText.hasFocus()) {
            KeyboardUtils.hideKeyboard(emailEditText);
        }
    }

    @Override
    public void finishWithOkStatus() {
        // Hands success to the host activity, which decides what follows.
        authOptionsView.onAuthSuccess();
    }
}
