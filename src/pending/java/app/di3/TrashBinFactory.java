package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.trash_bin.TrashBinPresenter2;

import fp.a_2;

/**
 * Builds a TrashBinPresenter2 through TrashBinModule, pulling the session and repository fresh on
 * every get().
 */
public final class TrashBinFactory implements rn.c_2<TrashBinPresenter2> {
  private final TrashBinModule module;

  private final a_2<MyDocsSession> sessionProvider;

  private final a_2<MyDocsRepository> dataProvider;

  public TrashBinFactory(TrashBinModule module,
      a_2<MyDocsSession> sessionProvider, a_2<MyDocsRepository> dataProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public TrashBinPresenter2 get() {
    // Both dependencies are fetched on each call, so nothing is cached here. Each get() yields
    // whatever the module creates from the current values.
    return provide(module, sessionProvider.get(), dataProvider.get());
  }

  public static TrashBinFactory create(TrashBinModule module,
      a_2<MyDocsSession> sessionProvider, a_2<MyDocsRepository> dataProvider) {
    return new TrashBinFactory(module, sessionProvider, dataProvider);
  }

  /**
   * Static entry so callers holding the values can build the presenter without a factory instance.
   */
  public static TrashBinPresenter2 provide(TrashBinModule module, MyDocsSession session,
      MyDocsRepository dataProvider) {
    return rn.e_2.e(module.createTrashBin(session, dataProvider));
  }
}
