/*
 * Factory for the login presenter. get fetches a LoginContract.LoginModel and passes it to
 * LoginPresenterModule.getLoginPresenter through the static proxy, which null-checks the
 * presenter. The model provider in turn builds a new model with its own handler queue each time it
 * is asked.
 */
package com.dalreza.di.module.screens;

import com.dalreza.login_screen.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterModule_GetLoginPresenterFactory implements Factory<LoginContract.LoginPresenter> {
  private final LoginPresenterModule module;

  private final Provider<LoginContract.LoginModel> modelProvider;

  public LoginPresenterModule_GetLoginPresenterFactory(
      LoginPresenterModule module,
      Provider<LoginContract.LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call requests a model and builds a presenter around it, so two presenters never share a
   * model through this factory.
   */
  @Override
  public LoginContract.LoginPresenter get() {
    return getLoginPresenter(module, modelProvider.get());
  }

  public static LoginPresenterModule_GetLoginPresenterFactory create(
      LoginPresenterModule module,
      Provider<LoginContract.LoginModel> modelProvider) {
    return new LoginPresenterModule_GetLoginPresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link LoginPresenterModule#getLoginPresenter(LoginContract.LoginModel)}.
   */
  public static LoginContract.LoginPresenter getLoginPresenter(
      LoginPresenterModule instance,
      LoginContract.LoginModel model) {
    // A null presenter from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getLoginPresenter(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
