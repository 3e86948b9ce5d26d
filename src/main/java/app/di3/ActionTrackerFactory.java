/*
 * Adapts DialogModule's tracker method to Dagger's Factory contract, so the repository dependency
 * is resolved only when an ActionTracker is asked for.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.dialog.ActionTracker;

import javax.inject.Provider;

/**
 * Supplies ActionTracker through DialogModule.createActionTracker.
 */
public final class ActionTrackerFactory implements dagger.internal.Factory<ActionTracker> {
  private final DialogModule module;

  private final Provider<MyDocsRepository> repositoryProvider;

  public ActionTrackerFactory(DialogModule module, Provider<MyDocsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActionTracker get() {
    // The repository is fetched on every get() even though createActionTracker builds the tracker without
    // it.
    return provide(module, repositoryProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get().
   */
  public static ActionTrackerFactory create(DialogModule module,
      Provider<MyDocsRepository> repositoryProvider) {
    return new ActionTrackerFactory(module, repositoryProvider);
  }

  /**
   * Used by get() and by callers already holding a repository. A null from the module becomes a
   * NullPointerException here.
   */
  public static ActionTracker provide(DialogModule module, MyDocsRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createActionTracker(repository));
  }
}
