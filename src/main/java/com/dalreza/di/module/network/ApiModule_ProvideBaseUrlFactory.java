/*
 * Dagger factory for the base URL string; each get() takes a Context from its provider and lets
 * ApiModule.provideBaseUrl compute the URL from it.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  /**
   * Queried on every get(), so the URL is derived from the Context current at that call.
   */
  private final Provider<Context> contextProvider;

  public ApiModule_ProvideBaseUrlFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideBaseUrl(module, contextProvider.get());
  }

  public static ApiModule_ProvideBaseUrlFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideBaseUrlFactory(module, contextProvider);
  }

  public static String provideBaseUrl(ApiModule instance, Context context) {
    // A null URL from the module throws a NullPointerException with this message instead of
    // reaching Retrofit.
    return Preconditions.checkNotNull(instance.provideBaseUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
