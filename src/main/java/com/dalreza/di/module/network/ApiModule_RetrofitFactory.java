/*
 * Dagger factory for the app's Retrofit instance: each get() pulls the base URL, the RxJava2 call
 * adapter factory, the Gson converter factory and the OkHttpClient from their providers and passes
 * all four to ApiModule.retrofit through the static helper, which checks the result for null.
 */
package com.dalreza.di.module.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<String> baseUrlStrProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_RetrofitFactory(ApiModule module, Provider<String> baseUrlStrProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.baseUrlStrProvider = baseUrlStrProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are asked in parameter order on every call; the factory itself caches nothing, so
    // whether the same Retrofit comes back depends on how the component scopes this binding.
    return retrofit(module, baseUrlStrProvider.get(), rxJava2CallAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_RetrofitFactory create(ApiModule module, Provider<String> baseUrlStrProvider, Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_RetrofitFactory(module, baseUrlStrProvider, rxJava2CallAdapterFactoryProvider, gsonConverterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit retrofit(ApiModule instance, String baseUrlStr, RxJava2CallAdapterFactory rxJava2CallAdapterFactory, GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.retrofit(baseUrlStr, rxJava2CallAdapterFactory, gsonConverterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
