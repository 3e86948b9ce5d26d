/*
 * Sets the fragment's package-visible presenter field from a Provider, so the @Inject field can be
 * filled after the fragment exists. injectMembers calls the provider once per injection, and the
 * static injectPresenter assigns a given presenter directly.
 */
package com.dalreza.login_screen.finger_print;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintDialogFragment_MembersInjector implements MembersInjector<FingerprintDialogFragment> {
  private final Provider<FingerprintPresenter> presenterProvider;

  public FingerprintDialogFragment_MembersInjector(Provider<FingerprintPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerprintDialogFragment> create(
      Provider<FingerprintPresenter> presenterProvider) {
    return new FingerprintDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FingerprintDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FingerprintDialogFragment instance, FingerprintPresenter presenter) {
    instance.presenter = presenter;
  }
}
