package di2;

import android.app.Activity;

import app.gallery.NetworkChecker;

import fp.a_2;

import rn.c_2;
import rn.e_2;

public final class NavigatorProvider implements c_2<NetworkChecker> {
    private final EditorModule module;

    private final a_2<Activity> activityProvider;

    public NavigatorProvider(EditorModule module, a_2<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static NavigatorProvider create(EditorModule module, a_2<Activity> activityProvider) {
        return new NavigatorProvider(module, activityProvider);
    }

    /**
     * Builds a network checker for the given activity and passes it through e_2.e.
     */
    public static NetworkChecker provideNavigator(EditorModule module, Activity activity) {
        return e_2.e(
                module.provideNavigator(activity));
    }

    /**
     * Resolves the activity at call time from its provider.
     */
    @Override
    public NetworkChecker get() {
        return provideNavigator(module, activityProvider.get());
    }
}
