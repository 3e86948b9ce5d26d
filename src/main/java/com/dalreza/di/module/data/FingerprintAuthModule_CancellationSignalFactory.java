/*
 * Wraps FingerprintAuthModule.cancellationSignal as a Factory with no dependencies. Every get asks
 * the module again, so each call yields a new CancellationSignal rather than a shared one. A null
 * result throws NullPointerException.
 */
package com.dalreza.di.module.data;

import androidx.core.os.CancellationSignal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FingerprintAuthModule_CancellationSignalFactory implements Factory<CancellationSignal> {
  private final FingerprintAuthModule module;

  public FingerprintAuthModule_CancellationSignalFactory(FingerprintAuthModule module) {
    this.module = module;
  }

  @Override
  public CancellationSignal get() {
    return cancellationSignal(module);
  }

  public static FingerprintAuthModule_CancellationSignalFactory create(
      FingerprintAuthModule module) {
    return new FingerprintAuthModule_CancellationSignalFactory(module);
  }

  /**
   * Callable directly with a module instance when no factory object is needed.
   */
  public static CancellationSignal cancellationSignal(FingerprintAuthModule instance) {
    return Preconditions.checkNotNull(instance.cancellationSignal(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
