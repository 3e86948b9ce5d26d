/*
 * Factory for the API login handler. get fetches an AppDataManager and hands it to
 * LoginModelModule.getApiHandler via the static proxy, which fails on null. The handler returned
 * becomes one element of the Set<LoginHandler> that both models copy into their queues.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetApiHandlerFactory implements Factory<LoginHandler> {
  private final LoginModelModule module;

  private final Provider<AppDataManager> managerProvider;

  public LoginModelModule_GetApiHandlerFactory(
      LoginModelModule module, Provider<AppDataManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  /**
   * Builds a new wrapped handler on every call, because the result is not cached.
   */
  @Override
  public LoginHandler get() {
    return getApiHandler(module, managerProvider.get());
  }

  public static LoginModelModule_GetApiHandlerFactory create(
      LoginModelModule module, Provider<AppDataManager> managerProvider) {
    return new LoginModelModule_GetApiHandlerFactory(module, managerProvider);
  }

  /** Proxies {@link LoginModelModule#getApiHandler(AppDataManager)}. */
  public static LoginHandler getApiHandler(LoginModelModule instance, AppDataManager dataManager) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getApiHandler(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
