/*
 * Wraps DataManagerModule.getModel as a Factory. Each get fetches an AppDataManager from the
 * injected provider, passes it to the module, and null-checks the returned TopFormsModel. Nothing
 * is cached between calls.
 */
package com.dalreza.di.module.data;

import com.dratavo.mydocs.activity.top.TopFormsContract;
import com.dalreza.data.AppDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerModule_GetModelFactory implements Factory<TopFormsContract.TopFormsModel> {
  private final DataManagerModule module;

  private final Provider<AppDataManager> managerProvider;

  public DataManagerModule_GetModelFactory(DataManagerModule module,
      Provider<AppDataManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public TopFormsContract.TopFormsModel get() {
    return getModel(module, managerProvider.get());
  }

  public static DataManagerModule_GetModelFactory create(DataManagerModule module,
      Provider<AppDataManager> managerProvider) {
    return new DataManagerModule_GetModelFactory(module, managerProvider);
  }

  /**
   * Shared by get and by callers that already have an AppDataManager. A null model from the module
   * throws NullPointerException.
   */
  public static TopFormsContract.TopFormsModel getModel(DataManagerModule instance,
      AppDataManager manager) {
    return Preconditions.checkNotNull(instance.getModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
