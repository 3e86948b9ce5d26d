/*
 * Factory for the login screen model. get collects the full handler set, an ApiLogin and a
 * StorageImpl, then passes them to LoginModelModule.getLoginModel via the static proxy. The module
 * copies the set into a new priority queue for the model. The proxy null-checks the model before
 * returning it.
 */
package com.dalreza.di.module.screens;

import com.dalreza.login_screen.LoginContract;
import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.storage.StorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class LoginModelModule_GetLoginModelFactory implements Factory<LoginContract.LoginModel> {
  private final LoginModelModule module;

  private final Provider<Set<LoginHandler>> handlersProvider;

  private final Provider<ApiLogin> apiLoginInterfaceProvider;

  /**
   * Asks for the concrete StorageImpl binding, which is separate from the Storage binding used by
   * ApiLogin.
   */
  private final Provider<StorageImpl> storageProvider;

  public LoginModelModule_GetLoginModelFactory(
      LoginModelModule module,
      Provider<Set<LoginHandler>> handlersProvider,
      Provider<ApiLogin> apiLoginInterfaceProvider,
      Provider<StorageImpl> storageProvider) {
    this.module = module;
    this.handlersProvider = handlersProvider;
    this.apiLoginInterfaceProvider = apiLoginInterfaceProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call resolves the set, API and storage again and builds a new model, so separate
   * injections get separate models.
   */
  @Override
  public LoginContract.LoginModel get() {
    return getLoginModel(
        module,
        handlersProvider.get(),
        apiLoginInterfaceProvider.get(),
        storageProvider.get());
  }

  public static LoginModelModule_GetLoginModelFactory create(
      LoginModelModule module,
      Provider<Set<LoginHandler>> handlersProvider,
      Provider<ApiLogin> apiLoginInterfaceProvider,
      Provider<StorageImpl> storageProvider) {
    return new LoginModelModule_GetLoginModelFactory(
        module, handlersProvider, apiLoginInterfaceProvider, storageProvider);
  }

  /**
   * Proxies {@link LoginModelModule#getLoginModel(Set, ApiLogin, StorageImpl)}.
   */
  public static LoginContract.LoginModel getLoginModel(
      LoginModelModule instance,
      Set<LoginHandler> loginHandlers,
      ApiLogin apiLoginInterface,
      StorageImpl storage) {
    // A null model from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getLoginModel(loginHandlers, apiLoginInterface, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
