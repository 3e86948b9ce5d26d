/*
 * Dagger factory for the NetworkChecker given to the sign controller. get resolves the Activity,
 * and EditorModule wraps it in a new checker, null-checked. It shares activityProvider with
 * PresenterProvider, so both use the activity from ActivityDeps.
 */
package di2;

import android.app.Activity;

import app.gallery.NetworkChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorProvider implements Factory<NetworkChecker> {
    private final EditorModule module;

    private final Provider<Activity> activityProvider;

    public NavigatorProvider(EditorModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static NavigatorProvider create(EditorModule module, Provider<Activity> activityProvider) {
        return new NavigatorProvider(module, activityProvider);
    }

    /**
     * Builds a network checker for the given activity and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static NetworkChecker provideNavigator(EditorModule module, Activity activity) {
        return Preconditions.checkNotNullFromProvides(
                module.provideNavigator(activity));
    }

    @Override
    public NetworkChecker get() {
        // Without the DoubleCheck wrapper, each call makes a new checker around the same activity.
        return provideNavigator(module, activityProvider.get());
    }
}
