package app.injection2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fingerprint2.FingerprintAvailability;
import javax.inject.Provider;

/**
 * Each get() creates a new FingerprintAvailability from the current Context.
 */
public final class FingerprintStoreFactory implements Factory<FingerprintAvailability> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintStoreFactory(FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintAvailability get() {
    return proxyProvideFingerprintStore(module, contextProvider.get());
  }

    /**
     * Throws if the module returns null.
     */
    public static FingerprintAvailability proxyProvideFingerprintStore(FingerprintModule modulek, Context contextk) {
    return Preconditions.checkNotNullFromProvides(modulek.provideFingerprintStore(contextk));
  }

    public static FingerprintStoreFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintStoreFactory(module, contextProvider);
  }
}
