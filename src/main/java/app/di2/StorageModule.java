/*
 * Module that builds a new AnalyticsTracker around the given Context on each call.
 */
package app.di2;

import android.content.Context;

import app.analytics.AnalyticsTracker;

public class StorageModule {
    public AnalyticsTracker createAnalyticsTracker(Context context) {
        return new AnalyticsTracker(context);
    }
}
