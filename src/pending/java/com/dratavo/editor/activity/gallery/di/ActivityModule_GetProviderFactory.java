/*
 * Presents ActivityModule.getProvider as a Factory<WsProvider>, so the WsProvider handed in from
 * outside can feed WsFacadeImpl; a null provider throws on lookup.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.connector.WsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetProviderFactory implements Factory<WsProvider> {
  private final ActivityModule module;

  public ActivityModule_GetProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public WsProvider get() {
    return getProvider(module);
  }

  public static ActivityModule_GetProviderFactory create(ActivityModule module) {
    return new ActivityModule_GetProviderFactory(module);
  }

  /**
   * Static form used by get(); the check makes a null WsProvider in the module fail with a
   * NullPointerException when the facade chain is first built.
   */
  public static WsProvider getProvider(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
