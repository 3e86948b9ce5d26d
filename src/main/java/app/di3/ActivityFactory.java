package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.activity.FormLoadPresenter;

import javax.inject.Provider;

/**
 * Supplies FormLoadPresenter through DialogModule.createActivity.
 */
public final class ActivityFactory implements dagger.internal.Factory<FormLoadPresenter> {
  private final DialogModule module;

  private final Provider<MyDocsRepository> sessionProvider;

  public ActivityFactory(DialogModule module, Provider<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FormLoadPresenter get() {
    // The repository is fetched on each call, although createActivity constructs the presenter
    // without arguments.
    return provide(module, sessionProvider.get());
  }

  public static ActivityFactory create(DialogModule module,
      Provider<MyDocsRepository> sessionProvider) {
    return new ActivityFactory(module, sessionProvider);
  }

  /**
   * Static form of get(). Each call yields a new presenter.
   */
  public static FormLoadPresenter provide(DialogModule module, MyDocsRepository session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createActivity(session));
  }
}
