/*
 * Dagger factory for the text-sign presenter. Each get() resolves a model from modelProvider and
 * passes it to the module's provideTextPresenter, and the static helper then rejects null. The
 * constructor and create only store their arguments, so no presenter exists until get() is called.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTextPresenterFactory implements Factory<TextSignContract.TextSignPresenter> {
  private final PresenterModule module;

  private final Provider<TextSignContract.TextSignModel> modelProvider;

  public PresenterModule_ProvideTextPresenterFactory(
      PresenterModule module,
      Provider<TextSignContract.TextSignModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TextSignContract.TextSignPresenter get() {
    return provideTextPresenter(module, modelProvider.get());
  }

  public static PresenterModule_ProvideTextPresenterFactory create(
      PresenterModule module,
      Provider<TextSignContract.TextSignModel> modelProvider) {
    return new PresenterModule_ProvideTextPresenterFactory(module, modelProvider);
  }

  public static TextSignContract.TextSignPresenter provideTextPresenter(PresenterModule instance,
      TextSignContract.TextSignModel model) {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideTextPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
