/*
 * Builds the notification-and-storage presenter. get() takes a NotificationAndStorageModel from
 * modelProvider and passes it, with the L2fPresenterModule stored at construction, to the static
 * provideThird. That method delegates to the module's provideThird and rejects null. Because
 * nothing is cached, each get() resolves a model and builds a presenter again.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.notificationandstorage.NotificationAndStorageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fPresenterModule_ProvideThirdFactory implements Factory<NotificationAndStorageContract.NotificationAndStoragePresenter> {
  private final L2fPresenterModule module;

  private final Provider<NotificationAndStorageContract.NotificationAndStorageModel> modelProvider;

  public L2fPresenterModule_ProvideThirdFactory(L2fPresenterModule module,
      Provider<NotificationAndStorageContract.NotificationAndStorageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NotificationAndStorageContract.NotificationAndStoragePresenter get() {
    // modelProvider is queried on each call, so the model's own lifetime is decided by whatever
    // supplies it, not by this factory.
    return provideThird(module, modelProvider.get());
  }

  public static L2fPresenterModule_ProvideThirdFactory create(L2fPresenterModule module,
      Provider<NotificationAndStorageContract.NotificationAndStorageModel> modelProvider) {
    return new L2fPresenterModule_ProvideThirdFactory(module, modelProvider);
  }

  public static NotificationAndStorageContract.NotificationAndStoragePresenter provideThird(
      L2fPresenterModule instance, NotificationAndStorageContract.NotificationAndStorageModel model) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideThird(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
