/*
 * Loads the latest agreement when created and shows it in a web view, and only then enables the
 * accept button. Accepting sends the acceptance, and an answer that says it is accepted finishes
 * the screen with RESULT_OK. Both requests run on IO, come back on the main thread, show progress
 * while running and send failures to processError. Their subscriptions share one
 * CompositeDisposable that onDestroy disposes.
 */
package com.dratavo.mydocs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.dalreza.data.AppDataManager;
import com.dratavo.databinding.ActivityGdprBinding;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.LastAgreementResponse;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the current terms-of-service (GDPR) agreement and records the user's acceptance. It is
 * opened on top of My Docs and closes once the agreement is accepted.
 */
public class GDPRActivity extends AbstractFragmentActivityWithProgress {

    @Inject
    public AppDataManager appDataManager;

    private ActivityGdprBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent getIntent(Context context) {
        return new Intent(context, GDPRActivity.class);
    }

    public static Intent createIntent(Context context) {
        return getIntent(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so appDataManager and the inherited GAManager are
        // already set when loadAgreement runs below.
        DrataVoApplication.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityGdprBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Accept stays disabled until showAgreement runs, so an acceptance cannot be sent before
        // the agreement request succeeds; a failed load leaves it disabled.
        binding.accept.setEnabled(false);
        binding.accept.setOnClickListener(v -> acceptAgreement());
        loadAgreement();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void loadAgreement() {
        disposables.add(appDataManager.getLastAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(this::showAgreement, this::processError));
    }

    private void showAgreement(LastAgreementResponse response) {
        // A response without data or attributes still enables accept, leaving the web view empty.
        LastAgreementResponse.Attributes agreement = response.data != null ? response.data.attributes : null;
        if (agreement != null) {
            // A URL is preferred over inline content, and with neither nothing is loaded.
            if (!TextUtils.isEmpty(agreement.url)) {
                binding.webView.loadUrl(agreement.url);
            } else if (!TextUtils.isEmpty(agreement.content)) {
                // With a null base URL the content is loaded as given, as UTF-8 text/html.
                binding.webView.loadDataWithBaseURL(null, agreement.content, "text/html", "UTF-8", null);
            }
        }
        binding.accept.setEnabled(true);
    }

    private void acceptAgreement() {
        disposables.add(appDataManager.acceptAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(this::onAgreementAnswered, this::processError));
    }

    private void onAgreementAnswered(GdprStatusResponse response) {
        // If the answer is not accepted the screen stays open with accept still enabled, so the
        // user can send it again.
        if (response.isAccepted()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
