package com.dratavo.common_uses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Runs the given action each time the device's connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final Runnable onNetworkStateChanged;

    public NetworkChangeReceiver(Runnable onNetworkStateChanged) {
        this.onNetworkStateChanged = onNetworkStateChanged;
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            onNetworkStateChanged.run();
        }
    }
}
