/*
 * Presenter for the account security settings screen. onCreate fetches the auth security settings
 * from the model and delivers them to the view's onSettingsReceived, and errors go to
 * processError.
 */
package com.dalreza.my_account.presenter;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.view.MyAccountSettingsView;

import io.reactivex.disposables.Disposable;

public class MyAccountSettingsPresenter extends AbsMySettingsPresenter<MyAccountSettingsView> {

    public MyAccountSettingsPresenter(MyAccountComponent newComponent) {
        super(newComponent);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    public void onCreate() {
        // The bound method reference reads getView() once, when onCreate runs. The Disposable is
        // kept in compositeDisposable so it is cleared with the presenter's others.
        Disposable disposable = model.getAuthSecuritySettings()
                .subscribe(getView()::onSettingsReceived, this::processError);

        compositeDisposable.add(disposable);
    }

}
