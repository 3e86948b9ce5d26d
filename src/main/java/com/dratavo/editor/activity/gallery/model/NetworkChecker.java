/*
 * Reports whether the device has a connected active network, asking the connectivity service
 * through an activity held weakly so the checker does not keep it alive.
 */
package com.dratavo.editor.activity.gallery.model;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class NetworkChecker {

    private WeakReference<Activity> activity;

    public NetworkChecker(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public boolean checkNetwork() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network yields null, which counts as disconnected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
