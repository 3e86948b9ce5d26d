/*
 * Validates the entered email and requests a password reset through AppDataManager, showing
 * loading while the request runs. A successful response's message is shown in a dialog and the
 * view closes. Errors reach handleError and are shown as a custom dialog. The request's disposable
 * is added to compositeDisposable, which ties its lifetime to the presenter.
 */
package com.dalreza.login_screen.forgot_password;

import android.util.Patterns;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.data.AppDataManager;
import com.dalreza.data.entity.ForgotPassResponse;

import io.reactivex.disposables.Disposable;

public class ForgotPassPresenter extends BasePresenter<ForgotPassView> {
    AppDataManager appDataManager;

    public ForgotPassPresenter(AppDataManager appDataManager) {
        this.appDataManager = appDataManager;
    }

    protected void processForgotPass(String email) {
        Disposable subscription = appDataManager.forgotPass(email)
                .doOnSubscribe(d -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(response -> processResponse(response), this::processError);
        compositeDisposable.add(subscription);
    }

    private void processResponse(ForgotPassResponse forgotPassResponse) {
        String mail = forgotPassResponse.getMessage();
        if (getView() != null) {
            getView().showSuccessDialog(mail);
            dismiss();
        }
    }

    @Override
    public void handleError(int errorCode, String errorText) {
        if (getView() != null) {
            getView().showCustomDialog(errorText);
        }
    }

    private void dismiss() {
        getView().close();
    }

    /**
     * The checks run in order, empty input first and then address format, each with its own
     * message; only an address that passes both reaches the network.
     */
    void restoreClick(String email) {
        if (!email.isEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                processForgotPass(email);
            } else {
                getView().showCustomDialog(R.string.forgot_password_dialog_toast_email_format);
            }
        } else {
            getView().showCustomDialog(R.string.forgot_password_dialog_toast_field_is_empty);
        }
    }
}
