/*
 * Dagger factory for RateBoxPresenter that reads a MyDocsRepository and an AnalyticsTracker from
 * their providers and passes them to DialogModule.createRateBox. Instances can be made with the
 * constructor or with the static create, and both take the same arguments. get builds a new
 * presenter on each call.
 */
package app.di3;

import app.analytics.AnalyticsTracker;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.ratebox.RateBoxPresenter;

import javax.inject.Provider;

public final class RateBoxFactory implements dagger.internal.Factory<RateBoxPresenter> {
  private final DialogModule module;

  private final Provider<MyDocsRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public RateBoxFactory(DialogModule module, Provider<MyDocsRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Both providers are resolved at every call, so a presenter always receives whatever repository
   * and tracker those providers hand out at that moment.
   */
  @Override
  public RateBoxPresenter get() {
    return provide(module, repositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static RateBoxFactory create(DialogModule module,
      Provider<MyDocsRepository> repositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new RateBoxFactory(module, repositoryProvider, analyticsTrackerProvider);
  }

  /**
   * The analytics tracker arrives as the second argument. Keep the order the same as
   * createRateBox.
   */
  public static RateBoxPresenter provide(DialogModule module, MyDocsRepository repository,
      AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides rejects a null from createRateBox with an exception, instead of
    // letting it be injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRateBox(repository, analyticsTracker));
  }
}
