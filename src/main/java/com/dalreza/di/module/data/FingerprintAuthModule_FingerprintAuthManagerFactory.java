/*
 * Adapts FingerprintAuthModule.fingerprintAuthManager to a Factory. The four providers, for the
 * platform fingerprint manager, the preferences, the cancellation signal and FingerprintUtils, are
 * stored at construction. get resolves them in that order, then calls the static method, which
 * delegates to the module and null-checks the manager. Nothing is memoized, so each get builds a
 * new manager from fresh dependency values.
 */
package com.dalreza.di.module.data;

import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dalreza.fingerprint.FingerprintAuthManager;
import com.dalreza.fingerprint.FingerprintUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintAuthModule_FingerprintAuthManagerFactory implements Factory<FingerprintAuthManager> {
  private final FingerprintAuthModule module;

  private final Provider<FingerprintManagerCompat> fingerprintManagerProvider;

  /**
   * The qualifier is not visible here: get uses whatever SharedPreferences provider was passed in.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * When this provider reaches the module's unscoped cancellationSignal binding, each manager gets
   * its own new signal.
   */
  private final Provider<CancellationSignal> cancellationSignalProvider;

  private final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public FingerprintAuthModule_FingerprintAuthManagerFactory(FingerprintAuthModule module,
      Provider<FingerprintManagerCompat> fingerprintManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CancellationSignal> cancellationSignalProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    this.module = module;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cancellationSignalProvider = cancellationSignalProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
  }

  @Override
  public FingerprintAuthManager get() {
    return fingerprintAuthManager(module, fingerprintManagerProvider.get(), sharedPreferencesProvider.get(), cancellationSignalProvider.get(), fingerprintUtilsProvider.get());
  }

  public static FingerprintAuthModule_FingerprintAuthManagerFactory create(
      FingerprintAuthModule module, Provider<FingerprintManagerCompat> fingerprintManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CancellationSignal> cancellationSignalProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    return new FingerprintAuthModule_FingerprintAuthManagerFactory(module, fingerprintManagerProvider, sharedPreferencesProvider, cancellationSignalProvider, fingerprintUtilsProvider);
  }

  /**
   * Also callable directly with ready arguments. A null manager from the module throws
   * NullPointerException carrying the message below.
   */
  public static FingerprintAuthManager fingerprintAuthManager(FingerprintAuthModule instance,
      FingerprintManagerCompat fingerprintManagerCompat, SharedPreferences preferences,
      CancellationSignal cancellationSignal, FingerprintUtils fingerprintUtils) {
    return Preconditions.checkNotNull(instance.fingerprintAuthManager(fingerprintManagerCompat, preferences, cancellationSignal, fingerprintUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
