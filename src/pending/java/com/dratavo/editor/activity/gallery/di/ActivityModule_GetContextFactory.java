/*
 * Presents ActivityModule.getContext as a Factory<Context>: every get() reads the module's stored
 * context, and a null result throws rather than being returned.
 */
package com.dratavo.editor.activity.gallery.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_GetContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static ActivityModule_GetContextFactory create(ActivityModule module) {
    return new ActivityModule_GetContextFactory(module);
  }

  /**
   * The shared static path for get() and direct callers; a module built with a null context fails
   * here, on first use, not when the module was created.
   */
  public static Context getContext(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
