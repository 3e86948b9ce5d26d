/*
 * Dagger factory for the SharedPreferences bound by FingerprintAuthModule; each get() takes a
 * Context from its provider and hands it to the module's sharedPreferences method through the
 * static helper.
 */
package com.dalreza.di.module.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintAuthModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final FingerprintAuthModule module;

  /**
   * Asked on every get(), so the Context is looked up when the preferences are requested, not when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  public FingerprintAuthModule_SharedPreferencesFactory(FingerprintAuthModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return sharedPreferences(module, contextProvider.get());
  }

  public static FingerprintAuthModule_SharedPreferencesFactory create(FingerprintAuthModule module,
      Provider<Context> contextProvider) {
    return new FingerprintAuthModule_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences sharedPreferences(FingerprintAuthModule instance, Context context) {
    // Throws a NullPointerException with this message when the module returns null preferences.
    return Preconditions.checkNotNull(instance.sharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
