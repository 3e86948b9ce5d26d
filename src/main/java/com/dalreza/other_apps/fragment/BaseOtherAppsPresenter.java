/*
 * Base presenter for the other-apps screens, holding the shared OtherAppsModel instance and the
 * analytics manager from the application component. trackOtherAppClick sends device_open_app when
 * the app's package is installed and play_market_open_app otherwise, labelled with the app's
 * display name resolved through the application context.
 */
package com.dalreza.other_apps.fragment;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dalreza.other_apps.OtherAppsModel;
import com.dalreza.other_apps.data.IOtherApp;

public abstract class BaseOtherAppsPresenter<T extends BaseLoadingView> extends BasePresenter<T> {
    protected OtherAppsModel model;
    protected GAManager gaManager;

    public BaseOtherAppsPresenter() {
        model = OtherAppsModel.getInstance();
        gaManager = DrataVoApplication.appComponent.getGAManager();
    }

    public void trackOtherAppClick(IOtherApp app) {
        if (app.isAppInstalled(DrataVoApplication.getAppContext())) {
            gaManager.eventAction("device_open_app",
                    app.getName(DrataVoApplication.getAppContext()));
        } else {
            gaManager.eventAction("play_market_open_app",
                    app.getName(DrataVoApplication.getAppContext()));
        }
    }
}
