/*
 * Exposes ModelModule.provideTextSignModel as a Dagger Factory for TextSignModel. It caches
 * nothing itself; the component wraps it in DoubleCheck, so the module is asked only once per
 * component.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideTextSignModelFactory
    implements Factory<TextSignContract.TextSignModel> {
  private final ModelModule module;

  public ModelModule_ProvideTextSignModelFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public TextSignContract.TextSignModel get() {
    return provideTextSignModel(module);
  }

  public static ModelModule_ProvideTextSignModelFactory create(ModelModule module) {
    return new ModelModule_ProvideTextSignModelFactory(module);
  }

  /**
   * Fails with NullPointerException and the message below if the module hands back null, instead
   * of passing null on.
   */
  public static TextSignContract.TextSignModel provideTextSignModel(ModelModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTextSignModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
