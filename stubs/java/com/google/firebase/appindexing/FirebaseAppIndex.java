// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex (firebase-appindexing, not served): logs the updates locally and indexes nothing.
package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point of the on-device index; here each update is written to the device log only. */
public abstract class FirebaseAppIndex {

    private static final String TAG = "FirebaseAppIndex";
    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAppIndex() {
            };
        }
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            Log.d(TAG, "update: " + indexable);
        }
        return Tasks.forResult(null);
    }
}
