package app.di3;

import fp.a_2;

import login.LoginDataSource;
import login.LoginView;

/**
 * Supplies the LoginView, a LoginPresenter, over the LoginDataSource.
 */
public final class QueueFacadeFactory implements rn.c_2<LoginView> {
  private final ProcessorModule module;

  private final a_2<LoginDataSource> queueProvider;

  public QueueFacadeFactory(ProcessorModule module, a_2<LoginDataSource> queueProvider) {
    this.module = module;
    this.queueProvider = queueProvider;
  }

  @Override
  public LoginView get() {
    // Each get() fetches the data source again, so it depends on how that binding is scoped.
    return provide(module, queueProvider.get());
  }

  public static QueueFacadeFactory create(ProcessorModule module,
      a_2<LoginDataSource> queueProvider) {
    return new QueueFacadeFactory(module, queueProvider);
  }

  /**
   * Static form of get(), delegating to createQueueFacade.
   */
  public static LoginView provide(ProcessorModule module, LoginDataSource queue) {
    return rn.e_2.e(module.createQueueFacade(queue));
  }
}
