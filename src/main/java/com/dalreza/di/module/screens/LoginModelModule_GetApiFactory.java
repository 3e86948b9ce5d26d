/*
 * Dagger factory that produces an ApiLogin. It pulls a Context, an ApiHelper and a Storage from
 * their providers and passes them to LoginModelModule.getApi through the static proxy, which
 * rejects a null result. The constructor and create only store the module and providers, and no
 * work happens until get is called.
 */
package com.dalreza.di.module.screens;

import android.content.Context;

import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.network.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetApiFactory implements Factory<ApiLogin> {
  private final LoginModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiHelper> helperProvider;

  /**
   * The Storage provider here resolves to LoginModelModule.getStorage, not to the StorageImpl
   * binding the models use.
   */
  private final Provider<Storage> storageProvider;

  public LoginModelModule_GetApiFactory(
      LoginModelModule module,
      Provider<Context> contextProvider,
      Provider<ApiHelper> helperProvider,
      Provider<Storage> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call fetches new values from all three providers and builds a new ApiLoginImpl; nothing
   * is cached here.
   */
  @Override
  public ApiLogin get() {
    return getApi(module, contextProvider.get(), helperProvider.get(), storageProvider.get());
  }

  public static LoginModelModule_GetApiFactory create(
      LoginModelModule module,
      Provider<Context> contextProvider,
      Provider<ApiHelper> helperProvider,
      Provider<Storage> storageProvider) {
    return new LoginModelModule_GetApiFactory(
        module, contextProvider, helperProvider, storageProvider);
  }

  /** Proxies {@link LoginModelModule#getApi(Context, ApiHelper, Storage)}. */
  public static ApiLogin getApi(
      LoginModelModule instance, Context context, ApiHelper apiHelper, Storage storage) {
    // checkNotNull turns a null from the module method into a NullPointerException carrying this
    // message, so null never reaches an injection site.
    return Preconditions.checkNotNull(
        instance.getApi(context, apiHelper, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
