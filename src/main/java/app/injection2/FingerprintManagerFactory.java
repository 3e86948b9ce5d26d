/*
 * Supplies FingerprintManagerCompat for injection. get() resolves a Context and passes it through
 * the static proxy to FingerprintModule.provideFingerprintManager, whose result is checked for
 * null.
 */
package app.injection2;

import android.content.Context;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintManagerFactory implements Factory<FingerprintManagerCompat> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintManagerFactory(FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManagerCompat get() {
    return proxyProvideFingerprintManager(module, contextProvider.get());
  }

    public static FingerprintManagerCompat proxyProvideFingerprintManager(FingerprintModule module, Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at injection
    // time rather than at first use.
    return Preconditions.checkNotNullFromProvides(module.provideFingerprintManager(context));
  }

    public static FingerprintManagerFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintManagerFactory(module, contextProvider);
  }
}
