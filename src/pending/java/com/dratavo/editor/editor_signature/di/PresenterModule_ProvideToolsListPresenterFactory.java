/*
 * Dagger factory for the tools-list presenter. Each get() obtains a model from modelProvider and
 * passes it to the module's provideToolsListPresenter, and the static helper rejects a null
 * presenter. create and the constructor only keep the module and provider, so building waits until
 * get() runs.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.tools_list.ToolsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideToolsListPresenterFactory implements Factory<ToolsListContract.ToolsListPresenter> {
  private final PresenterModule module;

  private final Provider<ToolsListContract.ToolsListModel> modelProvider;

  public PresenterModule_ProvideToolsListPresenterFactory(
      PresenterModule module,
      Provider<ToolsListContract.ToolsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ToolsListContract.ToolsListPresenter get() {
    return provideToolsListPresenter(module, modelProvider.get());
  }

  public static PresenterModule_ProvideToolsListPresenterFactory create(
      PresenterModule module,
      Provider<ToolsListContract.ToolsListModel> modelProvider) {
    return new PresenterModule_ProvideToolsListPresenterFactory(module, modelProvider);
  }

  public static ToolsListContract.ToolsListPresenter provideToolsListPresenter(
      PresenterModule instance, ToolsListContract.ToolsListModel model) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideToolsListPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
