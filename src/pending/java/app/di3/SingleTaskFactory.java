package app.di3;

import app.auth2.AuthHandler;

import app.mydocs.repository.MyDocsRepository;

import fp.a_2;

/**
 * Supplies the UserDataAuthHandler, wrapped with priority 10, from the docs repository.
 */
public final class SingleTaskFactory implements rn.c_2<AuthHandler> {
  private final ServiceModule module;

  private final a_2<MyDocsRepository> dataProvider;

  public SingleTaskFactory(ServiceModule module, a_2<MyDocsRepository> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public AuthHandler get() {
    return provide(module, dataProvider.get());
  }

  public static SingleTaskFactory create(ServiceModule module,
      a_2<MyDocsRepository> dataProvider) {
    return new SingleTaskFactory(module, dataProvider);
  }

  /**
   * Delegates to createLowPriorityTask, so the priority is fixed by the module and not by this
   * factory.
   */
  public static AuthHandler provide(ServiceModule module, MyDocsRepository session) {
    return rn.e_2.e(module.createLowPriorityTask(session));
  }
}
