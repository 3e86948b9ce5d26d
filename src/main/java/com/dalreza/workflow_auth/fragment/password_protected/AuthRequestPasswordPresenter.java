/*
 * Checks an entered password through the S2SModel singleton and reports the result to the attached
 * AuthRequestPasswordView, showing a loading indicator while the request runs.
 */
package com.dalreza.workflow_auth.fragment.password_protected;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;

import io.reactivex.disposables.Disposable;

public class AuthRequestPasswordPresenter extends BasePresenter<AuthRequestPasswordView> {

    public AuthRequestPasswordPresenter() {
        super();
    }

    public void checkPassword(String password) {
        // A view must already be attached, since every callback calls getView(). doFinally
        // dismisses loading after either success or error, and the subscription is kept in the
        // inherited compositeDisposable.
        Disposable disposable = S2SModel.getInstance().checkS2SPassword(password)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        response -> getView().onPasswordCorrect(),
                        throwable -> getView().onPasswordError(throwable.getMessage())
                );

        compositeDisposable.add(disposable);
    }
}
