/*
 * Base presenter for views that open catalog apps. It exposes shared fields to subclasses: a forms
 * repository from its getInstance method and an analytics tracker from the application component.
 * trackOpenApp logs which way an app is opened.
 */
package app.openapp;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.common_uses.mvp_base.LoadingView;

import app.analytics.AnalyticsTracker;
import app.catalog.CatalogItem;
import app.forms.FormsRepository;

public abstract class OpenAppPresenter<T extends LoadingView> extends BaseMvpPresenter<T> {

    protected FormsRepository appSettings = FormsRepository.getInstance();

    protected AnalyticsTracker analytics = DrataVoApplication.appComponent.analyticsTracker();

    /**
     * Logs "device_open_app" when the item reports itself installed, otherwise
     * "play_market_open_app"; both events carry the item's label resolved with the application
     * context.
     */
    public void trackOpenApp(CatalogItem item) {
        if (item.isInstalled(DrataVoApplication.getAppContext())) {
            analytics.logItemSelection(
                    "device_open_app",
                            item.resolveLabel(DrataVoApplication.getAppContext()));
        } else {
            analytics.logItemSelection(
                    "play_market_open_app",
                            item.resolveLabel(DrataVoApplication.getAppContext()));
        }
    }
}
