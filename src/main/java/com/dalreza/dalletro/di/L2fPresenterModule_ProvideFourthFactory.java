/*
 * Builds the publish presenter on demand. get() resolves a PublishModel from modelProvider, then
 * the static provideFourth passes it to L2fPresenterModule.provideFourth and rejects null. Only
 * the module and the provider are stored, set once at construction.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.publish.PublishContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fPresenterModule_ProvideFourthFactory implements Factory<PublishContract.PublishPresenter> {
  private final L2fPresenterModule module;

  private final Provider<PublishContract.PublishModel> modelProvider;

  public L2fPresenterModule_ProvideFourthFactory(L2fPresenterModule module,
      Provider<PublishContract.PublishModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PublishContract.PublishPresenter get() {
    // The model is resolved before the module call on every get(), so no presenter or model is
    // reused by this factory.
    return provideFourth(module, modelProvider.get());
  }

  public static L2fPresenterModule_ProvideFourthFactory create(L2fPresenterModule module,
      Provider<PublishContract.PublishModel> modelProvider) {
    return new L2fPresenterModule_ProvideFourthFactory(module, modelProvider);
  }

  public static PublishContract.PublishPresenter provideFourth(L2fPresenterModule instance,
      PublishContract.PublishModel model) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFourth(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
