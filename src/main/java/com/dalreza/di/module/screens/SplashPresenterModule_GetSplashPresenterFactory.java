/*
 * Adapts the splash module's provider method to Dagger's Factory interface. Every get call pulls a
 * splash model from the stored provider and forwards it, with the module instance, to the static
 * getSplashPresenter. That method delegates to the module and rejects a null presenter.
 */
package com.dalreza.di.module.screens;

import com.dalreza.login_screen.splash.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashPresenterModule_GetSplashPresenterFactory implements Factory<SplashContract.SplashPresenter> {
  private final SplashPresenterModule module;

  private final Provider<SplashContract.SplashModel> modelProvider;

  public SplashPresenterModule_GetSplashPresenterFactory(SplashPresenterModule module,
      Provider<SplashContract.SplashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashContract.SplashPresenter get() {
    // The model is fetched afresh on each call, so sharing depends on the provider supplied at
    // construction.
    return getSplashPresenter(module, modelProvider.get());
  }

  public static SplashPresenterModule_GetSplashPresenterFactory create(SplashPresenterModule module,
      Provider<SplashContract.SplashModel> modelProvider) {
    return new SplashPresenterModule_GetSplashPresenterFactory(module, modelProvider);
  }

  public static SplashContract.SplashPresenter getSplashPresenter(SplashPresenterModule instance,
      SplashContract.SplashModel model) {
    // A null from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getSplashPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
