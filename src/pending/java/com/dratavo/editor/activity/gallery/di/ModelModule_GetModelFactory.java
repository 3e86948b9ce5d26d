/*
 * Exposes a GalleryModelImpl as Contract.AbstractGalleryModel: get() takes the implementation from
 * its provider and the module returns it unchanged, so no new object is made here.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.activity.gallery.Contract;
import com.dratavo.editor.activity.gallery.model.GalleryModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetModelFactory implements Factory<Contract.AbstractGalleryModel> {
  private final ModelModule module;

  private final Provider<GalleryModelImpl> implProvider;

  public ModelModule_GetModelFactory(ModelModule module, Provider<GalleryModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.AbstractGalleryModel get() {
    // Two calls return the same model only if implProvider does; an uncached factory as
    // implProvider would build a fresh GalleryModelImpl each time.
    return getModel(module, implProvider.get());
  }

  public static ModelModule_GetModelFactory create(ModelModule module,
      Provider<GalleryModelImpl> implProvider) {
    return new ModelModule_GetModelFactory(module, implProvider);
  }

  /**
   * The module returns its argument, so a null here can only come from implProvider; it is
   * rejected with a NullPointerException.
   */
  public static Contract.AbstractGalleryModel getModel(ModelModule instance, GalleryModelImpl impl) {
    return Preconditions.checkNotNull(instance.getModel(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
