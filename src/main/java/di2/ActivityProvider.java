package di2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
    private final ActivityDeps deps;

    public ActivityProvider(ActivityDeps deps) {
        this.deps = deps;
    }

    public static ActivityProvider create(ActivityDeps deps) {
        return new ActivityProvider(deps);
    }

    /**
     * Reads the activity from the deps each call; the result is passed through Preconditions.checkNotNullFromProvides before being
     * returned.
     */
    public static Activity provideActivity(ActivityDeps deps) {
        return Preconditions.checkNotNullFromProvides(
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
