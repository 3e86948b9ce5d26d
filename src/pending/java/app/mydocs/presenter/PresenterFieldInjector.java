/*
 * Assigns a repository to a FolderPresenter's api field from outside the presenter, relying on
 * package access.
 */
package app.mydocs.presenter;

import app.mydocs.repository.MyDocsRepository;

public final class PresenterFieldInjector {
    public static void injectApi(FolderPresenter presenter, MyDocsRepository repository) {
        presenter.api = repository;
    }
}
