/*
 * Sets TextSignFragment's presenter field from a Provider: injectMembers asks the provider for a
 * presenter on every call and passes it to the static injectPresenter, which writes the
 * package-private field directly and can also be used on its own.
 */
package com.dratavo.editor.editor_signature.fragment.text_sign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextSignFragment_MembersInjector implements MembersInjector<TextSignFragment> {
  private final Provider<TextSignContract.TextSignPresenter> presenterProvider;

  public TextSignFragment_MembersInjector(
      Provider<TextSignContract.TextSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TextSignFragment> create(
      Provider<TextSignContract.TextSignPresenter> presenterProvider) {
    return new TextSignFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TextSignFragment instance) {
    // Whether repeated injections share one presenter depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TextSignFragment instance,
      TextSignContract.TextSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
