/*
 * Presents ModelModule.getNetworkChecker as a Factory<NetworkChecker>, making the checker from the
 * Activity its provider supplies and throwing if the module returns null.
 */
package com.dratavo.editor.activity.gallery.di;

import android.app.Activity;

import com.dratavo.editor.activity.gallery.model.NetworkChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_GetNetworkCheckerFactory implements Factory<NetworkChecker> {
  private final ModelModule module;

  private final Provider<Activity> activityProvider;

  public ModelModule_GetNetworkCheckerFactory(ModelModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public NetworkChecker get() {
    // The Activity is read on each call; in DaggerGalleryComponent it comes from the same cached
    // provider the model uses, so both see the one Activity held by ActivityModule.
    return getNetworkChecker(module, activityProvider.get());
  }

  public static ModelModule_GetNetworkCheckerFactory create(ModelModule module,
      Provider<Activity> activityProvider) {
    return new ModelModule_GetNetworkCheckerFactory(module, activityProvider);
  }

  /**
   * Static form used by get(); ModelModule builds a new NetworkChecker per call, so sharing
   * depends on the caller's caching.
   */
  public static NetworkChecker getNetworkChecker(ModelModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getNetworkChecker(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
