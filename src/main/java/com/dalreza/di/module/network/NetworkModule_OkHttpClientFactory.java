/*
 * Dagger factory for the OkHttpClient; each get() takes an HttpLoggingInterceptor from its
 * provider and hands it to NetworkModule.okHttpClient through the static helper.
 */
package com.dalreza.di.module.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Asked on each get(), so the client is built with whatever interceptor the logging binding
   * yields at that moment.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient okHttpClient(NetworkModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.okHttpClient(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
