/*
 * Sits in the same package so it can write the package-private flowRouter. Any presenter method
 * that reads flowRouter needs this setter called first.
 */
package app.presenter;

import com.dratavo.common_uses.mvp_base.LoadingView;

import com.ixvizo.my_account.AccountRepository;

// Assigns the injected repository to AbstractPresenter.
public final class BasePresenterBinder<T extends LoadingView> {

    public static <T extends LoadingView> void setRouter(AbstractPresenter<T> presenter, AccountRepository repository) {
        presenter.flowRouter = repository;
    }
}
