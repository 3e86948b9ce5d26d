/*
 * Loads the forms list when the screen is created and passes a chosen form's id to the view as
 * text. The constructor injects the model through the application component, so mModel is set
 * before any other method runs.
 */
package com.dratavo.mydocs.activity.top;

import android.os.Bundle;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.activity.top.data.TopFormsItem;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TopFormsPresenter extends BasePresenter<TopFormsContract.TopFormsView>
        implements TopFormsContract.TopFormsPresenter {

    @Inject
    protected TopFormsContract.TopFormsModel mModel;

    public TopFormsPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loading shows on subscribe and hides in doFinally, which runs after success, error or
        // disposal alike. Errors go to the base class's processError, and adding the subscription
        // to the composite disposable lets the base class cancel it.
        Disposable disposable = mModel.getForms()
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::showItems, this::processError, () -> {});
        compositeDisposable.add(disposable);
    }

    @Override
    public void onItemChoosed(TopFormsItem item) {
        // A form id of 42 reaches the view as "42".
        getView().onItemChoosed(String.valueOf(item.getFormId()));
    }

}
