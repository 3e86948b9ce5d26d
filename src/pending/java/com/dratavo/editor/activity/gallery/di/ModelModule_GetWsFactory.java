/*
 * Presents a WsFacadeImpl as the WsFacade interface: get() takes the implementation from its
 * provider, and the module returns that same object after a null check.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.gallery.ws.WsFacade;
import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetWsFactory implements Factory<WsFacade> {
  private final ModelModule module;

  private final Provider<WsFacadeImpl> implProvider;

  public ModelModule_GetWsFactory(ModelModule module, Provider<WsFacadeImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public WsFacade get() {
    // Nothing is wrapped or copied, so code using WsFacade and code using WsFacadeImpl, such as
    // the lifecycle observer binding, see one object when implProvider caches.
    return getWs(module, implProvider.get());
  }

  public static ModelModule_GetWsFactory create(ModelModule module,
      Provider<WsFacadeImpl> implProvider) {
    return new ModelModule_GetWsFactory(module, implProvider);
  }

  public static WsFacade getWs(ModelModule instance, WsFacadeImpl impl) {
    return Preconditions.checkNotNull(instance.getWs(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
