/*
 * Dagger members injector that writes a GAManager into a FoldersAdapterDelegate's analyticsManager
 * field.
 */
package com.dalreza.adapters;

import com.dratavo.ga.GAManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoldersAdapterDelegate_MembersInjector implements MembersInjector<FoldersAdapterDelegate> {
  private final Provider<GAManager> analyticsManagerProvider;

  public FoldersAdapterDelegate_MembersInjector(Provider<GAManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<FoldersAdapterDelegate> create(
      Provider<GAManager> analyticsManagerProvider) {
    return new FoldersAdapterDelegate_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(FoldersAdapterDelegate instance) {
    // Calls provider.get() on every injection, so whether instances share one GAManager depends on
    // how the provider is scoped.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Static entry point that assigns the field directly, without a provider.
   */
  public static void injectAnalyticsManager(FoldersAdapterDelegate instance,
      GAManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
