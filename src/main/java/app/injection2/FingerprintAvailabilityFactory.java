/*
 * Resolves the Context provider on each request and passes that Context to FingerprintModule. A
 * null result from the module raises an exception instead of being returned. The static create and
 * proxy methods let callers build the factory or get the value without holding an instance.
 */
package app.injection2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fingerprint2.FingerprintAvailability;
import javax.inject.Provider;

/**
 * Each get() creates a new FingerprintAvailability from the current Context.
 */
public final class FingerprintAvailabilityFactory implements Factory<FingerprintAvailability> {
  private final FingerprintModule module;

  /**
   * The Context is read at get() time, not at construction, so each call uses whatever the
   * provider currently supplies.
   */
  private final Provider<Context> contextProvider;

  public FingerprintAvailabilityFactory(FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintAvailability get() {
    return proxyProvideFingerprintAvailability(module, contextProvider.get());
  }

    /**
     * Throws if the module returns null.
     */
    public static FingerprintAvailability proxyProvideFingerprintAvailability(FingerprintModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFingerprintAvailability(context));
  }

    /**
     * Only stores the module and provider; nothing is resolved until get() is called.
     */
    public static FingerprintAvailabilityFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintAvailabilityFactory(module, contextProvider);
  }
}
