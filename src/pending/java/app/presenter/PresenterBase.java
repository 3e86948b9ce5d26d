/*
 * Root presenter that fills its dependencies by calling the subclass's inject from its
 * constructor. That call happens before any subclass field initializer or constructor body runs.
 */
package app.presenter;

import app.analytics.AnalyticsTracker;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.common_uses.mvp_base.LoadingView;

import di.ObjectInjector;

import com.ixvizo.my_account.AccountRepository;

public abstract class PresenterBase<T extends LoadingView> extends BaseMvpPresenter<T> {
    protected AnalyticsTracker view;
    protected AccountRepository router;

    public PresenterBase(ObjectInjector injector) {
        inject(injector);
    }

    protected abstract void inject(ObjectInjector injector);
}
