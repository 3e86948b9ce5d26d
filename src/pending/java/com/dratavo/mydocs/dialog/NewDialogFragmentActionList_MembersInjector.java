/*
 * Dagger members injector that sets a NewDialogFragmentActionList's presenter from a
 * DialogActionListPresenter provider. Each injection calls get() on the provider; whether that
 * returns a new object depends on the provider's scope.
 */
package com.dratavo.mydocs.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDialogFragmentActionList_MembersInjector implements MembersInjector<NewDialogFragmentActionList> {
  private final Provider<DialogActionListPresenter> presenterProvider;

  public NewDialogFragmentActionList_MembersInjector(
      Provider<DialogActionListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewDialogFragmentActionList> create(
      Provider<DialogActionListPresenter> presenterProvider) {
    return new NewDialogFragmentActionList_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewDialogFragmentActionList instance) {
    // Only injectMembers rejects a null instance with this message; the static injectPresenter has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it cannot be private in the fragment.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NewDialogFragmentActionList instance, Provider<DialogActionListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
