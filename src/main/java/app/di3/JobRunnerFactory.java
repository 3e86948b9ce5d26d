/*
 * Dagger factory that yields a LoginInteractor by drawing the auth handler set, an AuthRepository
 * and a LoginManager2 from their providers and passing them to ServiceModule.createJobRunner. It
 * takes the same three inputs as the LoginDataSource factory but calls a different module method.
 * Each get resolves the providers again and builds a new interactor.
 */
package app.di3;

import app.auth.AuthRepository;

import app.auth2.AuthHandler;

import app.auth.login.LoginInteractor;

import session.login.LoginManager2;

import javax.inject.Provider;

import java.util.Set;

public final class JobRunnerFactory implements dagger.internal.Factory<LoginInteractor> {
  private final ServiceModule module;

  private final Provider<Set<AuthHandler>> tasksProvider;

  private final Provider<AuthRepository> uploaderProvider;

  private final Provider<LoginManager2> connectionProvider;

  public JobRunnerFactory(ServiceModule module, Provider<Set<AuthHandler>> tasksProvider,
      Provider<AuthRepository> uploaderProvider,
      Provider<LoginManager2> connectionProvider) {
    this.module = module;
    this.tasksProvider = tasksProvider;
    this.uploaderProvider = uploaderProvider;
    this.connectionProvider = connectionProvider;
  }

  /**
   * The three providers are queried fresh on each call, in the order tasks, uploader, connection,
   * matching the parameter order of provide.
   */
  @Override
  public LoginInteractor get() {
    return provide(module, tasksProvider.get(), uploaderProvider.get(), connectionProvider.get());
  }

  public static JobRunnerFactory create(ServiceModule module,
      Provider<Set<AuthHandler>> tasksProvider, Provider<AuthRepository> uploaderProvider,
      Provider<LoginManager2> connectionProvider) {
    return new JobRunnerFactory(module, tasksProvider, uploaderProvider, connectionProvider);
  }

  public static LoginInteractor provide(ServiceModule module, Set<AuthHandler> tasks,
      AuthRepository uploader, LoginManager2 connection) {
    // A null result from createJobRunner makes checkNotNullFromProvides throw, so callers never
    // receive a null LoginInteractor.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createJobRunner(tasks, uploader, connection));
  }
}
