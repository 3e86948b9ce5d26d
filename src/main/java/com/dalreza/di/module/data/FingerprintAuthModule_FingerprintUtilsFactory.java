/*
 * Exposes FingerprintAuthModule.fingerprintUtils as a Factory. get reads a Context from the stored
 * provider and passes it to the module, which constructs a new FingerprintUtils each time, so
 * repeated calls never share an instance.
 */
package com.dalreza.di.module.data;

import android.content.Context;

import com.dalreza.fingerprint.FingerprintUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintAuthModule_FingerprintUtilsFactory implements Factory<FingerprintUtils> {
  private final FingerprintAuthModule module;

  private final Provider<Context> contextProvider;

  public FingerprintAuthModule_FingerprintUtilsFactory(FingerprintAuthModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintUtils get() {
    return fingerprintUtils(module, contextProvider.get());
  }

  public static FingerprintAuthModule_FingerprintUtilsFactory create(FingerprintAuthModule module,
      Provider<Context> contextProvider) {
    return new FingerprintAuthModule_FingerprintUtilsFactory(module, contextProvider);
  }

  /**
   * The shared entry point for get and for direct callers. A null result from the module throws
   * NullPointerException.
   */
  public static FingerprintUtils fingerprintUtils(FingerprintAuthModule instance, Context context) {
    return Preconditions.checkNotNull(instance.fingerprintUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
