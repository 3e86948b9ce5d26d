/*
 * Presenter for the login settings screen. onCreate loads the account settings from the model and
 * passes them to the view, and failures go to processError.
 */
package com.dalreza.my_account.presenter;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.view.LoginSettingsView;

import io.reactivex.disposables.Disposable;

public class LoginSettingsPresenter extends AbsMySettingsPresenter<LoginSettingsView> {

    public LoginSettingsPresenter(MyAccountComponent newComponent) {
        super(newComponent);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    public void onCreate() {
        // The lambda looks up the view only when the settings arrive. The Disposable joins
        // compositeDisposable so it is cleared together with the presenter's other subscriptions.
        Disposable disposable = model.getAccountSettings()
                .subscribe(settings -> getView().onLoginSettingsReceived(settings), this::processError);
        compositeDisposable.add(disposable);
    }
}
