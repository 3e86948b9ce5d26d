/*
 * Fetches subscription data together with its user through flowRouter and passes the result
 * straight to UserInfoView.showAccounts.
 */
package app.presenter;

import di.ObjectInjector;

import app.views.contracts.UserInfoView;

import io.reactivex.disposables.Disposable;

public class AccountListPresenter extends AbstractPresenter<UserInfoView> {
    public AccountListPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    public void loadData() {
        // The method reference evaluates getView() once, when loadData runs, so results go to the
        // view attached at that moment; a null view throws right here.
        Disposable disposable = flowRouter.loadSubscriptionWithUser()
                .subscribe(getView()::showAccounts, this::handleError);
        disposables.add(disposable);
    }
}
