/*
 * Produces the gallery presenter on demand by pulling a model and a network checker from their
 * providers and passing them to PresenterModule.get. The static create builds the factory, while
 * proxyGet performs the module call and the null check, so that every path to a presenter shares
 * the same check.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.activity.gallery.Contract.AbstractGalleryModel;
import com.dratavo.editor.activity.gallery.Contract.AbstractGalleryPresenter;
import com.dratavo.editor.activity.gallery.model.NetworkChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_GetFactory implements Factory<AbstractGalleryPresenter> {
  private final PresenterModule module;

  private final Provider<AbstractGalleryModel> modelProvider;

  private final Provider<NetworkChecker> checkerProvider;

  public PresenterModule_GetFactory(
      PresenterModule module,
      Provider<AbstractGalleryModel> modelProvider,
      Provider<NetworkChecker> checkerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public AbstractGalleryPresenter get() {
    // Fresh values are taken from both providers on every get, so whether instances are shared is
    // decided by those providers.
    return proxyGet(module, modelProvider.get(), checkerProvider.get());
  }

  public static PresenterModule_GetFactory create(
      PresenterModule module,
      Provider<AbstractGalleryModel> modelProvider,
      Provider<NetworkChecker> checkerProvider) {
    return new PresenterModule_GetFactory(module, modelProvider, checkerProvider);
  }

  public static AbstractGalleryPresenter proxyGet(
      PresenterModule instance, AbstractGalleryModel model, NetworkChecker checker) {
    // A null presenter from the module throws here with this message instead of reaching callers.
    return Preconditions.checkNotNull(
        instance.get(model, checker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
