/*
 * Dagger factory for the sign-type chooser presenter, the one SignTypeChooserFragment receives.
 * Each get() takes a model from modelProvider and passes it to the module's provideTypePresenter,
 * and the static helper rejects null. The constructor and create store only their arguments.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTypePresenterFactory implements Factory<SignTypeContract.SignTypePresenter> {
  private final PresenterModule module;

  private final Provider<SignTypeContract.SignTypeModel> modelProvider;

  public PresenterModule_ProvideTypePresenterFactory(
      PresenterModule module,
      Provider<SignTypeContract.SignTypeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SignTypeContract.SignTypePresenter get() {
    return provideTypePresenter(module, modelProvider.get());
  }

  public static PresenterModule_ProvideTypePresenterFactory create(
      PresenterModule module,
      Provider<SignTypeContract.SignTypeModel> modelProvider) {
    return new PresenterModule_ProvideTypePresenterFactory(module, modelProvider);
  }

  public static SignTypeContract.SignTypePresenter provideTypePresenter(PresenterModule instance,
      SignTypeContract.SignTypeModel model) {
    // checkNotNull throws a NullPointerException with this message for a null presenter from the
    // module.
    return Preconditions.checkNotNull(instance.provideTypePresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
