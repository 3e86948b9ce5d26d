/*
 * Wraps DialogModule.createFormLoadPresenter as a Dagger Factory. Each get() takes a
 * MyDocsRepository from its provider, passes it to the module and rejects a null presenter.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.activity.FormLoadPresenter;

import javax.inject.Provider;

/**
 * Supplies FormLoadPresenter through DialogModule.createFormLoadPresenter.
 */
public final class FormLoadPresenterFactory implements dagger.internal.Factory<FormLoadPresenter> {
  private final DialogModule module;

  private final Provider<MyDocsRepository> repositoryProvider;

  public FormLoadPresenterFactory(DialogModule module, Provider<MyDocsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FormLoadPresenter get() {
    // The repository is fetched on each call, although createFormLoadPresenter constructs the presenter
    // without arguments.
    return provide(module, repositoryProvider.get());
  }

  /**
   * Only records the module and provider; the repository is not touched until get().
   */
  public static FormLoadPresenterFactory create(DialogModule module,
      Provider<MyDocsRepository> repositoryProvider) {
    return new FormLoadPresenterFactory(module, repositoryProvider);
  }

  /**
   * Entry for callers that already hold a repository. checkNotNullFromProvides throws
   * NullPointerException when the module returns null.
   */
  public static FormLoadPresenter provide(DialogModule module, MyDocsRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFormLoadPresenter(repository));
  }
}
