/*
 * Supplies the fingerprint SharedPreferences for injection. get() resolves a Context and passes it
 * through the static proxy to FingerprintModule.provideFingerprintPrefs. The result is the
 * module's private fingerprint file rather than the default preferences.
 */
package app.injection2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintPrefsFactory implements Factory<SharedPreferences> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintPrefsFactory(FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideFingerprintPrefs(module, contextProvider.get());
  }

    public static SharedPreferences proxyProvideFingerprintPrefs(FingerprintModule module, Context context) {
    // Throws if the module returns null, so callers of get() never see a null store.
    return Preconditions.checkNotNullFromProvides(module.provideFingerprintPrefs(context));
  }

    public static FingerprintPrefsFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintPrefsFactory(module, contextProvider);
  }
}
