/*
 * Loads the full app list from the model and hands it to the view's showApps, routing errors to
 * processError and keeping the subscription in compositeDisposable.
 */
package com.dalreza.other_apps.fragment.other_apps;

import com.dalreza.other_apps.fragment.BaseOtherAppsPresenter;

import io.reactivex.disposables.Disposable;

public class OtherAppsPresenter extends BaseOtherAppsPresenter<OtherAppsView> {

    public void getApps() {
        Disposable disposable = model.getFullListOfApps()
                .subscribe(getView()::showApps, this::processError);
        compositeDisposable.add(disposable);
    }
}
