// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served): a host, logs locally and sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash-report breadcrumbs go to the device log; no report is ever sent. */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, userId == null ? String.valueOf(message) : "[" + userId + "] " + message);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
