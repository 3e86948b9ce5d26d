/*
 * Adapts ApiModule.apiServerInterface to Dagger's Factory. get() takes a Retrofit from its
 * provider and passes it with the stored module to the static method. That method asks the module
 * to create the API proxy and throws if the result is null.
 */
package com.dalreza.di.module.network;

import com.dalreza.network.ApiServerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ApiServerInterfaceFactory implements Factory<ApiServerInterface> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ApiServerInterfaceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiServerInterface get() {
    return apiServerInterface(module, retrofitProvider.get());
  }

  public static ApiModule_ApiServerInterfaceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ApiServerInterfaceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point for callers that already hold a Retrofit. The module calls retrofit.create
   * every time, so repeated calls return distinct proxy objects.
   */
  public static ApiServerInterface apiServerInterface(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.apiServerInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
