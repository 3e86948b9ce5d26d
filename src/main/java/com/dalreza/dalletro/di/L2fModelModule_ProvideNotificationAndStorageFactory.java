/*
 * Supplies the notification-and-storage model. get() passes the held L2fModelModule to the static
 * provideNotificationAndStorage, which calls the module's method and rejects a null result. The
 * factory stores only the module, so every get() calls that module method again and nothing is
 * cached here.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.notificationandstorage.NotificationAndStorageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class L2fModelModule_ProvideNotificationAndStorageFactory implements Factory<NotificationAndStorageContract.NotificationAndStorageModel> {
  private final L2fModelModule module;

  public L2fModelModule_ProvideNotificationAndStorageFactory(L2fModelModule module) {
    this.module = module;
  }

  @Override
  public NotificationAndStorageContract.NotificationAndStorageModel get() {
    return provideNotificationAndStorage(module);
  }

  public static L2fModelModule_ProvideNotificationAndStorageFactory create(
      L2fModelModule module) {
    return new L2fModelModule_ProvideNotificationAndStorageFactory(module);
  }

  public static NotificationAndStorageContract.NotificationAndStorageModel provideNotificationAndStorage(
      L2fModelModule instance) {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // caller of get().
    return Preconditions.checkNotNull(instance.provideNotificationAndStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
