/*
 * Exposes FingerprintAuthModule.fingerprintManagerCompat as a Factory. Each get asks the stored
 * Context provider for a context and passes it to the module, which calls
 * FingerprintManagerCompat.from; the result is then null-checked. No instance is cached, so the
 * Context provider is consulted on every call.
 */
package com.dalreza.di.module.data;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintAuthModule_FingerprintManagerCompatFactory implements Factory<FingerprintManagerCompat> {
  private final FingerprintAuthModule module;

  private final Provider<Context> contextProvider;

  public FingerprintAuthModule_FingerprintManagerCompatFactory(FingerprintAuthModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManagerCompat get() {
    return fingerprintManagerCompat(module, contextProvider.get());
  }

  public static FingerprintAuthModule_FingerprintManagerCompatFactory create(
      FingerprintAuthModule module, Provider<Context> contextProvider) {
    return new FingerprintAuthModule_FingerprintManagerCompatFactory(module, contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider. A null from the module throws
   * NullPointerException.
   */
  public static FingerprintManagerCompat fingerprintManagerCompat(FingerprintAuthModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.fingerprintManagerCompat(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
