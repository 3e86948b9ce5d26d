/*
 * Presenter for the account screen. onCreate requests user info from the model and hands it to the
 * view's provideUserInfo, and errors go to processError.
 */
package com.dalreza.my_account.presenter;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.view.MyAccountView;

import io.reactivex.disposables.Disposable;

public class MyAccountPresenter extends AbsMySettingsPresenter<MyAccountView> {

    public MyAccountPresenter(MyAccountComponent newComponent) {
        super(newComponent);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    public void onCreate() {
        // getView()::provideUserInfo binds the view when onCreate runs, not when the data arrives.
        // getView() therefore must not return null here, or the method reference throws at once.
        Disposable disposable = model.getUserInfo()
                .subscribe(getView()::provideUserInfo, this::processError);
        compositeDisposable.add(disposable);
    }

}
