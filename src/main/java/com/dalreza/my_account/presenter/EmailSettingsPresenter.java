/*
 * Presenter for changing the account email with PIN verification. saveData unpacks the form values
 * and saveEmail sends them to the model. On success the view gets the new address and the
 * verify-PIN dialog opens for it. The PIN hooks of AbsAccountDataPresenter map to the model's
 * email PIN request and email verification calls. Here model means the field from
 * AbsMySettingsPresenter, which hides the base one.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.R;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.view.AccountDataView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class EmailSettingsPresenter extends AbsAccountDataPresenter<AccountDataView> {

    public EmailSettingsPresenter(MyAccountComponent component) {
        super(component);
    }

    @Override
    public void saveData(Object data) {
        // Expects a String array of at least three entries, ordered new email, confirmation,
        // password; another type throws ClassCastException and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] arr = (String[]) data;
        String editedEmail = arr[0];
        String confirmEmail = arr[1];
        String editedPassword = arr[2];
        saveEmail(editedEmail, confirmEmail, editedPassword);
    }

    private void saveEmail(String editedEmail, String confirmEmail, String password) {
        // The model takes the password first, then the new email and the confirmation email.
        Disposable disposable = model.saveEmail(password, editedEmail, confirmEmail)
                .doOnSubscribe(
                        disposable1 -> getView().showDataUpdateLoading()
                )
                .doFinally(
                        getView()::dismissDataUpdateLoading
                )
                .subscribe(() -> {
                            getView().onDataChanged(editedEmail);
                            showVerifyPinDialog(editedEmail);
                        },
                        this::processError);
        compositeDisposable.add(disposable);
    }

    @Override
    protected void showVerifyPinDialog(String initialData) {
        getView().showVerifyDialog(R.string.my_account_email_settings_verify_email_dialog_title,
                R.string.my_account_email_settings_verify_dialog_message_email, initialData, true);
    }

    @Override
    public Observable<SuccessResponse> getPinForVerificationObservable(String pin) {
        return model.getPinForEmailVerification(pin);
    }

    @Override
    protected Completable sendForEmailVerificationObservable(String pin) {
        return model.sendForEmailVerification(pin);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

}
