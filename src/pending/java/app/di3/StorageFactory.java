/*
 * Dagger factory that yields a PrintFromComputerPresenter by reading a MyDocsRepository from its
 * provider and passing it to StorageModule.createStorage. get resolves the provider again and
 * returns a new presenter each time.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import app.print.PrintFromComputerPresenter;

import javax.inject.Provider;

public final class StorageFactory implements dagger.internal.Factory<PrintFromComputerPresenter> {
  private final StorageModule module;

  private final Provider<MyDocsRepository> sessionProvider;

  public StorageFactory(StorageModule module, Provider<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PrintFromComputerPresenter get() {
    return provide(module, sessionProvider.get());
  }

  public static StorageFactory create(StorageModule module,
      Provider<MyDocsRepository> sessionProvider) {
    return new StorageFactory(module, sessionProvider);
  }

  public static PrintFromComputerPresenter provide(StorageModule module,
      MyDocsRepository session) {
    // If createStorage returns null, checkNotNullFromProvides throws instead of letting the null
    // through.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStorage(session));
  }
}
