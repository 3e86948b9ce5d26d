package di2;

import android.app.Activity;

import rn.c_2;
import rn.e_2;

public final class ActivityProvider implements c_2<Activity> {
    private final ActivityDeps deps;

    public ActivityProvider(ActivityDeps deps) {
        this.deps = deps;
    }

    public static ActivityProvider create(ActivityDeps deps) {
        return new ActivityProvider(deps);
    }

    /**
     * Reads the activity from the deps each call; the result is passed through e_2.e before being
     * returned.
     */
    public static Activity provideActivity(ActivityDeps deps) {
        return e_2.e(
                deps.getActivity());
    }

    /**
     * Delegates to the static form so both paths share one lookup.
     */
    @Override
    public Activity get() {
        return provideActivity(deps);
    }
}
