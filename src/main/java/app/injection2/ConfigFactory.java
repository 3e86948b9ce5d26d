/*
 * Supplies UserPreferences for dependency injection by handing a Context from its provider to
 * ConfigModule. get() resolves the Context on every call and goes through the static proxy, which
 * applies Dagger's not-null check. Each call therefore yields a new UserPreferences built by the
 * module.
 */
package app.injection2;

import android.content.Context;
import app.prefs.UserPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<UserPreferences> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ConfigFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    return proxyProvideConfig(module, contextProvider.get());
  }

    public static UserPreferences proxyProvideConfig(ConfigModule module, Context context) {
    // A null result from the module becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(module.provideConfig(context));
  }

    public static ConfigFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigFactory(module, contextProvider);
  }
}
