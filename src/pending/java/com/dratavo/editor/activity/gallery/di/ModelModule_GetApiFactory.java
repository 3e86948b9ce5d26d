/*
 * Presents ModelModule.getApi as a Factory<GalleryApi>: each get() pulls a Context from the
 * supplied provider, passes it to the module and rejects a null result.
 */
package com.dratavo.editor.activity.gallery.di;

import android.content.Context;

import com.dratavo.editor.activity.gallery.model.GalleryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetApiFactory implements Factory<GalleryApi> {
  private final ModelModule module;

  private final Provider<Context> contextProvider;

  public ModelModule_GetApiFactory(ModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GalleryApi get() {
    // The Context is fetched on every call and the factory caches nothing, so reuse of a
    // GalleryApi depends on whatever wraps this factory.
    return getApi(module, contextProvider.get());
  }

  public static ModelModule_GetApiFactory create(ModelModule module,
      Provider<Context> contextProvider) {
    return new ModelModule_GetApiFactory(module, contextProvider);
  }

  public static GalleryApi getApi(ModelModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
