/*
 * Presenter for the account info screen. It loads account info into the view and can refresh the
 * model before reloading it. It also asks the model for the current SKU purchase, passes the
 * result to showManageSubscriptionButton, and forwards analytics events. Each subscription is kept
 * in compositeDisposable.
 */
package com.dalreza.my_account.presenter;

import android.app.Activity;
import android.util.Log;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.view.AccountInfoView;

import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter extends BaseMyAccountPresenter<AccountInfoView> {

    public AccountInfoPresenter(MyAccountComponent component) {
        super(component);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    public void onCreate() {
        Disposable disposable = model.getAccountInfo()
                .subscribe(getView()::onResponseReceived, this::processError);
        compositeDisposable.add(disposable);
    }

    public void updateInfo() {
        // andThen subscribes to getAccountInfo only after onCreate completes; an error from
        // onCreate skips the fetch and goes to processError.
        Disposable disposable = model.onCreate()
                .andThen(model.getAccountInfo())
                .subscribe(getView()::onResponseReceived, this::processError);
        compositeDisposable.add(disposable);
    }

    public void checkSubscription(Activity activity){
        Disposable disposable = model.getCurrentSkuPurchase(activity).subscribe(
                getView()::showManageSubscriptionButton,
                throwable -> Log.e("ERROR", "checkSubscription: ", throwable));
        compositeDisposable.add(disposable);

    }

    public void trackEvent(String eventName, String category) {
        model.trackEvent(eventName, category);
    }

}
