package app.injection2;

import androidx.core.os.CancellationSignal;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() returns a new CancellationSignal, so each injection gets its own signal.
 */
public final class OsHelperFactory implements Factory<CancellationSignal> {
  private final FingerprintModule module;

  public OsHelperFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public CancellationSignal get() {
    return proxyProvideOsHelper(module);
  }

    /**
     * Throws if the module returns null.
     */
    public static CancellationSignal proxyProvideOsHelper(FingerprintModule modulek) {
    return Preconditions.checkNotNullFromProvides(modulek.provideOsHelper());
  }

    public static OsHelperFactory create(FingerprintModule module) {
    return new OsHelperFactory(module);
  }
}
