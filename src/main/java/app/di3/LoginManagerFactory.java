/*
 * Creates a LoginManager2 from UserPreferences through ServiceModule.createLoginManager, resolving
 * the preferences provider anew on each get().
 */
package app.di3;

import session.login.LoginManager2;

import app.prefs.UserPreferences;

import javax.inject.Provider;

public final class LoginManagerFactory implements dagger.internal.Factory<LoginManager2> {
  private final ServiceModule module;

  /**
   * Same input type as LoginSessionFactory: both build from UserPreferences alone.
   */
  private final Provider<UserPreferences> preferencesProvider;

  public LoginManagerFactory(ServiceModule module, Provider<UserPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginManager2 get() {
    return provide(module, preferencesProvider.get());
  }

  public static LoginManagerFactory create(ServiceModule module,
      Provider<UserPreferences> preferencesProvider) {
    // Holds the provider unresolved until get().
    return new LoginManagerFactory(module, preferencesProvider);
  }

  /**
   * Static form of get(), delegating to createLoginManager.
   */
  public static LoginManager2 provide(ServiceModule module, UserPreferences preferences) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLoginManager(preferences));
  }
}
