package app.di3;

import app.auth2.AuthHandler;

import app.mydocs.repository.MyDocsRepository;

import javax.inject.Provider;

/**
 * Supplies the UserDataAuthHandler, wrapped with priority 10, from the docs repository.
 */
public final class SingleTaskFactory implements dagger.internal.Factory<AuthHandler> {
  private final ServiceModule module;

  private final Provider<MyDocsRepository> dataProvider;

  public SingleTaskFactory(ServiceModule module, Provider<MyDocsRepository> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public AuthHandler get() {
    return provide(module, dataProvider.get());
  }

  public static SingleTaskFactory create(ServiceModule module,
      Provider<MyDocsRepository> dataProvider) {
    return new SingleTaskFactory(module, dataProvider);
  }

  /**
   * Delegates to createLowPriorityTask, so the priority is fixed by the module and not by this
   * factory.
   */
  public static AuthHandler provide(ServiceModule module, MyDocsRepository session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLowPriorityTask(session));
  }
}
