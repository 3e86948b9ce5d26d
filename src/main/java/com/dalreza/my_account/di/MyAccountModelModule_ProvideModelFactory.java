/*
 * Supplies a MyAccountModel by pulling each dependency from its provider and passing them to the
 * module's provideModel. The component wraps this factory in DoubleCheck, so its get normally runs
 * once per component. The static provideModel can also be called directly without a factory
 * instance.
 */
package com.dalreza.my_account.di;

import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;
import com.dalreza.my_account.model.database.MyAccountStorage;
import com.dalreza.network.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModelModule_ProvideModelFactory implements Factory<MyAccountModel> {
  private final MyAccountModelModule module;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<MyAccountStorage> storageProvider;

  private final Provider<GAManager> gamanagerProvider;

  public MyAccountModelModule_ProvideModelFactory(MyAccountModelModule module,
      Provider<ApiHelper> apiHelperProvider, Provider<MyAccountStorage> storageProvider,
      Provider<GAManager> gamanagerProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
    this.storageProvider = storageProvider;
    this.gamanagerProvider = gamanagerProvider;
  }

  @Override
  public MyAccountModel get() {
    // Asks all three providers on each call. With a caching storage provider, repeated gets would
    // share one storage but still produce new models.
    return provideModel(module, apiHelperProvider.get(), storageProvider.get(), gamanagerProvider.get());
  }

  public static MyAccountModelModule_ProvideModelFactory create(MyAccountModelModule module,
      Provider<ApiHelper> apiHelperProvider, Provider<MyAccountStorage> storageProvider,
      Provider<GAManager> gamanagerProvider) {
    return new MyAccountModelModule_ProvideModelFactory(module, apiHelperProvider, storageProvider, gamanagerProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException, because the provides method is
   * not marked nullable.
   */
  public static MyAccountModel provideModel(MyAccountModelModule instance, ApiHelper apiHelper,
      MyAccountStorage storage, GAManager gaManager) {
    return Preconditions.checkNotNull(instance.provideModel(apiHelper, storage, gaManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
