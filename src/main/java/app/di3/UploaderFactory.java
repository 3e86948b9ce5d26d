package app.di3;

import android.content.Context;

import app.api.ApiRepository;

import app.auth.AuthRepository;

import session.login.LoginSession;

import javax.inject.Provider;

/**
 * Builds the AuthRepository through ServiceModule from a context, the API repository and the login
 * session.
 */
public final class UploaderFactory implements dagger.internal.Factory<AuthRepository> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiRepository> serviceProvider;

  private final Provider<LoginSession> settingsProvider;

  public UploaderFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<ApiRepository> serviceProvider,
      Provider<LoginSession> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthRepository get() {
    // All three dependencies are pulled on every get(), so each call passes the current instances
    // to the module.
    return provide(module, contextProvider.get(), serviceProvider.get(), settingsProvider.get());
  }

  public static UploaderFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<ApiRepository> serviceProvider,
      Provider<LoginSession> settingsProvider) {
    return new UploaderFactory(module, contextProvider, serviceProvider, settingsProvider);
  }

  /**
   * Static form for callers that already hold the arguments. It returns the module's result after
   * passing it through Preconditions.checkNotNullFromProvides.
   */
  public static AuthRepository provide(ServiceModule module, Context context,
      ApiRepository rest, LoginSession settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUploader(context, rest, settings));
  }
}
