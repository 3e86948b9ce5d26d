/*
 * Checks an email address with the same pattern the fragment uses, then sends it through the
 * S2SModel singleton. On success the view finishes with OK status, and errors go to processError.
 */
package com.dalreza.workflow_auth.fragment.ersd;

import android.text.TextUtils;
import android.util.Patterns;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;

import io.reactivex.disposables.Disposable;

public class ErsdPresenter extends BasePresenter<ErsdView> {
    public ErsdPresenter() {
    }

    public void sendErsdEmail(String email) {
        // An empty or malformed address shows the "Invalid Email" dialog without any network call.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            Disposable disposable = S2SModel.getInstance()
                    .sendErsdEmail(email)
                    .doOnSubscribe(disposable1 -> getView().showLoading())
                    .doFinally(getView()::dismissLoading)
                    .subscribe(
                            emailErsdResponse -> getView().finishWithOkStatus(),
                            this::processError);

            // Tracked so the request is released with the presenter.
            compositeDisposable.add(disposable);

        } else {
            getView().showCustomDialog("Invalid Email");
        }
    }
}
