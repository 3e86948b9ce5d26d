package com.dalreza.di.module.screens;

import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;
import com.dalreza.data.AppDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for rate box presenters. It needs both the data manager and the analytics manager.
 */
public final class MyDocsModule_RateBoxPresenterFactory implements Factory<RateBoxPresenter> {
  private final MyDocsModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  private final Provider<GAManager> gaManagerProvider;

  public MyDocsModule_RateBoxPresenterFactory(MyDocsModule module,
      Provider<AppDataManager> appDataManagerProvider, Provider<GAManager> gaManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
    this.gaManagerProvider = gaManagerProvider;
  }

  @Override
  public RateBoxPresenter get() {
    // Providers are queried in parameter order, data manager first and analytics manager second,
    // matching the module signature.
    return rateBoxPresenter(module, appDataManagerProvider.get(), gaManagerProvider.get());
  }

  /**
   * Static constructor, so the component can hold this factory without knowing the constructor.
   */
  public static MyDocsModule_RateBoxPresenterFactory create(MyDocsModule module,
      Provider<AppDataManager> appDataManagerProvider, Provider<GAManager> gaManagerProvider) {
    return new MyDocsModule_RateBoxPresenterFactory(module, appDataManagerProvider, gaManagerProvider);
  }

  public static RateBoxPresenter rateBoxPresenter(MyDocsModule instance,
      AppDataManager appDataManager, GAManager gaManager) {
    // A non-nullable provider method must not return null. This check turns a null into an
    // immediate exception.
    return Preconditions.checkNotNull(instance.rateBoxPresenter(appDataManager, gaManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
