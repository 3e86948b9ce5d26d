/*
 * Factory for the concrete StorageImpl binding consumed by both screen models. get reads a
 * UserDataPreferenceHelper and passes it to LoginModelModule.getStorageImpl through the static
 * proxy, which null-checks the result. The object produced is distinct from any produced by the
 * Storage factory, even when both wrap the same helper.
 */
package com.dalreza.di.module.screens;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.login_screen.model.storage.StorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetStorageImplFactory implements Factory<StorageImpl> {
  private final LoginModelModule module;

  private final Provider<UserDataPreferenceHelper> helperProvider;

  public LoginModelModule_GetStorageImplFactory(
      LoginModelModule module, Provider<UserDataPreferenceHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  /**
   * Every call yields a new StorageImpl; nothing is shared between injections here.
   */
  @Override
  public StorageImpl get() {
    return getStorageImpl(module, helperProvider.get());
  }

  public static LoginModelModule_GetStorageImplFactory create(
      LoginModelModule module, Provider<UserDataPreferenceHelper> helperProvider) {
    return new LoginModelModule_GetStorageImplFactory(module, helperProvider);
  }

  /** Proxies {@link LoginModelModule#getStorageImpl(UserDataPreferenceHelper)}. */
  public static StorageImpl getStorageImpl(
      LoginModelModule instance, UserDataPreferenceHelper userDataPreferenceHelper) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.getStorageImpl(userDataPreferenceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
