/*
 * Sets the fragment's presenter field from a Provider: create wraps the provider, and
 * injectMembers fetches a presenter and stores it through injectPresenter.
 */
package com.dalreza.dalletro.fragments.publish;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class L2fPublishFragment_MembersInjector implements MembersInjector<L2fPublishFragment> {
  private final Provider<PublishContract.PublishPresenter> presenterProvider;

  public L2fPublishFragment_MembersInjector(Provider<PublishContract.PublishPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<L2fPublishFragment> create(
      Provider<PublishContract.PublishPresenter> presenterProvider) {
    return new L2fPublishFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(L2fPublishFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(L2fPublishFragment instance,
      PublishContract.PublishPresenter presenter) {
    instance.presenter = presenter;
  }
}
