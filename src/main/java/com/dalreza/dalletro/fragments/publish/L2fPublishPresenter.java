/*
 * Handles the publish screen's events. Facebook and Twitter clicks call straight back to the view,
 * while data loading, QR creation and the QR file lookup subscribe to a model Observable and pass
 * the result to the view. Every subscription goes into compositeDisposable, and each failure is
 * printed and passed to processError.
 */
package com.dalreza.dalletro.fragments.publish;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BasePresenter;

import io.reactivex.disposables.Disposable;

/**
 * @see PublishContract.PublishPresenter
 */
public class L2fPublishPresenter extends BasePresenter<PublishContract.PublishView>
        implements PublishContract.PublishPresenter {

    private PublishContract.PublishModel model;

    public L2fPublishPresenter(PublishContract.PublishModel model) {
        this.model = model;
    }

    @Override
    public void onClickFacebook() {
        getView().shareUseFb();
    }

    @Override
    public void onClickTwitter() {
        getView().shareUseTwitter();
    }

    @Override
    public void onClickQrCode() {
        // getView()::showQr fixes the view instance at subscribe time. No scheduler is applied
        // here, so the model's Observable decides the thread the result arrives on.
        Disposable disposable = model.provideQr()
                .subscribe(getView()::showQr, throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onAttachView(Bundle savedInstanceState) {
        updateView();
    }

    private void updateView() {
        // After each load the QR is hidden with showQr(null), so a reload resets the QR area even
        // when the data is inactive.
        Disposable disposable = model.getPublishData()
                .subscribe(data -> {
                    getView().setData(data);
                    getView().showQr(null);
                }, throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onPublishStatusChanged() {
        updateView();
    }

    @Override
    public void onClickShareQr() {
        Disposable disposable = model.getQrFilePath()
                .subscribe(getView()::shareQr, throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }
}
