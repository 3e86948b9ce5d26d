/*
 * Base for presenters that read account data through flowRouter, a repository field set from
 * outside by BasePresenterBinder rather than by PresenterBase.
 */
package app.presenter;

import com.dratavo.common_uses.mvp_base.LoadingView;

import di.ObjectInjector;

import com.ixvizo.my_account.AccountRepository;

public abstract class AbstractPresenter<T extends LoadingView> extends PresenterBase<T> {
    AccountRepository flowRouter;

    public AbstractPresenter(ObjectInjector injector) {
        super(injector);
    }
}
