/*
 * Builds a GalleryModelImpl from a facade, storage, API and activity, each drawn from its own
 * provider when get() runs, and rejects a null model.
 */
package com.dratavo.editor.activity.gallery.di;

import android.app.Activity;

import com.dratavo.editor.activity.gallery.model.GalleryApi;
import com.dratavo.editor.activity.gallery.model.GalleryModelImpl;
import com.dratavo.editor.activity.gallery.model.GalleryStorage;
import com.dratavo.editor.gallery.ws.WsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetModelImplFactory implements Factory<GalleryModelImpl> {
  private final ModelModule module;

  /**
   * Typed as the WsFacade interface, so whatever binding supplies WsFacade is used; in
   * DaggerGalleryComponent that is the WsFacadeImpl reached through ModelModule_GetWsFactory.
   */
  private final Provider<WsFacade> wsProvider;

  private final Provider<GalleryStorage> storageProvider;

  private final Provider<GalleryApi> apiProvider;

  private final Provider<Activity> activityProvider;

  public ModelModule_GetModelImplFactory(ModelModule module, Provider<WsFacade> wsProvider,
      Provider<GalleryStorage> storageProvider, Provider<GalleryApi> apiProvider,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.wsProvider = wsProvider;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public GalleryModelImpl get() {
    // The providers are read left to right: facade, storage, API, activity. Any of them that
    // builds on first use does so now, so the first get() can create the whole facade chain,
    // including the WsToolStorage and the WsProvider lookup it needs.
    return getModelImpl(module, wsProvider.get(), storageProvider.get(), apiProvider.get(), activityProvider.get());
  }

  public static ModelModule_GetModelImplFactory create(ModelModule module,
      Provider<WsFacade> wsProvider, Provider<GalleryStorage> storageProvider,
      Provider<GalleryApi> apiProvider, Provider<Activity> activityProvider) {
    return new ModelModule_GetModelImplFactory(module, wsProvider, storageProvider, apiProvider, activityProvider);
  }

  /**
   * Arguments arrive as (ws, storage, api, activity) and ModelModule.getModelImpl reorders them
   * for the GalleryModelImpl constructor; a new parameter must be added in matching places in
   * create, the constructor, get() and here.
   */
  public static GalleryModelImpl getModelImpl(ModelModule instance, WsFacade ws,
      GalleryStorage storage, GalleryApi api, Activity activity) {
    return Preconditions.checkNotNull(instance.getModelImpl(ws, storage, api, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
