/*
 * Bridges the module's rate box provider method to Dagger's Factory interface. The constructor and
 * create only store the module and two providers. Each get call pulls a repository and a tracker
 * and forwards them to the static rateBoxPresenter, which calls the module. Because the module
 * constructs a new presenter every time, repeated get calls return distinct instances.
 */
package com.dalreza.di.module.screens;

import com.dratavo.mydocs.ratebox.RateBoxPresenter;
import app.analytics.AnalyticsTracker;
import app.mydocs.repository.MyDocsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for rate box presenters. It needs both the repository and the analytics tracker.
 */
public final class MyDocsModule_RateBoxPresenterFactory implements Factory<RateBoxPresenter> {
  private final MyDocsModule module;

  private final Provider<MyDocsRepository> myDocsRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Nothing is fetched from the providers here; they are first called inside get.
   */
  public MyDocsModule_RateBoxPresenterFactory(MyDocsModule module,
      Provider<MyDocsRepository> myDocsRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.myDocsRepositoryProvider = myDocsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RateBoxPresenter get() {
    // Providers are queried in parameter order, repository first and analytics tracker second,
    // matching the module signature.
    return rateBoxPresenter(module, myDocsRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments in the same order.
   */
  public static MyDocsModule_RateBoxPresenterFactory create(MyDocsModule module,
      Provider<MyDocsRepository> myDocsRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new MyDocsModule_RateBoxPresenterFactory(module, myDocsRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Callers that already hold a repository and a tracker can use this method directly, without
   * going through any provider.
   */
  public static RateBoxPresenter rateBoxPresenter(MyDocsModule instance,
      MyDocsRepository myDocsRepository, AnalyticsTracker analyticsTracker) {
    // Throws NullPointerException with this message if the module returns null, so get never hands
    // out null.
    return Preconditions.checkNotNull(instance.rateBoxPresenter(myDocsRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
