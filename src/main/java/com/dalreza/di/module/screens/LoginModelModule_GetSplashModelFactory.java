/*
 * Factory for the splash screen model, wired the same way as the login model factory. get gathers
 * the handler set, an ApiLogin and a StorageImpl and passes them to
 * LoginModelModule.getSplashModel through the static proxy. That method builds its own priority
 * queue copy, so the splash model never shares queue state with a login model.
 */
package com.dalreza.di.module.screens;

import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.storage.StorageImpl;
import com.dalreza.login_screen.splash.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class LoginModelModule_GetSplashModelFactory implements Factory<SplashContract.SplashModel> {
  private final LoginModelModule module;

  /**
   * Uses the same Set<LoginHandler> binding as the login model, so the same three handler
   * contributions feed both models.
   */
  private final Provider<Set<LoginHandler>> handlersProvider;

  private final Provider<ApiLogin> apiLoginInterfaceProvider;

  /**
   * Asks for the concrete StorageImpl rather than the Storage interface binding.
   */
  private final Provider<StorageImpl> storageProvider;

  public LoginModelModule_GetSplashModelFactory(
      LoginModelModule module,
      Provider<Set<LoginHandler>> handlersProvider,
      Provider<ApiLogin> apiLoginInterfaceProvider,
      Provider<StorageImpl> storageProvider) {
    this.module = module;
    this.handlersProvider = handlersProvider;
    this.apiLoginInterfaceProvider = apiLoginInterfaceProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SplashContract.SplashModel get() {
    // Providers are resolved on every call, so each call yields a newly built splash model with
    // new dependencies.
    return getSplashModel(
        module,
        handlersProvider.get(),
        apiLoginInterfaceProvider.get(),
        storageProvider.get());
  }

  public static LoginModelModule_GetSplashModelFactory create(
      LoginModelModule module,
      Provider<Set<LoginHandler>> handlersProvider,
      Provider<ApiLogin> apiLoginInterfaceProvider,
      Provider<StorageImpl> storageProvider) {
    return new LoginModelModule_GetSplashModelFactory(
        module, handlersProvider, apiLoginInterfaceProvider, storageProvider);
  }

  /**
   * Proxies {@link LoginModelModule#getSplashModel(Set, ApiLogin, StorageImpl)}.
   */
  public static SplashContract.SplashModel getSplashModel(
      LoginModelModule instance,
      Set<LoginHandler> loginHandlers,
      ApiLogin apiLoginInterface,
      StorageImpl storage) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getSplashModel(loginHandlers, apiLoginInterface, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
