/*
 * Dagger factory for the GsonConverterFactory; get() delegates to the static helper, which calls
 * NetworkModule.gsonConverterFactory and checks the result.
 */
package com.dalreza.di.module.network;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_GsonConverterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return gsonConverterFactory(module);
  }

  public static NetworkModule_GsonConverterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_GsonConverterFactoryFactory(module);
  }

  public static GsonConverterFactory gsonConverterFactory(NetworkModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.gsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
