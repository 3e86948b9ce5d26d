package app.di3;

import session.login.LoginSession;

import app.prefs.UserPreferences;

import javax.inject.Provider;

/**
 * Binds LoginSession to a new LoginManager2 created from user preferences.
 */
public final class NetworkStateFactory implements dagger.internal.Factory<LoginSession> {
  private final ServiceModule module;

  private final Provider<UserPreferences> settingsProvider;

  public NetworkStateFactory(ServiceModule module, Provider<UserPreferences> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoginSession get() {
    // A new LoginManager2 comes from every call. It is not the instance NetworkMonitorFactory
    // produces.
    return provide(module, settingsProvider.get());
  }

  public static NetworkStateFactory create(ServiceModule module,
      Provider<UserPreferences> settingsProvider) {
    return new NetworkStateFactory(module, settingsProvider);
  }

  /**
   * Static form of get(), delegating to createNetworkState.
   */
  public static LoginSession provide(ServiceModule module, UserPreferences settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createNetworkState(settings));
  }
}
