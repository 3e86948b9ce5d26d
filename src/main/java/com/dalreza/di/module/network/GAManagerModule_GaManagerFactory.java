/*
 * Adapts GAManagerModule.gaManager to Dagger's Factory. get() takes a Context from its provider on
 * every call and passes it with the stored module to the static method. That method builds the
 * manager and throws a NullPointerException if the result is null.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import com.dratavo.ga.GAManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GAManagerModule_GaManagerFactory implements Factory<GAManager> {
  private final GAManagerModule module;

  private final Provider<Context> contextProvider;

  public GAManagerModule_GaManagerFactory(
      GAManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GAManager get() {
    return gaManager(module, contextProvider.get());
  }

  public static GAManagerModule_GaManagerFactory create(
      GAManagerModule module, Provider<Context> contextProvider) {
    return new GAManagerModule_GaManagerFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. Each call creates a separate GAManager.
   */
  public static GAManager gaManager(GAManagerModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.gaManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
