/*
 * Dagger factory that yields a TrashBinPresenter2 by reading a MyDocsSession and a
 * MyDocsRepository from their providers and passing them to TrashBinModule.createTrashBin. Both
 * providers are resolved on every get, and each call builds a new presenter.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.trash_bin.TrashBinPresenter2;

import javax.inject.Provider;

public final class TrashBinFactory implements dagger.internal.Factory<TrashBinPresenter2> {
  private final TrashBinModule module;

  private final Provider<MyDocsSession> sessionProvider;

  private final Provider<MyDocsRepository> dataProvider;

  public TrashBinFactory(TrashBinModule module,
      Provider<MyDocsSession> sessionProvider, Provider<MyDocsRepository> dataProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * The session is read first and the repository second, matching the parameter order of provide
   * and createTrashBin.
   */
  @Override
  public TrashBinPresenter2 get() {
    return provide(module, sessionProvider.get(), dataProvider.get());
  }

  public static TrashBinFactory create(TrashBinModule module,
      Provider<MyDocsSession> sessionProvider, Provider<MyDocsRepository> dataProvider) {
    return new TrashBinFactory(module, sessionProvider, dataProvider);
  }

  public static TrashBinPresenter2 provide(TrashBinModule module, MyDocsSession session,
      MyDocsRepository dataProvider) {
    // A null from createTrashBin makes checkNotNullFromProvides throw, so no null presenter is
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTrashBin(session, dataProvider));
  }
}
