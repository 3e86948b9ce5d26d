package app.di3;

import app.analytics.AnalyticsTracker;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.ratebox.RateBoxPresenter;

import fp.a_2;

/**
 * Supplies RateBoxPresenter from the docs repository and the analytics tracker.
 */
public final class RateBoxFactory implements rn.c_2<RateBoxPresenter> {
  private final DialogModule module;

  private final a_2<MyDocsRepository> sessionProvider;

  private final a_2<AnalyticsTracker> settingsProvider;

  public RateBoxFactory(DialogModule module, a_2<MyDocsRepository> sessionProvider,
      a_2<AnalyticsTracker> settingsProvider) {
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
      a_2<MyDocsRepository> sessionProvider, a_2<AnalyticsTracker> settingsProvider) {
    return new RateBoxFactory(module, sessionProvider, settingsProvider);
  }

  /**
   * The analytics tracker arrives as the second argument, settings. Keep the order the same as
   * createRateBox.
   */
  public static RateBoxPresenter provide(DialogModule module, MyDocsRepository session,
      AnalyticsTracker settings) {
    return rn.e_2.e(module.createRateBox(session, settings));
  }
}
