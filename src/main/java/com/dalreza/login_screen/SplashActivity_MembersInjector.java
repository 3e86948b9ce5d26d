/*
 * Dagger members injector for SplashActivity. injectMembers takes a SplashPresenter from the
 * Provider on each call and passes it to the static injectPresenter, which assigns the activity's
 * presenter field directly, and create wraps a Provider in a new injector.
 */
package com.dalreza.login_screen;

import com.dalreza.login_screen.splash.SplashContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<SplashContract.SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashContract.SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashContract.SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is queried on every call and nothing is cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance,
      SplashContract.SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
