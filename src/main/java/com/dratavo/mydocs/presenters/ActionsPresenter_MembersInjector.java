/*
 * Dagger members injector for ActionsPresenter: each injectMembers call takes a GAManager from the
 * provider and stores it in the presenter's package-visible googleAnalitycManager field.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.ga.GAManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionsPresenter_MembersInjector implements MembersInjector<ActionsPresenter> {
  private final Provider<GAManager> googleAnalitycManagerProvider;

  public ActionsPresenter_MembersInjector(Provider<GAManager> googleAnalitycManagerProvider) {
    this.googleAnalitycManagerProvider = googleAnalitycManagerProvider;
  }

  /**
   * Static factory that wraps the provider; same result as calling the constructor.
   */
  public static MembersInjector<ActionsPresenter> create(
      Provider<GAManager> googleAnalitycManagerProvider) {
    return new ActionsPresenter_MembersInjector(googleAnalitycManagerProvider);
  }

  @Override
  public void injectMembers(ActionsPresenter instance) {
    injectGoogleAnalitycManager(instance, googleAnalitycManagerProvider.get());
  }

  /**
   * Static, so the field can be assigned from a GAManager already at hand without an injector
   * instance.
   */
  public static void injectGoogleAnalitycManager(
      ActionsPresenter instance, GAManager googleAnalitycManager) {
    instance.googleAnalitycManager = googleAnalitycManager;
  }
}
