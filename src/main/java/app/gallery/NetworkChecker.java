/*
 * Reports whether the device has a connected active network. It uses the ConnectivityManager of an
 * activity that is held only weakly, so the checker does not keep the activity alive.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class NetworkChecker {
    private WeakReference<Activity> activityRef;

    public NetworkChecker(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) activityRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        return isConnected;
    }
}
