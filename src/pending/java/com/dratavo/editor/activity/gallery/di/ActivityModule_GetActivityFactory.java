/*
 * Presents ActivityModule.getActivity as a Factory<Activity>: each get() asks the module again,
 * and a null answer throws instead of reaching the caller.
 */
package com.dratavo.editor.activity.gallery.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_GetActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return getActivity(module);
  }

  public static ActivityModule_GetActivityFactory create(ActivityModule module) {
    return new ActivityModule_GetActivityFactory(module);
  }

  /**
   * get() and outside callers both use this static form; checkNotNull turns a null activity into a
   * NullPointerException carrying the given message.
   */
  public static Activity getActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
