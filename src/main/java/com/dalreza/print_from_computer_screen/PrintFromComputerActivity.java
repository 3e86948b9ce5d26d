/*
 * Shows a link for the project passed in the intent, the user's email, and buttons to copy or send
 * that link. onCreate injects the presenter through a Dagger component, attaches this activity as
 * its view and asks for the link and the email. The presenter answers through showMagicLink and
 * showUserEmail. Clicks go to the presenter, and onDestroy detaches it.
 */
package com.dalreza.print_from_computer_screen;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.databinding.ActivityPrintFromComputerBinding;
import com.dalreza.di.component.screen_scopes.DaggerPrintPCScreenComponent;

public class PrintFromComputerActivity extends BaseMvpActivity implements PrintFromPCView {
    /**
     * Package-private so Dagger injection and PresenterInjector can assign it; it stays null when
     * no project id was passed.
     */
    PrintFromPCPresenter presenter;
    private ActivityPrintFromComputerBinding binding;

    private void onLinkClicked(View view) {
        presenter.copyLinkToClipboard(binding.link);
    }

    private void onSendLinkClicked(View view) {
        presenter.onSendClick(binding.link.getText().toString());
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void showUserEmail(String email) {
        binding.email.setText(email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintFromComputerBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        KeyboardUtils.hideKeyboard(binding.link);

        // Without the project id there is nothing to fetch, so the screen closes instead of
        // injecting.
        if (getIntent() != null && getIntent().hasExtra("key_project_id")) {
            DaggerPrintPCScreenComponent
                    .builder()
                    .appComponent(DrataVoApplication.appComponent)
                    .build()
                    .inject(this);

            // The view must be attached before the two requests, because their results come back
            // through showMagicLink and showUserEmail.
            presenter.attachView(this);
            String projectId = getIntent().getStringExtra("key_project_id");
            presenter.getMagicLink(projectId);
            presenter.getUserEmail();
        } else {
            finish();
        }

        binding.link.setOnClickListener(this::onLinkClicked);
        binding.sendLink.setOnClickListener(this::onSendLinkClicked);
        binding.back.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only injected when a project id was passed
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showMagicLink(String link) {
        binding.link.setText(link);
        // The link is substituted into the localized template, and the result is parsed as HTML so
        // markup in the string resource is rendered.
        String description = String.format(getString(R.string.to_print_your_document_open_this_link), link);
        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.description.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.description.setText(Html.fromHtml(description));
        }
    }

    @Override
    public void showSnackBar(int resId) {
        showCustomSnackBar(R.layout.snack_blue, resId);
    }
}
