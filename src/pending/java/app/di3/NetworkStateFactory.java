package app.di3;

import session.login.LoginSession;

import app.prefs.UserPreferences;

import fp.a_2;

/**
 * Binds LoginSession to a new LoginManager2 created from user preferences.
 */
public final class NetworkStateFactory implements rn.c_2<LoginSession> {
  private final ServiceModule module;

  private final a_2<UserPreferences> settingsProvider;

  public NetworkStateFactory(ServiceModule module, a_2<UserPreferences> settingsProvider) {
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
      a_2<UserPreferences> settingsProvider) {
    return new NetworkStateFactory(module, settingsProvider);
  }

  /**
   * Static form of get(), delegating to createNetworkState.
   */
  public static LoginSession provide(ServiceModule module, UserPreferences settings) {
    return rn.e_2.e(module.createNetworkState(settings));
  }
}
