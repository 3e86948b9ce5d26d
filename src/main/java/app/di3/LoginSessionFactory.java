/*
 * Builds the LoginSession that AuthRepositoryFactory and GoogleAuthPolicyFactory take as input,
 * from UserPreferences via ServiceModule.createLoginSession.
 */
package app.di3;

import session.login.LoginSession;

import app.prefs.UserPreferences;

import javax.inject.Provider;

public final class LoginSessionFactory implements dagger.internal.Factory<LoginSession> {
  private final ServiceModule module;

  /**
   * Resolved on every get(), so each session is built from whatever preferences the provider
   * returns at that moment.
   */
  private final Provider<UserPreferences> preferencesProvider;

  public LoginSessionFactory(ServiceModule module, Provider<UserPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginSession get() {
    // A new LoginManager2 comes from every call. It is not the instance LoginManagerFactory
    // produces.
    return provide(module, preferencesProvider.get());
  }

  public static LoginSessionFactory create(ServiceModule module,
      Provider<UserPreferences> preferencesProvider) {
    // Stores the preferences provider, which is first called from get().
    return new LoginSessionFactory(module, preferencesProvider);
  }

  /**
   * Static form of get(), delegating to createLoginSession.
   */
  public static LoginSession provide(ServiceModule module, UserPreferences preferences) {
    // A null session from the module becomes a NullPointerException via checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLoginSession(preferences));
  }
}
