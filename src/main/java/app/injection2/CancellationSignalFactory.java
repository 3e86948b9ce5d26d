/*
 * Hands out the CancellationSignal that FingerprintModule provides. With no other dependencies,
 * get() simply asks the module each time and rejects a null with a NullPointerException.
 */
package app.injection2;

import androidx.core.os.CancellationSignal;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancellationSignalFactory implements Factory<CancellationSignal> {
  private final FingerprintModule module;

  public CancellationSignalFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public CancellationSignal get() {
    return proxyProvideCancellationSignal(module);
  }

    public static CancellationSignal proxyProvideCancellationSignal(FingerprintModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCancellationSignal());
  }

    /**
     * Binds the factory to one module instance.
     */
    public static CancellationSignalFactory create(FingerprintModule module) {
    return new CancellationSignalFactory(module);
  }
}
