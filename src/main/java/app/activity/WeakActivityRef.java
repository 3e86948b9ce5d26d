/*
 * Wraps an Activity in a weak reference, so getActivity returns null once the activity has been
 * garbage collected.
 */
package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WeakActivityRef {

    private WeakReference<Activity> activityRef;

    public WeakActivityRef(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }
}
