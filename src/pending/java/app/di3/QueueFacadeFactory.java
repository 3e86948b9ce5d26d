/*
 * Dagger factory that yields a LoginView by reading a LoginDataSource from its provider and
 * passing it to ProcessorModule.createQueueFacade. Every get builds a new LoginView.
 */
package app.di3;

import javax.inject.Provider;

import login.LoginDataSource;
import login.LoginView;

public final class QueueFacadeFactory implements dagger.internal.Factory<LoginView> {
  private final ProcessorModule module;

  private final Provider<LoginDataSource> queueProvider;

  public QueueFacadeFactory(ProcessorModule module, Provider<LoginDataSource> queueProvider) {
    this.module = module;
    this.queueProvider = queueProvider;
  }

  @Override
  public LoginView get() {
    return provide(module, queueProvider.get());
  }

  public static QueueFacadeFactory create(ProcessorModule module,
      Provider<LoginDataSource> queueProvider) {
    return new QueueFacadeFactory(module, queueProvider);
  }

  /**
   * checkNotNullFromProvides throws if createQueueFacade returns null, so a null LoginView is
   * never injected.
   */
  public static LoginView provide(ProcessorModule module, LoginDataSource queue) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createQueueFacade(queue));
  }
}
