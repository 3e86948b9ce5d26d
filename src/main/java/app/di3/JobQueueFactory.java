/*
 * Dagger factory that yields a LoginDataSource by drawing a set of auth handlers, an
 * AuthRepository and a LoginManager2 from their providers and passing them to
 * ServiceModule.createJobQueue. get resolves all three providers again on every call, so whether
 * results are shared depends only on how those providers are scoped. The static provide lets
 * generated code that already holds the values bypass the providers.
 */
package app.di3;

import app.auth.AuthRepository;

import app.auth2.AuthHandler;

import session.login.LoginManager2;

import javax.inject.Provider;

import java.util.Set;

import login.LoginDataSource;

public final class JobQueueFactory implements dagger.internal.Factory<LoginDataSource> {
  private final ServiceModule module;

  private final Provider<Set<AuthHandler>> tasksProvider;

  private final Provider<AuthRepository> uploaderProvider;

  private final Provider<LoginManager2> connectionProvider;

  public JobQueueFactory(ServiceModule module, Provider<Set<AuthHandler>> tasksProvider,
      Provider<AuthRepository> uploaderProvider,
      Provider<LoginManager2> connectionProvider) {
    this.module = module;
    this.tasksProvider = tasksProvider;
    this.uploaderProvider = uploaderProvider;
    this.connectionProvider = connectionProvider;
  }

  /**
   * Providers are read in argument order (tasks, uploader, connection), and the module builds a
   * new LoginDataSource each time, with its own queue copied from the handler set.
   */
  @Override
  public LoginDataSource get() {
    return provide(module, tasksProvider.get(), uploaderProvider.get(), connectionProvider.get());
  }

  public static JobQueueFactory create(ServiceModule module,
      Provider<Set<AuthHandler>> tasksProvider, Provider<AuthRepository> uploaderProvider,
      Provider<LoginManager2> connectionProvider) {
    return new JobQueueFactory(module, tasksProvider, uploaderProvider, connectionProvider);
  }

  public static LoginDataSource provide(ServiceModule module, Set<AuthHandler> tasks,
      AuthRepository uploader, LoginManager2 connection) {
    // checkNotNullFromProvides throws if createJobQueue returns null, so a null LoginDataSource
    // fails here instead of reaching an injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createJobQueue(tasks, uploader, connection));
  }
}
