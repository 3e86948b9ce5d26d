/*
 * Sets the fragment's presenter from a Provider: injectMembers fetches an instance on each call
 * and assigns it through injectPresenter.
 */
package com.dratavo.editor.editor_signature.fragment.edit_image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditImageFragment_MembersInjector implements MembersInjector<EditImageFragment> {
  private final Provider<EditImageContract.EditImagePresenter> presenterProvider;

  public EditImageFragment_MembersInjector(
      Provider<EditImageContract.EditImagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditImageFragment> create(
      Provider<EditImageContract.EditImagePresenter> presenterProvider) {
    return new EditImageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditImageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditImageFragment instance,
      EditImageContract.EditImagePresenter presenter) {
    // Writes the field directly, which works because presenter is package-private and this class
    // is in the same package.
    instance.presenter = presenter;
  }
}
