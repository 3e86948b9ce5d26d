package app.di3;

import session.login.LoginManager2;

import app.prefs.UserPreferences;

import javax.inject.Provider;

/**
 * Binds LoginManager2 directly, built from user preferences.
 */
public final class NetworkMonitorFactory implements dagger.internal.Factory<LoginManager2> {
  private final ServiceModule module;

  private final Provider<UserPreferences> settingsProvider;

  public NetworkMonitorFactory(ServiceModule module, Provider<UserPreferences> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoginManager2 get() {
    // Fetches preferences on each call and returns a fresh instance. It is distinct from the one
    // bound as LoginSession.
    return provide(module, settingsProvider.get());
  }

  public static NetworkMonitorFactory create(ServiceModule module,
      Provider<UserPreferences> settingsProvider) {
    return new NetworkMonitorFactory(module, settingsProvider);
  }

  /**
   * Static form of get(), delegating to createNetworkMonitor.
   */
  public static LoginManager2 provide(ServiceModule module, UserPreferences settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createNetworkMonitor(settings));
  }
}
