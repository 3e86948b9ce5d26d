/*
 * Adapts ApiModule.notificationManager to Dagger's Factory. It has no dependencies, so get() only
 * forwards the stored module to the static method, which calls the module and throws if the result
 * is null.
 */
package com.dalreza.di.module.network;

import com.dalreza.download_manager.OnAttachmentDownloadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_NotificationManagerFactory
    implements Factory<OnAttachmentDownloadListener> {
  private final ApiModule module;

  public ApiModule_NotificationManagerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OnAttachmentDownloadListener get() {
    return notificationManager(module);
  }

  public static ApiModule_NotificationManagerFactory create(ApiModule module) {
    return new ApiModule_NotificationManagerFactory(module);
  }

  /**
   * The module method builds a new MyNotificationManager on each call, so every call yields a
   * separate listener.
   */
  public static OnAttachmentDownloadListener notificationManager(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.notificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
