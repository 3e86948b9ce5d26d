/*
 * Supplies the Activity held by a WeakActivityRef through the Factory interface, reading the weak
 * reference again on each get and passing the result through Preconditions.checkNotNull.
 */
package app.activity;

import android.app.Activity;

import rn.Factory;
import rn.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
    private final WeakActivityRef weakActivityRef;

    public ActivityProvider(WeakActivityRef weakActivityRef) {
        this.weakActivityRef = weakActivityRef;
    }

    public static ActivityProvider of(WeakActivityRef weakActivityRef) {
        return new ActivityProvider(weakActivityRef);
    }

    public static Activity provideActivity(WeakActivityRef instance) {
        return Preconditions.<Activity>checkNotNull(instance.getActivity());
    }

    @Override
    public Activity get() {
        // No activity is cached here; each call sees the reference's current state.
        return provideActivity(weakActivityRef);
    }
}
