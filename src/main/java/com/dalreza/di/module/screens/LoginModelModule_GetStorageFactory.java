/*
 * Factory for the Storage interface binding. get takes a UserDataPreferenceHelper from its
 * provider and passes it to LoginModelModule.getStorage through the static proxy. The module
 * returns a new StorageImpl for it, and the proxy null-checks that result. ApiLogin and the
 * one-tap check receive Storage through this factory.
 */
package com.dalreza.di.module.screens;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.login_screen.model.storage.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetStorageFactory implements Factory<Storage> {
  private final LoginModelModule module;

  private final Provider<UserDataPreferenceHelper> helperProvider;

  public LoginModelModule_GetStorageFactory(
      LoginModelModule module, Provider<UserDataPreferenceHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  /**
   * Each call produces a new StorageImpl over the helper supplied at that moment.
   */
  @Override
  public Storage get() {
    return getStorage(module, helperProvider.get());
  }

  public static LoginModelModule_GetStorageFactory create(
      LoginModelModule module, Provider<UserDataPreferenceHelper> helperProvider) {
    return new LoginModelModule_GetStorageFactory(module, helperProvider);
  }

  /** Proxies {@link LoginModelModule#getStorage(UserDataPreferenceHelper)}. */
  public static Storage getStorage(
      LoginModelModule instance, UserDataPreferenceHelper userDataPreferenceHelper) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getStorage(userDataPreferenceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
