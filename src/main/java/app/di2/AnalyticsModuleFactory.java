package app.di2;

import app.auth.social.FacebookAuthController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that gets a FacebookAuthController from AnalyticsModule. The value is passed
 * through Preconditions.checkNotNullFromProvides on every get().
 */
public final class AnalyticsModuleFactory implements Factory<FacebookAuthController> {
    private final AnalyticsModule module;

    public AnalyticsModuleFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static AnalyticsModuleFactory create(AnalyticsModule module) {
        return new AnalyticsModuleFactory(module);
    }

    public static FacebookAuthController provideAnalytics(AnalyticsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createAnalytics());
    }

    @Override
    public FacebookAuthController get() {
        return provideAnalytics(module);
    }
}
