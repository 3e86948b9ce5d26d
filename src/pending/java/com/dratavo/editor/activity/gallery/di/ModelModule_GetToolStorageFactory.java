/*
 * Presents ModelModule.getToolStorage as a Factory<WsToolStorage>, making tool storage from a
 * provided Context; its result feeds the WsFacadeImpl factory.
 */
package com.dratavo.editor.activity.gallery.di;

import android.content.Context;

import com.dratavo.editor.gallery.ws.WsToolStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetToolStorageFactory implements Factory<WsToolStorage> {
  private final ModelModule module;

  private final Provider<Context> contextProvider;

  public ModelModule_GetToolStorageFactory(ModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WsToolStorage get() {
    // Each get() reaches the module, which constructs a new WsToolStorageImpl, so the facade and
    // any other user share storage only if this factory is wrapped in a cache.
    return getToolStorage(module, contextProvider.get());
  }

  public static ModelModule_GetToolStorageFactory create(ModelModule module,
      Provider<Context> contextProvider) {
    return new ModelModule_GetToolStorageFactory(module, contextProvider);
  }

  public static WsToolStorage getToolStorage(ModelModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getToolStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
