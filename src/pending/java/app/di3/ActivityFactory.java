package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.activity.FormLoadPresenter;

import fp.a_2;

/**
 * Supplies FormLoadPresenter through DialogModule.createActivity.
 */
public final class ActivityFactory implements rn.c_2<FormLoadPresenter> {
  private final DialogModule module;

  private final a_2<MyDocsRepository> sessionProvider;

  public ActivityFactory(DialogModule module, a_2<MyDocsRepository> sessionProvider) {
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
      a_2<MyDocsRepository> sessionProvider) {
    return new ActivityFactory(module, sessionProvider);
  }

  /**
   * Static form of get(). Each call yields a new presenter.
   */
  public static FormLoadPresenter provide(DialogModule module, MyDocsRepository session) {
    return rn.e_2.e(module.createActivity(session));
  }
}
