/*
 * Sets a ManagedActionsPresenter's package-private analytics field from outside the presenter.
 */
package app.mydocs.presenter;

import app.analytics.AnalyticsTracker;

public final class ManagedActionsBinder {
    public static void bindAnalytics(ManagedActionsPresenter presenter, 
        AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
