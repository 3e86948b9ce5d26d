// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, not served): a host, logs locally and sends nothing.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private Crashlytics() {
    }

    /** Writes the message to the device log at the given android.util.Log priority (below VERBOSE counts as DEBUG). */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority < Log.VERBOSE || priority > Log.ASSERT ? Log.DEBUG : priority, tag, String.valueOf(msg));
    }
}
