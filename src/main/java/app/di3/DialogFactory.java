package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.dialog.ActionTracker;

import javax.inject.Provider;

/**
 * Supplies ActionTracker through DialogModule.createDialog.
 */
public final class DialogFactory implements dagger.internal.Factory<ActionTracker> {
  private final DialogModule module;

  private final Provider<MyDocsRepository> sessionProvider;

  public DialogFactory(DialogModule module, Provider<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ActionTracker get() {
    // The repository is fetched on every get() even though createDialog builds the tracker without
    // it.
    return provide(module, sessionProvider.get());
  }

  public static DialogFactory create(DialogModule module,
      Provider<MyDocsRepository> sessionProvider) {
    return new DialogFactory(module, sessionProvider);
  }

  /**
   * Static form of get(). It returns a new tracker on each call.
   */
  public static ActionTracker provide(DialogModule module, MyDocsRepository session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDialog(session));
  }
}
