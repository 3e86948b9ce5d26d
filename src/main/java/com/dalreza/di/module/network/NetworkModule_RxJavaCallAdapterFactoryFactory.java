/*
 * Adapts NetworkModule.rxJavaCallAdapterFactory to Dagger's Factory. get() forwards the stored
 * module to the static method, which returns the module's result or throws a NullPointerException
 * on null.
 */
package com.dalreza.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_RxJavaCallAdapterFactoryFactory
    implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_RxJavaCallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return rxJavaCallAdapterFactory(module);
  }

  public static NetworkModule_RxJavaCallAdapterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_RxJavaCallAdapterFactoryFactory(module);
  }

  /**
   * The module calls RxJava2CallAdapterFactory.create(). Its adapters let Retrofit methods return
   * RxJava2 types, which run synchronously unless subscribed on a scheduler.
   */
  public static RxJava2CallAdapterFactory rxJavaCallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.rxJavaCallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
