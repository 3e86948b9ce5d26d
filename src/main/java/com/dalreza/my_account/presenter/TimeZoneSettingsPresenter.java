/*
 * Saves time zone and date display preferences from the account-data screen. saveData expects a
 * TimeZoneRequestBodyContainer and passes its four fields to model.saveTimeZone. It shows loading
 * while the request runs and reports onDataSaved on completion.
 */
package com.dalreza.my_account.presenter;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.body.TimeZoneRequestBodyContainer;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.view.AccountDataView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class TimeZoneSettingsPresenter extends AbsAccountDataPresenter<AccountDataView> {

    public TimeZoneSettingsPresenter(MyAccountComponent component) {
        super(component);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    @Override
    public void saveData(Object params) {
        // A params of any other type throws ClassCastException here, before subscription, so the
        // error does not reach processError.
        TimeZoneRequestBodyContainer timeZoneBody = (TimeZoneRequestBodyContainer) params;
        // The arguments follow saveTimeZone's parameter order: timeZone, timeFormat,
        // timezoneValue, then dateFormat. Errors from the request go to processError, and the
        // loading indicator is dismissed either way.
        Disposable disposable = model.saveTimeZone(timeZoneBody.timeZone, timeZoneBody.timeFormat,
                timeZoneBody.timezoneValue, timeZoneBody.dateFormat)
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
