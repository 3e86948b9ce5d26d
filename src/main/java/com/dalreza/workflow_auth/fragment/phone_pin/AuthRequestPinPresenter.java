/*
 * Sends, resends and checks a PIN through the S2SModel singleton and reports the results to the
 * attached AuthRequestPinView. Only the check shows a loading indicator. A failure from any of the
 * three calls goes to onPinError, and each subscription is added to the inherited
 * compositeDisposable.
 */
package com.dalreza.workflow_auth.fragment.phone_pin;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;

import io.reactivex.disposables.Disposable;

public class AuthRequestPinPresenter extends BasePresenter<AuthRequestPinView> {

    public AuthRequestPinPresenter() {
        super();
    }

    /**
     * Takes the entered PIN text. Loading is shown on subscribe and dismissed in doFinally after
     * either success or error.
     */
    public void checkPassword(String password) {
        Disposable disposable = S2SModel.getInstance().checkS2SPin(password)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        response -> getView().onPinCorrect(),
                        throwable -> getView().onPinError(throwable.getMessage())
                );

        compositeDisposable.add(disposable);
    }

    /**
     * No loading indicator is shown here; a Snackbar notice comes through onPinSent on success.
     */
    public void resendPin() {
        Disposable disposable = S2SModel.getInstance().resendPin()
                .subscribe(
                        response -> getView().onPinSent(),
                        throwable -> getView().onPinError(throwable.getMessage())
                );

        compositeDisposable.add(disposable);
    }

    /**
     * A successful initial send updates nothing in the view, unlike resendPin, which triggers
     * onPinSent.
     */
    public void sendPin() {
        Disposable disposable = S2SModel.getInstance().sendPin()
                .subscribe(
                        response -> {
                        },
                        throwable -> getView().onPinError(throwable.getMessage())
                );

        compositeDisposable.add(disposable);
    }
}
