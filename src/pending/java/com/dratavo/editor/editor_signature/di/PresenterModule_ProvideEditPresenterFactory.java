/*
 * Dagger factory for the edit-image presenter. Each get() fetches a model from modelProvider and
 * hands it to the module's provideEditPresenter, and the static helper rejects a null result.
 * create and the constructor just hold the module and provider, so the presenter is built lazily
 * on get().
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditPresenterFactory implements Factory<EditImageContract.EditImagePresenter> {
  private final PresenterModule module;

  private final Provider<EditImageContract.EditImageModel> modelProvider;

  public PresenterModule_ProvideEditPresenterFactory(
      PresenterModule module,
      Provider<EditImageContract.EditImageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EditImageContract.EditImagePresenter get() {
    return provideEditPresenter(module, modelProvider.get());
  }

  public static PresenterModule_ProvideEditPresenterFactory create(
      PresenterModule module,
      Provider<EditImageContract.EditImageModel> modelProvider) {
    return new PresenterModule_ProvideEditPresenterFactory(module, modelProvider);
  }

  public static EditImageContract.EditImagePresenter provideEditPresenter(PresenterModule instance,
      EditImageContract.EditImageModel model) {
    // A null result from the module raises a NullPointerException carrying this message, not a
    // null binding.
    return Preconditions.checkNotNull(instance.provideEditPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
