/*
 * Changes the account phone number and starts its verification. saveData unpacks a String array.
 * savePassword then sends the new and old values to model.savePhone and, on completion, updates
 * the view and opens the verify dialog with phone-specific texts. The two observable-returning
 * overrides delegate to the model's phone PIN request and phone verification calls.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.R;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.view.AccountDataView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PhoneSettingsPresenter extends AbsAccountDataPresenter<AccountDataView> {

    public PhoneSettingsPresenter(MyAccountComponent component) {
        super(component);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    @Override
    public void saveData(Object params) {
        // Entry 0 is the new value and entry 1 the old one. A non-String[] or an array shorter
        // than two throws here, before any subscription.
        String[] emails = (String[]) params;
        savePassword(emails[0], emails[1]);
    }


    private void savePassword(String password, String oldPassword) {
        // savePhone receives the arguments in reversed order, with oldPassword first and password
        // second.
        Disposable disposable = model.savePhone(oldPassword, password)
                .doOnSubscribe(disposable1 -> getView().showDataUpdateLoading())
                .doFinally(getView()::dismissDataUpdateLoading)
                .subscribe(() -> {
                    getView().onDataChanged(password);
                    showVerifyPinDialog(password);
                }, this::processError);

        compositeDisposable.add(disposable);
    }


    @Override
    protected void showVerifyPinDialog(String password) {
        getView().showVerifyDialog(R.string.my_account_email_settings_verify_phone_number_dialog_title,
                R.string.my_account_email_settings_verify_dialog_message_phone, password, false);
    }

    @Override
    public Observable<SuccessResponse> getPinForVerificationObservable(String accountData) {
        return model.getPinForPhoneVerification();
    }

    @Override
    protected Completable sendForEmailVerificationObservable(String accountData) {
        return model.sendForPhoneVerification(accountData);
    }
}
