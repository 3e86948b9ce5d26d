package app.injection2;

import android.content.SharedPreferences;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fingerprint2.FingerprintAuthHandler;
import fingerprint2.FingerprintAvailability;
import javax.inject.Provider;

/**
 * Builds a new FingerprintAuthHandler on every get(), pulling each dependency from its own
 * provider at that moment.
 */
public final class FingerprintAuthFactory implements Factory<FingerprintAuthHandler> {
  private final FingerprintModule module;

  private final Provider<FingerprintManagerCompat> fingerprintManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<CancellationSignal> osHelperProvider;

  /**
   * Supplies the FingerprintAvailability that becomes the handler's last argument.
   */
  private final Provider<FingerprintAvailability> storeProvider;

  public FingerprintAuthFactory(FingerprintModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CancellationSignal> osHelperProvider, Provider<FingerprintAvailability> storeProvider) {
    this.module = module;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
    this.prefsProvider = prefsProvider;
    this.osHelperProvider = osHelperProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FingerprintAuthHandler get() {
    // The arguments follow the order of provideFingerprintAuth's parameters: manager, prefs,
    // signal, availability.
    return proxyProvideFingerprintAuth(module, fingerprintManagerProvider.get(), prefsProvider.get(), osHelperProvider.get(), storeProvider.get());
  }

    /**
     * This is also the static path used when the caller already holds the dependencies. A null
     * result from the module throws.
     */
    public static FingerprintAuthHandler proxyProvideFingerprintAuth(FingerprintModule modulek, FingerprintManagerCompat fingerprintManagerk, SharedPreferences prefsk, CancellationSignal osHelperk, FingerprintAvailability availabilityk) {
    return Preconditions.checkNotNullFromProvides(modulek.provideFingerprintAuth(fingerprintManagerk, prefsk, osHelperk, availabilityk));
  }

    public static FingerprintAuthFactory create(FingerprintModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CancellationSignal> osHelperProvider, Provider<FingerprintAvailability> storeProvider) {
    return new FingerprintAuthFactory(module, fingerprintManagerProvider, prefsProvider, osHelperProvider, storeProvider);
  }
}
