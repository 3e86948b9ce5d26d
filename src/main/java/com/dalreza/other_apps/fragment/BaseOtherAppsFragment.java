/*
 * Shared base for fragments that open other apps. openApp logs the click through the subclass's
 * presenter, opens the app and remembers the boolean result. The next onResume consumes that flag
 * once and runs the subclass's refresh runnable, if one is supplied, so the list can be reloaded
 * after returning.
 */
package com.dalreza.other_apps.fragment;

import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.data.IOtherApp;
import com.dalreza.other_apps.utils.OtherAppsUtils;

public abstract class BaseOtherAppsFragment extends BaseFragment implements OnAppOpenClickListener {

    private boolean isTryAppClicked;

    public abstract BaseOtherAppsPresenter getPresenter();

    public abstract Runnable getRefreshRunnable();

    @Override
    public void openApp(IOtherApp app) {
        getPresenter().trackOtherAppClick(app);
        isTryAppClicked = OtherAppsUtils.openApp(getContext(), app);
    }

    @Override
    public void onResume() {
        super.onResume();
        Runnable refreshRunnable = getRefreshRunnable();
        if (isTryAppClicked && refreshRunnable != null) {
            isTryAppClicked = false;
            refreshRunnable.run();
        }
    }
}
