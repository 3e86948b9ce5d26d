/*
 * Builds an AuthRepository through ServiceModule.createAuthRepository, drawing a Context,
 * ApiRepository and LoginSession from their providers on each get() and rejecting a null result.
 * The factory keeps only the module and providers, so no repository is held between calls.
 */
package app.di3;

import android.content.Context;

import app.api.ApiRepository;

import app.auth.AuthRepository;

import session.login.LoginSession;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements dagger.internal.Factory<AuthRepository> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<LoginSession> loginSessionProvider;

  public AuthRepositoryFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<ApiRepository> apiRepositoryProvider,
      Provider<LoginSession> loginSessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public AuthRepository get() {
    // The providers are called left to right, context first and login session last, each time a
    // repository is requested.
    return provide(module, contextProvider.get(), apiRepositoryProvider.get(), loginSessionProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static AuthRepositoryFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<ApiRepository> apiRepositoryProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new AuthRepositoryFactory(module, contextProvider, apiRepositoryProvider, loginSessionProvider);
  }

  /**
   * Static form for callers that already hold the arguments. It returns the module's result after
   * passing it through Preconditions.checkNotNullFromProvides.
   */
  public static AuthRepository provide(ServiceModule module, Context context,
      ApiRepository apiRepository, LoginSession loginSession) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAuthRepository(context, apiRepository, loginSession));
  }
}
