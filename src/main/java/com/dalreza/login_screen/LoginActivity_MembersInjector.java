/*
 * Dagger members injector that fills LoginActivity's presenter field from a Provider.
 * injectMembers asks the provider for an instance on each call and hands it to the static
 * injectPresenter, which writes the field directly.
 */
package com.dalreza.login_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginContract.LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginContract.LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is queried on every injection and nothing is cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginContract.LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
