/*
 * Exposes ModelModule.provideToolsListModel as a Dagger Factory for ToolsListModel. The factory
 * holds only the module and asks it on each get; the component's DoubleCheck wrapper keeps the
 * first result for later requests.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.tools_list.ToolsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideToolsListModelFactory
    implements Factory<ToolsListContract.ToolsListModel> {
  private final ModelModule module;

  public ModelModule_ProvideToolsListModelFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public ToolsListContract.ToolsListModel get() {
    return provideToolsListModel(module);
  }

  public static ModelModule_ProvideToolsListModelFactory create(ModelModule module) {
    return new ModelModule_ProvideToolsListModelFactory(module);
  }

  /**
   * Guards the non-null binding: a null from the module is turned into a NullPointerException with
   * the message below.
   */
  public static ToolsListContract.ToolsListModel provideToolsListModel(ModelModule instance) {
    return Preconditions.checkNotNull(
        instance.provideToolsListModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
