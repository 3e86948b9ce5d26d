/*
 * Builds the top-level L2fContract presenter. get() resolves an L2fModel from modelProvider and
 * passes it with the stored module to the static provideMain, which calls
 * L2fPresenterModule.provideMain and refuses a null result.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.L2fContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fPresenterModule_ProvideMainFactory implements Factory<L2fContract.L2fPresenter> {
  private final L2fPresenterModule module;

  private final Provider<L2fContract.L2fModel> modelProvider;

  public L2fPresenterModule_ProvideMainFactory(L2fPresenterModule module,
      Provider<L2fContract.L2fModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public L2fContract.L2fPresenter get() {
    // A fresh model lookup happens on each call, and the module then constructs a new presenter
    // around it.
    return provideMain(module, modelProvider.get());
  }

  public static L2fPresenterModule_ProvideMainFactory create(L2fPresenterModule module,
      Provider<L2fContract.L2fModel> modelProvider) {
    return new L2fPresenterModule_ProvideMainFactory(module, modelProvider);
  }

  public static L2fContract.L2fPresenter provideMain(L2fPresenterModule instance,
      L2fContract.L2fModel model) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMain(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
