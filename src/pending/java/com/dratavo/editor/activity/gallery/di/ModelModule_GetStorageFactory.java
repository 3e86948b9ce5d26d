/*
 * Presents ModelModule.getStorage as a Factory<GalleryStorage> that builds storage from a provided
 * Context on each get() and refuses a null result.
 */
package com.dratavo.editor.activity.gallery.di;

import android.content.Context;

import com.dratavo.editor.activity.gallery.model.GalleryStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetStorageFactory implements Factory<GalleryStorage> {
  private final ModelModule module;

  private final Provider<Context> contextProvider;

  public ModelModule_GetStorageFactory(ModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GalleryStorage get() {
    // Each get() reaches the module, which constructs a new GalleryStorageImpl; a single shared
    // storage needs a caching provider around this factory, as DaggerGalleryComponent gives it.
    return getStorage(module, contextProvider.get());
  }

  public static ModelModule_GetStorageFactory create(ModelModule module,
      Provider<Context> contextProvider) {
    return new ModelModule_GetStorageFactory(module, contextProvider);
  }

  public static GalleryStorage getStorage(ModelModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
