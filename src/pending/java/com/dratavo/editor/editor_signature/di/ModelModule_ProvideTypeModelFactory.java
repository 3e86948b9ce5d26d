/*
 * Exposes ModelModule.provideTypeModel as a Dagger Factory for SignTypeModel. Each get asks the
 * module afresh, and the component wraps it in DoubleCheck so the instance is reused.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideTypeModelFactory
    implements Factory<SignTypeContract.SignTypeModel> {
  private final ModelModule module;

  public ModelModule_ProvideTypeModelFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public SignTypeContract.SignTypeModel get() {
    return provideTypeModel(module);
  }

  public static ModelModule_ProvideTypeModelFactory create(ModelModule module) {
    return new ModelModule_ProvideTypeModelFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below rather
   * than returning it.
   */
  public static SignTypeContract.SignTypeModel provideTypeModel(ModelModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTypeModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
