/*
 * Drives the rate-box dialog through its steps and sends the user's choice through
 * MyDocsRepository.loadDocumentId. A rating of 4 or more opens the store page and sends the
 * rating. A lower non-zero rating moves to the feedback step, and the review later sends its text
 * together with the stored rating. "Not now" sends an empty text with a rating of 0 and then
 * closes the dialog. Every request is added to disposables, and each action is logged through
 * analytics.
 */
package com.dratavo.mydocs.ratebox;

import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.view.contracts.DialogView;
import app.mydocs.repository.MyDocsRepository;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class RateBoxPresenter extends BaseMvpPresenter<DialogView> {

    private static final String TAG = "c";

    private final MyDocsRepository api;
    private AnalyticsTracker analytics;

    private Step currentStep;

    /**
     * Set by submitRating and reused by submitReview. It stays 0 if no rating was submitted first.
     */
    private float rating;

    public RateBoxPresenter(MyDocsRepository api, AnalyticsTracker analytics) {
        this.api = api;
        this.analytics = analytics;
    }

    /**
     * Maps each step to the view method that renders it.
     */
    public enum Step {
        RATING {
            @Override
            public void show(DialogView dialog) {
                dialog.showError();
            }
        },
        FEEDBACK {
            @Override
            public void show(DialogView dialog) {
                dialog.hideProgress();
            }
        },
        THANKS {
            @Override
            public void show(DialogView dialog) {
                dialog.showSuccess();
            }
        };

        public abstract void show(DialogView dialog);
    }

    public void notNow() {
        analytics.logItemSelection("rate_box_show", "not_now");
        // doFinally closes the dialog once the request succeeds or fails.
        Disposable disposable = api.loadDocumentId("", 0)
                .doOnSubscribe(d -> showLoadingForNotNow(d))
                .doFinally(() -> onNotNowDone())
                .subscribe(document -> onNotNowSaved(document), e -> logNotNowError(e));

        disposables.add(disposable);
    }

    public void closeView() {
        if (getView() != null) {
            getView().close();
        }
    }

    public void submitRating(float rating) {
        analytics.logItemSelection("rate_box_show", "rating_" + rating);
        this.rating = rating;
        // Example: 4.5 opens the store and sends 4 after truncation, 3.5 moves to feedback, and 0
        // does nothing beyond the analytics log.
        if (rating >= 4) {
            if (getView() != null) {
                getView().showProgress();
            }

            Disposable disposable = api.loadDocumentId("", (int) this.rating)
                    .subscribe(document -> onRatingSaved(document), e -> logError(e));
            disposables.add(disposable);
        } else if (rating > 0.0f) {
            setStep(RateBoxPresenter.Step.FEEDBACK);
        }
    }

    public void submitReview(String text) {
        analytics.logItemSelection("rate_box_show", "review");
        // doFinally moves to the thanks step even when the request fails, so the user sees thanks
        // regardless of the outcome.
        Disposable disposable = api.loadDocumentId(text, (int) this.rating)
                .doOnSubscribe(b -> showLoadingForReview(b))
                .doFinally(() -> onReviewSent())
                .subscribe(document -> onReviewSaved(document), e -> logReviewError(e));

        disposables.add(disposable);
    }

    public void setStep(Step step) {
        // The step is recorded even when no view is attached, but it is rendered only when one is.
        this.currentStep = step;

        if (getView() != null) {
            this.currentStep.show(getView());
        }
    }

    private static void logError(Throwable e) {
        Log.e(TAG, e.toString());
    }

    private static void logReviewError(Throwable e) {
        Log.e(TAG, e.toString());
    }

    private static void logNotNowError(Throwable e) {
        Log.e(TAG, e.toString());
    }

    private void showLoadingForReview(Disposable b) {
        getView().showLoading();
    }

    private void showLoadingForNotNow(Disposable b) {
        getView().showLoading();
    }

    private void onReviewSent() {
        getView().dismissLoading();
        setStep(Step.THANKS);
    }

    private void onNotNowDone() {
        getView().dismissLoading();
        getView().close();
    }

    private static void onReviewSaved(@SuppressWarnings("UnusedParameters") ResponseBody emptyResponse) {
        // do nothing
    }

    private static void onNotNowSaved(@SuppressWarnings("UnusedParameters") ResponseBody emptyResponse) {
        // do nothing
    }

    private static void onRatingSaved(@SuppressWarnings("UnusedParameters") ResponseBody it) {
        // do nothing
    }
}
