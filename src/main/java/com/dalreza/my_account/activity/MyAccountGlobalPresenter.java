/*
 * Drives the global my-account screen. onCreate runs the model's startup work behind a loading
 * indicator and reports success or failure to the view. treackEvent forwards analytics events to
 * the injected manager.
 */
package com.dalreza.my_account.activity;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.presenter.BaseMyAccountPresenter;

import io.reactivex.disposables.Disposable;

public class MyAccountGlobalPresenter extends BaseMyAccountPresenter<MyAccountGlobalView>{

    public MyAccountGlobalPresenter(MyAccountComponent component) {
        super(component);
    }

    /**
     * Hands itself to the component, which writes the model and analytics manager fields.
     */
    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    public void onCreate(){
        // Loading shows on subscribe and hides after completion or error. Success calls
        // onDataLoaded with a null bundle. The dismissLoading reference binds whatever getView
        // returns when onCreate runs. Adding the disposable to compositeDisposable lets clearing
        // it cancel the load.
        Disposable disposable =
                model.onCreate()
                        .doOnSubscribe(disposable1 -> getView().showLoading())
                        .doFinally(getView()::dismissLoading)
                        .subscribe(
                                () -> getView().onDataLoaded(null),
                                this::processError
                        );
        compositeDisposable.add(disposable);
    }

    public void treackEvent(String category, String event){
        analyticsManager.eventAction(category,event);
    }

}
