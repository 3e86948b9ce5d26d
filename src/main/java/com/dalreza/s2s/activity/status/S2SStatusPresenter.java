/*
 * Drives the status screen by turning each view event into one model call: fetching the status,
 * reloading the stored status, updating a recipient, downloading a document or the certificate, or
 * updating the envelope. Each method subscribes at once and adds the subscription to the inherited
 * compositeDisposable. Fetching, reloading and the envelope update wrap the call in the view's
 * loading indicator. Every failure goes to processError.
 */
package com.dalreza.s2s.activity.status;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.S2SStatusSettingsContainer;

import io.reactivex.disposables.Disposable;

public class S2SStatusPresenter extends BasePresenter<S2SStatusView> {

    /**
     * Shared model instance, used by every request below.
     */
    private S2SModel model = S2SModel.getInstance();

    /**
     * Passing null as the saved state tells the view this is freshly loaded data. The method
     * reference getView()::dismissLoading is bound to the view returned when the chain is built,
     * not when it finishes.
     */
    public void onCreate(long flowId) {
        Disposable disposable = model
                .getS2SStatus(flowId)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(s2SStatus -> getView().showData(s2SStatus, null), this::processError);
        // Kept with the presenter's other subscriptions in the inherited container.
        compositeDisposable.add(disposable);
    }

    /**
     * Same loading flow as onCreate, but reads the status the model holds and hands
     * savedInstanceState through so the view can restore its own state.
     */
    public void getStoredData(Bundle savedInstanceState) {
        Disposable disposable = model.getStoredS2SStatus()
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(status -> getView().showData(status, savedInstanceState), this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * Runs without a loader, and the empty completion handler means only errors reach the user.
     */
    public void updateRecipient(S2SRecipient recipient) {
        Disposable disposable = model
                .updateRecipient(recipient)
                .subscribe(() -> {}, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Success is not reported to the view here; only errors are.
     */
    public void onAdditionalDocumentClick(S2SAdditionalDocument document) {
        Disposable disposable = model
                .downloadDocument(document)
                .subscribe(() -> {

                }, this::processError);
        compositeDisposable.add(disposable);
    }

    public void downloadCertificate() {
        Disposable disposable = model
                .downloadCertificate()
                .subscribe(() -> {

                }, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * Shows the loader while the settings are sent, and confirms success through
     * showSuccessFlowUpdateMessage.
     */
    public void updateEnvelope(S2SStatusSettingsContainer settingsContainer) {
        Disposable disposable = model
                .updateS2SEnvelope(settingsContainer)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().showSuccessFlowUpdateMessage(), this::processError);
        compositeDisposable.add(disposable);
    }
}
