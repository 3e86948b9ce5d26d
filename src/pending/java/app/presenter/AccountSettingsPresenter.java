/*
 * Loads documents with their details through flowRouter and shows them with
 * MyDocsFolderView.showDocuments; errors go to handleError.
 */
package app.presenter;

import di.ObjectInjector;

import app.views.contracts.MyDocsFolderView;

import io.reactivex.disposables.Disposable;

public class AccountSettingsPresenter extends AbstractPresenter<MyDocsFolderView> {
    public AccountSettingsPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    public void loadData() {
        Disposable disposable = flowRouter.loadDocumentsWithDetails()
                .subscribe(getView()::showDocuments, this::handleError);
        // Kept in the inherited disposables so it can be disposed with the presenter's other
        // subscriptions.
        disposables.add(disposable);
    }
}
