/*
 * Connects the settings view to the model obtained from S2SModel.getInstance(). Each method starts
 * one model call, routes its result to a view callback and any error to processError, and adds the
 * subscription to the inherited compositeDisposable.
 */
package com.dalreza.s2s.fragment.settings;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.LanraRoHolder;

import io.reactivex.disposables.Disposable;

public class LanraRoPresenter extends BasePresenter<LanraRoView> {

    private S2SModel model;

    public LanraRoPresenter() {
        model = S2SModel.getInstance();
    }

    void getData() {
        // getView() is evaluated when the method reference is created, so the view must be
        // attached when this is called. A later detach does not change the receiver that gets the
        // data.
        Disposable disposable = this.model.getLanraRo()
                .subscribe(getView()::showData, this::processError);
        this.compositeDisposable.add(disposable);
    }

    public void updateRecipient(S2SRecipient s2SRecipient) {
        // The completion result is ignored; only errors reach the view.
        Disposable disposable = this.model.updateRecipient(s2SRecipient)
                .subscribe(() -> {
                }, this::processError);
        this.compositeDisposable.add(disposable);
    }

    public void deleteAdditionalDocument(S2SAdditionalDocument s2SAdditionalDocument) {
        Disposable disposable = this.model.deleteAdditionalDocument(s2SAdditionalDocument)
                .subscribe(getView()::updateAdditionalDocuments, this::processError);
        this.compositeDisposable.add(disposable);
    }

    public void saveAdditionalDocument(String name) {
        Disposable disposable = this.model.saveAdditionalDocument(name)
                .subscribe(getView()::updateAdditionalDocuments, this::processError);
        this.compositeDisposable.add(disposable);
    }

    public void sendEnvelope(LanraRoHolder settingsSaver) {
        Disposable disposable = this.model.sendEnvelope(settingsSaver)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onS2SEnvelopeSuccessCreation(),
                        this::processError);
        this.compositeDisposable.add(disposable);
    }
}
