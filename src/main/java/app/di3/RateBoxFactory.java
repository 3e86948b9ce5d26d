package app.di3;

import app.analytics.AnalyticsTracker;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.ratebox.RateBoxPresenter;

import javax.inject.Provider;

/**
 * Supplies RateBoxPresenter from the docs repository and the analytics tracker.
 */
public final class RateBoxFactory implements dagger.internal.Factory<RateBoxPresenter> {
  private final DialogModule module;

  private final Provider<MyDocsRepository> sessionProvider;

  private final Provider<AnalyticsTracker> settingsProvider;

  public RateBoxFactory(DialogModule module, Provider<MyDocsRepository> sessionProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RateBoxPresenter get() {
    // Both dependencies are fetched on every get(), in the order the module method expects them.
    return provide(module, sessionProvider.get(), settingsProvider.get());
  }

  public static RateBoxFactory create(DialogModule module,
      Provider<MyDocsRepository> sessionProvider, Provider<AnalyticsTracker> settingsProvider) {
    return new RateBoxFactory(module, sessionProvider, settingsProvider);
  }

  /**
   * The analytics tracker arrives as the second argument, settings. Keep the order the same as
   * createRateBox.
   */
  public static RateBoxPresenter provide(DialogModule module, MyDocsRepository session,
      AnalyticsTracker settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRateBox(session, settings));
  }
}
