package app.di3;

import app.auth.AuthRepository;

import app.auth2.AuthHandler;

import app.auth.login.LoginInteractor;

import session.login.LoginManager2;

import fp.a_2;

import java.util.Set;

/**
 * Builds the LoginInteractor from the same inputs as JobQueueFactory but through createJobRunner.
 */
public final class JobRunnerFactory implements rn.c_2<LoginInteractor> {
  private final ServiceModule module;

  private final a_2<Set<AuthHandler>> tasksProvider;

  private final a_2<AuthRepository> uploaderProvider;

  private final a_2<LoginManager2> connectionProvider;

  public JobRunnerFactory(ServiceModule module, a_2<Set<AuthHandler>> tasksProvider,
      a_2<AuthRepository> uploaderProvider,
      a_2<LoginManager2> connectionProvider) {
    this.module = module;
    this.tasksProvider = tasksProvider;
    this.uploaderProvider = uploaderProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public LoginInteractor get() {
    // Each get() creates a new interactor with its own queue. Two interactors never share handler
    // state through the queue.
    return provide(module, tasksProvider.get(), uploaderProvider.get(), connectionProvider.get());
  }

  public static JobRunnerFactory create(ServiceModule module,
      a_2<Set<AuthHandler>> tasksProvider, a_2<AuthRepository> uploaderProvider,
      a_2<LoginManager2> connectionProvider) {
    return new JobRunnerFactory(module, tasksProvider, uploaderProvider, connectionProvider);
  }

  /**
   * Static form of get(). Every handler in the set must be mutually comparable, because the module
   * copies the set into a PriorityQueue.
   */
  public static LoginInteractor provide(ServiceModule module, Set<AuthHandler> tasks,
      AuthRepository uploader, LoginManager2 connection) {
    return rn.e_2.e(module.createJobRunner(tasks, uploader, connection));
  }
}
