/*
 * Exposes ModelModule.provideDrawModel as a Dagger Factory for DrawSignModel. It keeps no cache:
 * each get asks the module again, and the component wraps it in DoubleCheck so the result is
 * reused.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideDrawModelFactory
    implements Factory<DrawSignContract.DrawSignModel> {
  private final ModelModule module;

  public ModelModule_ProvideDrawModelFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public DrawSignContract.DrawSignModel get() {
    return provideDrawModel(module);
  }

  public static ModelModule_ProvideDrawModelFactory create(ModelModule module) {
    return new ModelModule_ProvideDrawModelFactory(module);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null, keeping the
   * binding's non-null contract.
   */
  public static DrawSignContract.DrawSignModel provideDrawModel(ModelModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDrawModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
