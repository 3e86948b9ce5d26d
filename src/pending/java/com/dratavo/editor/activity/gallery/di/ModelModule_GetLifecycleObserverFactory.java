/*
 * Presents ModelModule.getLifecycleObserver as a Factory<LifecycleObserver>: get() obtains a
 * WsFacadeImpl from its provider and asks the module for that facade's observer, throwing on null.
 */
package com.dratavo.editor.activity.gallery.di;

import androidx.lifecycle.LifecycleObserver;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final ModelModule module;

  private final Provider<WsFacadeImpl> implProvider;

  public ModelModule_GetLifecycleObserverFactory(ModelModule module,
      Provider<WsFacadeImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Which facade the observer belongs to depends wholly on implProvider; in
    // DaggerGalleryComponent that is the cached WsFacadeImpl, so the observer matches the facade
    // the model uses.
    return getLifecycleObserver(module, implProvider.get());
  }

  public static ModelModule_GetLifecycleObserverFactory create(ModelModule module,
      Provider<WsFacadeImpl> implProvider) {
    return new ModelModule_GetLifecycleObserverFactory(module, implProvider);
  }

  /**
   * The module passes the facade's observer straight through, so this check is what catches a null
   * from WsFacadeImpl.getLifecycleObserver.
   */
  public static LifecycleObserver getLifecycleObserver(ModelModule instance, WsFacadeImpl impl) {
    return Preconditions.checkNotNull(instance.getLifecycleObserver(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
