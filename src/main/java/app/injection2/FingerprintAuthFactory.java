/*
 * Builds a FingerprintAuthHandler for injection from four dependencies, each held as a Provider.
 * get() resolves the fingerprint manager, the SharedPreferences, the cancellation signal and the
 * availability checker. It then passes them through the static proxy to FingerprintModule, which
 * constructs the handler. The result is checked for null before it is returned.
 */
package app.injection2;

import android.content.SharedPreferences;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fingerprint2.FingerprintAuthHandler;
import fingerprint2.FingerprintAvailability;
import javax.inject.Provider;

public final class FingerprintAuthFactory implements Factory<FingerprintAuthHandler> {
  private final FingerprintModule module;

  private final Provider<FingerprintManagerCompat> fingerprintManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<CancellationSignal> cancellationSignalProvider;

  private final Provider<FingerprintAvailability> availabilityProvider;

  public FingerprintAuthFactory(FingerprintModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CancellationSignal> cancellationSignalProvider, Provider<FingerprintAvailability> availabilityProvider) {
    this.module = module;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
    this.prefsProvider = prefsProvider;
    this.cancellationSignalProvider = cancellationSignalProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public FingerprintAuthHandler get() {
    // The providers are resolved in the order of provideFingerprintAuth's parameters. Any
    // SharedPreferences provider type-checks here, so the wiring decides whether it is the
    // fingerprint file from provideFingerprintPrefs or the default preferences.
    return proxyProvideFingerprintAuth(module, fingerprintManagerProvider.get(), prefsProvider.get(), cancellationSignalProvider.get(), availabilityProvider.get());
  }

    public static FingerprintAuthHandler proxyProvideFingerprintAuth(FingerprintModule module, FingerprintManagerCompat fingerprintManager, SharedPreferences prefs, CancellationSignal cancellationSignal, FingerprintAvailability availability) {
    // A null handler from the module is turned into a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(module.provideFingerprintAuth(fingerprintManager, prefs, cancellationSignal, availability));
  }

    /**
     * Static entry point that passes the module and the four providers to the constructor in the
     * same order.
     */
    public static FingerprintAuthFactory create(FingerprintModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CancellationSignal> cancellationSignalProvider, Provider<FingerprintAvailability> availabilityProvider) {
    return new FingerprintAuthFactory(module, fingerprintManagerProvider, prefsProvider, cancellationSignalProvider, availabilityProvider);
  }
}
