/*
 * Static setters in the presenter package that write PresenterBase's protected view and router
 * fields. Presenters that read router, such as ProfilePresenter and SubscriptionCheckPresenter,
 * need setRouter called first.
 */
package app.presenter;

import app.analytics.AnalyticsTracker;

import com.dratavo.common_uses.mvp_base.LoadingView;

import com.ixvizo.my_account.AccountRepository;

// Assigns injected dependencies to the fields of PresenterBase.
public final class PresenterBinder<T extends LoadingView> {

    public static <T extends LoadingView> void setView(PresenterBase<T> presenter, AnalyticsTracker tracker) {
        presenter.view = tracker;
    }

    public static <T extends LoadingView> void setRouter(PresenterBase<T> presenter, AccountRepository repository) {
        presenter.router = repository;
    }
}
