package com.dratavo.mydocs.activity;

import app.analytics.AnalyticsTracker;

/**
 * Sets the injected fields of MyDocsBaseActivity, in the style of a generated members injector.
 */
public final class ActivityFieldSetter {

  private ActivityFieldSetter() {
  }

  public static void injectAnalytics(MyDocsBaseActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
