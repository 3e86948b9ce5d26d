/*
 * Factory that asks AnalyticsModule for a FacebookAuthController on every get(); the constructor
 * and create only store the module.
 */
package app.di2;

import app.auth.social.FacebookAuthController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that gets a FacebookAuthController from AnalyticsModule. The value is passed
 * through Preconditions.checkNotNullFromProvides on every get().
 */
public final class FacebookAuthControllerFactory implements Factory<FacebookAuthController> {
    private final AnalyticsModule module;

    public FacebookAuthControllerFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static FacebookAuthControllerFactory create(AnalyticsModule module) {
        return new FacebookAuthControllerFactory(module);
    }

    /**
     * Works without a factory instance and throws NullPointerException when the module returns
     * null. AnalyticsModule builds a new controller per call, so this path gives every caller its
     * own controller.
     */
    public static FacebookAuthController provideAnalytics(AnalyticsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createFacebookAuthController());
    }

    @Override
    public FacebookAuthController get() {
        return provideAnalytics(module);
    }
}
