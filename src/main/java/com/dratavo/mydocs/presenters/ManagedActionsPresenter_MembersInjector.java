/*
 * Dagger members injector that fills ManagedActionsPresenter's analyticsManager field from a
 * Provider; injectMembers queries the provider on each call, and injectAnalyticsManager sets the
 * field directly.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.ga.GAManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagedActionsPresenter_MembersInjector implements MembersInjector<ManagedActionsPresenter> {
  private final Provider<GAManager> analyticsManagerProvider;

  public ManagedActionsPresenter_MembersInjector(Provider<GAManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ManagedActionsPresenter> create(Provider<GAManager> analyticsManagerProvider) {
    return new ManagedActionsPresenter_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ManagedActionsPresenter instance) {
    // get() is called on every injection, so the provider's scoping decides whether instances are
    // shared.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(ManagedActionsPresenter instance, GAManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
