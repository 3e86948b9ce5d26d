/*
 * Dagger factory for the SharedPreferences bound by SharedPrefModule; each get() takes a Context
 * from its provider and passes it to the module's sharedPreferences method via the static helper.
 */
package com.dalreza.di.module.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPrefModule module;

  /**
   * Asked on every get(), so the Context is resolved at request time rather than at construction.
   */
  private final Provider<Context> contextProvider;

  public SharedPrefModule_SharedPreferencesFactory(SharedPrefModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return sharedPreferences(module, contextProvider.get());
  }

  public static SharedPrefModule_SharedPreferencesFactory create(SharedPrefModule module, Provider<Context> contextProvider) {
    return new SharedPrefModule_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences sharedPreferences(SharedPrefModule instance, Context context) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.sharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
