/*
 * Fills the fragment's presenter field for dependency injection. create wraps a Provider;
 * injectMembers asks it for a presenter on each call and hands the result to injectPresenter,
 * which assigns the field directly. Direct assignment works because presenter is protected and
 * this class shares the fragment's package.
 */
package com.dalreza.dalletro.fragments.securityandrecepient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class L2fSecurityAndRecipientFragment_MembersInjector implements MembersInjector<L2fSecurityAndRecipientFragment> {
  private final Provider<SecurityAndRecipientContract.SecurityAndRecipientPresenter> presenterProvider;

  public L2fSecurityAndRecipientFragment_MembersInjector(
      Provider<SecurityAndRecipientContract.SecurityAndRecipientPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<L2fSecurityAndRecipientFragment> create(
      Provider<SecurityAndRecipientContract.SecurityAndRecipientPresenter> presenterProvider) {
    return new L2fSecurityAndRecipientFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(L2fSecurityAndRecipientFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(L2fSecurityAndRecipientFragment instance,
      SecurityAndRecipientContract.SecurityAndRecipientPresenter presenter) {
    instance.presenter = presenter;
  }
}
