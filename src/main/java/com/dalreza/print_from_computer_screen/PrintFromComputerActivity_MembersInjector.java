/*
 * Puts a PrintFromPCPresenter into the presenter field of a PrintFromComputerActivity, following
 * Dagger's MembersInjector contract. injectMembers gets one presenter from the held provider and
 * passes it to the static injectPresenter, which does the plain assignment.
 */
package com.dalreza.print_from_computer_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintFromComputerActivity_MembersInjector implements MembersInjector<PrintFromComputerActivity> {
  private final Provider<PrintFromPCPresenter> presenterProvider;

  public PrintFromComputerActivity_MembersInjector(Provider<PrintFromPCPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrintFromComputerActivity> create(
      Provider<PrintFromPCPresenter> presenterProvider) {
    return new PrintFromComputerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrintFromComputerActivity instance) {
    // Each call asks the provider again, so whether activities share a presenter depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PrintFromComputerActivity instance,
      PrintFromPCPresenter presenter) {
    instance.presenter = presenter;
  }
}
