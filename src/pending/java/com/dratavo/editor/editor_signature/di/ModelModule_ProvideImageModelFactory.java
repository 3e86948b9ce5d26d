/*
 * Exposes ModelModule.provideImageModel as a Dagger Factory for EditImageModel. Each get asks the
 * module again; reuse of the result comes from the DoubleCheck wrapper the component puts around
 * it.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideImageModelFactory
    implements Factory<EditImageContract.EditImageModel> {
  private final ModelModule module;

  public ModelModule_ProvideImageModelFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public EditImageContract.EditImageModel get() {
    return provideImageModel(module);
  }

  public static ModelModule_ProvideImageModelFactory create(ModelModule module) {
    return new ModelModule_ProvideImageModelFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message below, so callers
   * never receive null.
   */
  public static EditImageContract.EditImageModel provideImageModel(ModelModule instance) {
    return Preconditions.checkNotNull(
        instance.provideImageModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
