/*
 * Fills a MyAccountActivity's injected fields from two providers. The analytics manager is written
 * through the parent activity class's injector, and the presenter is written through this class's
 * own static method. The providers are held for the injector's lifetime, and get is called on each
 * of them once per injectMembers call.
 */
package com.dalreza.my_account.activity;

import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<GAManager> googleAnalyticsManagerProvider;
  private final Provider<MyAccountGlobalPresenter> presenterProvider;

  public MyAccountActivity_MembersInjector(Provider<GAManager> googleAnalyticsManagerProvider,
      Provider<MyAccountGlobalPresenter> presenterProvider) {
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<GAManager> googleAnalyticsManagerProvider,
      Provider<MyAccountGlobalPresenter> presenterProvider) {
    return new MyAccountActivity_MembersInjector(googleAnalyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // The parent class's field is set before this class's own field.
    AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(instance, googleAnalyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without any providers.
   */
  public static void injectPresenter(MyAccountActivity instance, MyAccountGlobalPresenter presenter) {
    instance.presenter = presenter;
  }
}
