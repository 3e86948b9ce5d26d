/*
 * Dagger members injector for SignTypeChooserFragment. injectMembers takes a presenter from
 * presenterProvider and writes it into the fragment's presenter field. The static injectPresenter
 * sets the field directly, so the field must stay non-private and visible from this package.
 */
package com.dratavo.editor.editor_signature.fragment.chooser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignTypeChooserFragment_MembersInjector implements MembersInjector<SignTypeChooserFragment> {
  private final Provider<SignTypeContract.SignTypePresenter> presenterProvider;

  public SignTypeChooserFragment_MembersInjector(
      Provider<SignTypeContract.SignTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignTypeChooserFragment> create(
      Provider<SignTypeContract.SignTypePresenter> presenterProvider) {
    return new SignTypeChooserFragment_MembersInjector(presenterProvider);}

  @Override
  public void injectMembers(SignTypeChooserFragment instance) {
    // Each injectMembers call makes a fresh get(), and the provider's binding decides whether that
    // yields a new presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignTypeChooserFragment instance,
      SignTypeContract.SignTypePresenter presenter) {
    instance.presenter = presenter;
  }
}
