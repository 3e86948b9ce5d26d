/*
 * Factory for the forgot-password presenter. get resolves an AppDataManager and hands it to
 * LoginPresenterModule.forgotPassPresenter via the static proxy. The proxy null-checks the
 * presenter before returning it, and no instance is cached between calls.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.login_screen.forgot_password.ForgotPassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterModule_ForgotPassPresenterFactory implements Factory<ForgotPassPresenter> {
  private final LoginPresenterModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  public LoginPresenterModule_ForgotPassPresenterFactory(
      LoginPresenterModule module,
      Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  /**
   * Builds a new presenter per call around the AppDataManager supplied at that moment.
   */
  @Override
  public ForgotPassPresenter get() {
    return forgotPassPresenter(module, appDataManagerProvider.get());
  }

  public static LoginPresenterModule_ForgotPassPresenterFactory create(
      LoginPresenterModule module,
      Provider<AppDataManager> appDataManagerProvider) {
    return new LoginPresenterModule_ForgotPassPresenterFactory(module, appDataManagerProvider);
  }

  /** Proxies {@link LoginPresenterModule#forgotPassPresenter(AppDataManager)}. */
  public static ForgotPassPresenter forgotPassPresenter(
      LoginPresenterModule instance, AppDataManager appDataManager) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.forgotPassPresenter(appDataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
