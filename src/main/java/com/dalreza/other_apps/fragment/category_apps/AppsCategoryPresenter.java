/*
 * Loads one category's apps: the Strategy picks the model stream, results reach the view's
 * showApps, errors go to processError, and the subscription joins compositeDisposable.
 */
package com.dalreza.other_apps.fragment.category_apps;

import com.dalreza.other_apps.fragment.BaseOtherAppsPresenter;

import io.reactivex.disposables.Disposable;

public class AppsCategoryPresenter extends BaseOtherAppsPresenter<AppsCategoryView> {

    public void getApps(Strategy strategy) {
        Disposable disposable = strategy.getAppsObservable(model)
                .subscribe(getView()::showApps, this::processError);
        compositeDisposable.add(disposable);
    }
}
