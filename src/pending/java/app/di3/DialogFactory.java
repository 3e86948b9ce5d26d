package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.dialog.ActionTracker;

import fp.a_2;

/**
 * Supplies ActionTracker through DialogModule.createDialog.
 */
public final class DialogFactory implements rn.c_2<ActionTracker> {
  private final DialogModule module;

  private final a_2<MyDocsRepository> sessionProvider;

  public DialogFactory(DialogModule module, a_2<MyDocsRepository> sessionProvider) {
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
      a_2<MyDocsRepository> sessionProvider) {
    return new DialogFactory(module, sessionProvider);
  }

  /**
   * Static form of get(). It returns a new tracker on each call.
   */
  public static ActionTracker provide(DialogModule module, MyDocsRepository session) {
    return rn.e_2.e(module.createDialog(session));
  }
}
