/*
 * Sets a MyDocsActionPresenter's package-private analytics field from outside the presenter.
 */
package app.mydocs.presenter;

import app.analytics.AnalyticsTracker;

public final class ActionHostBinder {
    public static void bindAnalytics(MyDocsActionPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
