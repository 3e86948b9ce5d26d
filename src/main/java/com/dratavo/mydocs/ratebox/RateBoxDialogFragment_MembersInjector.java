/*
 * Supplies a RateBoxDialogFragment with its presenter: injectMembers pulls a fresh
 * RateBoxPresenter from the stored provider and hands it to injectPresenter, which writes the
 * fragment's presenter field directly.
 */
package com.dratavo.mydocs.ratebox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateBoxDialogFragment_MembersInjector implements MembersInjector<RateBoxDialogFragment> {
  private final Provider<RateBoxPresenter> presenterProvider;

  public RateBoxDialogFragment_MembersInjector(Provider<RateBoxPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RateBoxDialogFragment> create(
      Provider<RateBoxPresenter> presenterProvider) {
    return new RateBoxDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RateBoxDialogFragment instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on how
    // that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RateBoxDialogFragment instance, RateBoxPresenter presenter) {
    instance.presenter = presenter;
  }
}
