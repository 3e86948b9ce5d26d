/*
 * Saves a new password from the account-data screen. saveData takes a String array and passes its
 * first three entries to model.savePassword. It shows the view's loading indicator for the life of
 * the call and calls onDataSaved once the save completes.
 */
package com.dalreza.my_account.presenter;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.view.AccountDataView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PasswordSettingsPresenter extends AbsAccountDataPresenter<AccountDataView> {

    public PasswordSettingsPresenter(MyAccountComponent component) {
        super(component);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    @Override
    public void saveData(Object params) {
        // params must be a String[] with at least three entries. A wrong type or a shorter array
        // throws here, before any subscription exists, so processError never sees the failure.
        String[] passwords = (String[]) params;
        Disposable disposable = model.savePassword(passwords[0], passwords[1], passwords[2])
                .doOnSubscribe(disposable1 -> getView().showDataUpdateLoading())
                .doFinally(getView()::dismissDataUpdateLoading)
                .subscribe(() -> getView().onDataSaved(), this::processError);

        compositeDisposable.add(disposable);
    }

    @Override
    void showVerifyPinDialog(String accountData) {

    }

    @Override
    Observable<SuccessResponse> getPinForVerificationObservable(String accountData) {
        return null;
    }

    @Override
    Completable sendForEmailVerificationObservable(String accountData) {
        return null;
    }
}
