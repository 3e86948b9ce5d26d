/*
 * Loads the account's settings each time loadData is called and hands them to FolderView.showInfo;
 * any failure goes to the inherited handleError.
 */
package app.presenter;

import app.account.model.AccountSettings;

import di.ObjectInjector;

import app.views.contracts.FolderView;

import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter extends AbstractPresenter<FolderView> {
    public AccountInfoPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    public void loadData() {
        Disposable disposable = flowRouter.loadAccountDetails()
                .subscribe(this::onInfoLoaded,
                        this::handleError);
        // Adding the subscription to the inherited disposables container keeps a handle on it, so
        // it can be disposed together with the others.
        disposables.add(disposable);
    }

    private void onInfoLoaded(AccountSettings info) {
        getView().showInfo(info);
    }

}
