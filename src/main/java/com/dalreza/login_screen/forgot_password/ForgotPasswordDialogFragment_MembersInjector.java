/*
 * Sets the fragment's package-visible presenter field from a Provider, so the @Inject field can be
 * filled after the fragment exists. injectMembers calls the provider once per injection, and the
 * static injectPresenter assigns a given presenter directly.
 */
package com.dalreza.login_screen.forgot_password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordDialogFragment_MembersInjector implements MembersInjector<ForgotPasswordDialogFragment> {
  private final Provider<ForgotPassPresenter> presenterProvider;

  public ForgotPasswordDialogFragment_MembersInjector(Provider<ForgotPassPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordDialogFragment> create(
      Provider<ForgotPassPresenter> presenterProvider) {
    return new ForgotPasswordDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ForgotPasswordDialogFragment instance, ForgotPassPresenter presenter) {
    instance.presenter = presenter;
  }
}
