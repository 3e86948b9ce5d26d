/*
 * Base fragment that opens catalog apps and runs a subclass-supplied action when the user returns.
 * accept records the open through the presenter, then opens the app; onResume later runs the
 * pending action once if that open succeeded.
 */
package app.openapp;

import com.dratavo.common_uses.mvp_base.MvpFragment;

import app.catalog.CatalogItem;
import app.forms.ItemConsumer;
import launcher.AppBinder;

public abstract class OpenAppBaseFragment extends MvpFragment implements ItemConsumer {

    public abstract OpenAppPresenter getPresenter();

    public abstract Runnable getPendingAction();

    private boolean appInstalled = false;

    @Override
    public void accept(CatalogItem item) {
        getPresenter().trackOpenApp(item);
        // Stores the boolean returned by openApp, which onResume checks.
        appInstalled = AppBinder.openApp(getContext(), item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Runnable pendingAction = getPendingAction();
        // The flag is cleared before the action runs, so each successful open triggers the action
        // at most once. A null action leaves the flag set for a later resume.
        if (appInstalled && pendingAction != null) {
            appInstalled = false;
            pendingAction.run();
        }
    }
}
