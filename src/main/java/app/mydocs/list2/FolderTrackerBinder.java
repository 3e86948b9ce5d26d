/*
 * Replaces a FolderAdapter's analytics tracker from outside its injection.
 */
package app.mydocs.list2;

import app.analytics.AnalyticsTracker;

public final class FolderTrackerBinder {

    public static void setTracker(FolderAdapter adapter, AnalyticsTracker tracker) {
        adapter.tracker = tracker;
    }
}
