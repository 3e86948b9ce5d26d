/*
 * Dagger members injector that fills an L2fActivity's injected fields: injectMembers takes one
 * GAManager and one presenter from the two providers. It hands the GAManager to the superclass
 * injector first, then the presenter to injectPresenter.
 */
package com.dalreza.dalletro;

import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class L2fActivity_MembersInjector implements MembersInjector<L2fActivity> {
  /**
   * Queried again on every injectMembers call, so each injection gets whatever instance the
   * provider returns at that moment.
   */
  private final Provider<GAManager> googleAnalyticsManagerProvider;

  private final Provider<L2fContract.L2fPresenter> presenterProvider;

  public L2fActivity_MembersInjector(Provider<GAManager> googleAnalyticsManagerProvider,
      Provider<L2fContract.L2fPresenter> presenterProvider) {
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<L2fActivity> create(
      Provider<GAManager> googleAnalyticsManagerProvider,
      Provider<L2fContract.L2fPresenter> presenterProvider) {
    return new L2fActivity_MembersInjector(googleAnalyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(L2fActivity instance) {
    AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(instance,
        googleAnalyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay visible to this class in the same package.
   */
  public static void injectPresenter(L2fActivity instance,
      L2fContract.L2fPresenter presenter) {
    instance.presenter = presenter;
  }
}
