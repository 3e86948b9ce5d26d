/*
 * Creates a WsFacadeImpl through ModelModule.getWsImpl from a WsProvider and a WsToolStorage, each
 * taken from its provider on every get(), and rejects a null result.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.connector.WsProvider;
import com.dratavo.editor.gallery.ws.WsFacadeImpl;
import com.dratavo.editor.gallery.ws.WsToolStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetWsImplFactory implements Factory<WsFacadeImpl> {
  private final ModelModule module;

  /**
   * Source of the WsProvider that ActivityModule received from outside the graph.
   */
  private final Provider<WsProvider> providerProvider;

  private final Provider<WsToolStorage> storageProvider;

  public ModelModule_GetWsImplFactory(ModelModule module, Provider<WsProvider> providerProvider,
      Provider<WsToolStorage> storageProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public WsFacadeImpl get() {
    // ModelModule.getWsImpl builds a new WsFacadeImpl per call; DaggerGalleryComponent wraps this
    // factory in DoubleCheck so the facade, the WsFacade binding and the lifecycle observer share
    // one instance.
    return getWsImpl(module, providerProvider.get(), storageProvider.get());
  }

  public static ModelModule_GetWsImplFactory create(ModelModule module,
      Provider<WsProvider> providerProvider, Provider<WsToolStorage> storageProvider) {
    return new ModelModule_GetWsImplFactory(module, providerProvider, storageProvider);
  }

  /**
   * Static form used by get(); a null facade from the module fails here with a
   * NullPointerException.
   */
  public static WsFacadeImpl getWsImpl(ModelModule instance, WsProvider provider,
      WsToolStorage storage) {
    return Preconditions.checkNotNull(instance.getWsImpl(provider, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
