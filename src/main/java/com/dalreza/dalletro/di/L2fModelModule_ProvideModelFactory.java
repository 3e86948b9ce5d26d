/*
 * Dagger factory that calls L2fModelModule.provideModel with an API helper and storage taken from
 * their providers on every get. The static provideModel rejects a null result with
 * NullPointerException. The factory caches nothing itself; DaggerL2fComponent wraps it in
 * DoubleCheck, so within one component the module method runs once.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.L2fContract;
import com.dalreza.dalletro.model.L2fStorage;
import com.dalreza.network.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fModelModule_ProvideModelFactory implements Factory<L2fContract.L2fModel> {
  private final L2fModelModule module;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<L2fStorage> storageProvider;

  public L2fModelModule_ProvideModelFactory(
      L2fModelModule module,
      Provider<ApiHelper> apiHelperProvider,
      Provider<L2fStorage> storageProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public L2fContract.L2fModel get() {
    // Arguments are evaluated left to right, so the API helper is fetched first, then the storage,
    // then the module call, which also records the model on the module.
    return provideModel(module, apiHelperProvider.get(), storageProvider.get());
  }

  public static L2fModelModule_ProvideModelFactory create(
      L2fModelModule module,
      Provider<ApiHelper> apiHelperProvider,
      Provider<L2fStorage> storageProvider) {
    return new L2fModelModule_ProvideModelFactory(module, apiHelperProvider, storageProvider);
  }

  public static L2fContract.L2fModel provideModel(
      L2fModelModule instance, ApiHelper apiHelper, L2fStorage storage) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiHelper, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
