/*
 * Supplies the app's default SharedPreferences for injection. get() pulls a Context from the
 * provider and hands it to DefaultPrefsModule through the static proxy.
 */
package app.injection2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DefaultPrefsFactory implements Factory<SharedPreferences> {
  private final DefaultPrefsModule module;

  private final Provider<Context> contextProvider;

  public DefaultPrefsFactory(DefaultPrefsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideDefaultPrefs(module, contextProvider.get());
  }

    public static SharedPreferences proxyProvideDefaultPrefs(DefaultPrefsModule module, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // SharedPreferences.
    return Preconditions.checkNotNullFromProvides(module.provideDefaultPrefs(context));
  }

    public static DefaultPrefsFactory create(DefaultPrefsModule module,
      Provider<Context> contextProvider) {
    return new DefaultPrefsFactory(module, contextProvider);
  }
}
