/*
 * Sets a MyDocsFolderPresenter's protected repository field from outside the class, relying on the
 * shared package.
 */
package app.mydocs.presenter;

import app.mydocs.repository.MyDocsRepository;

public final class MyDocsPresenterInjector {
   public static void injectRepository(MyDocsFolderPresenter presenter, MyDocsRepository repository) {
      presenter.repository = repository;
   }
}
