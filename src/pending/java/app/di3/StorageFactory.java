package app.di3;

import app.mydocs.repository.MyDocsRepository;

import app.print.PrintFromComputerPresenter;

import fp.a_2;

/**
 * Supplies PrintFromComputerPresenter through StorageModule.
 */
public final class StorageFactory implements rn.c_2<PrintFromComputerPresenter> {
  private final StorageModule module;

  private final a_2<MyDocsRepository> sessionProvider;

  public StorageFactory(StorageModule module, a_2<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PrintFromComputerPresenter get() {
    // The repository is fetched on every get(), and each call yields a new presenter.
    return provide(module, sessionProvider.get());
  }

  public static StorageFactory create(StorageModule module,
      a_2<MyDocsRepository> sessionProvider) {
    return new StorageFactory(module, sessionProvider);
  }

  /**
   * Static form of get(), delegating to createStorage.
   */
  public static PrintFromComputerPresenter provide(StorageModule module,
      MyDocsRepository session) {
    return rn.e_2.e(module.createStorage(session));
  }
}
