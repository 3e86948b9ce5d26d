// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served): a host, logs events locally and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Analytics events go to the device log; nothing leaves the device. */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;

    private volatile String userId;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + (userId == null ? "" : " user " + userId) + (params == null ? "" : " " + params));
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** Names of the standard event parameters. */
    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_VARIANT = "item_variant";
        public static final String PRICE = "price";
        public static final String VALUE = "value";

        private Param() {
        }
    }

    /** Names of the standard events. */
    public static class Event {
        public static final String ADD_TO_CART = "add_to_cart";

        private Event() {
        }
    }
}
