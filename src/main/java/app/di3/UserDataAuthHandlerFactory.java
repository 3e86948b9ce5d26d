/*
 * Supplies an AuthHandler built from the MyDocsRepository by
 * ServiceModule.createUserDataAuthHandler. It has the same AuthHandler type the Google and
 * Facebook factories produce.
 */
package app.di3;

import app.auth2.AuthHandler;

import app.mydocs.repository.MyDocsRepository;

import javax.inject.Provider;

public final class UserDataAuthHandlerFactory implements dagger.internal.Factory<AuthHandler> {
  private final ServiceModule module;

  private final Provider<MyDocsRepository> repositoryProvider;

  public UserDataAuthHandlerFactory(ServiceModule module, Provider<MyDocsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthHandler get() {
    // The repository is requested from its provider on every call.
    return provide(module, repositoryProvider.get());
  }

  public static UserDataAuthHandlerFactory create(ServiceModule module,
      Provider<MyDocsRepository> repositoryProvider) {
    // Records the provider without resolving it.
    return new UserDataAuthHandlerFactory(module, repositoryProvider);
  }

  /**
   * Delegates to createUserDataAuthHandler, so the priority is fixed by the module and not by this
   * factory.
   */
  public static AuthHandler provide(ServiceModule module, MyDocsRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUserDataAuthHandler(repository));
  }
}
