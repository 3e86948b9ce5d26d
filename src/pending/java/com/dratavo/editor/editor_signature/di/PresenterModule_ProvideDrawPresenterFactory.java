/*
 * Dagger factory for the draw-sign presenter. Each get() pulls a model from modelProvider and
 * passes it to the module's provideDrawPresenter, and the static helper rejects a null result. The
 * constructor and create only store the module and provider, so nothing is built until get() runs.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDrawPresenterFactory implements Factory<DrawSignContract.DrawSignPresenter> {
  private final PresenterModule module;

  private final Provider<DrawSignContract.DrawSignModel> modelProvider;

  public PresenterModule_ProvideDrawPresenterFactory(
      PresenterModule module,
      Provider<DrawSignContract.DrawSignModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DrawSignContract.DrawSignPresenter get() {
    return provideDrawPresenter(module, modelProvider.get());
  }

  public static PresenterModule_ProvideDrawPresenterFactory create(
      PresenterModule module,
      Provider<DrawSignContract.DrawSignModel> modelProvider) {
    return new PresenterModule_ProvideDrawPresenterFactory(module, modelProvider);
  }

  public static DrawSignContract.DrawSignPresenter provideDrawPresenter(PresenterModule instance,
      DrawSignContract.DrawSignModel model) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideDrawPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
