// Stand-in for com.google.firebase.crashlytics.internal.Logger (firebase-crashlytics, not served): writes to the device log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {

    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void w(String text) {
        Log.w(tag, text);
    }
}
