/*
 * Supplies an AnalyticsTracker that StorageModule builds from a Context, following the same
 * provider-and-module factory pattern as the rest of this package.
 */
package app.di2;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsTracker. The Context is pulled from its provider on each get(), and
 * the module result is passed through Preconditions.checkNotNullFromProvides.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final StorageModule module;

    private final Provider<Context> contextProvider;

    public AnalyticsTrackerFactory(StorageModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AnalyticsTrackerFactory create(StorageModule module,
                                              Provider<Context> contextProvider) {
        return new AnalyticsTrackerFactory(module, contextProvider);
    }

    /**
     * Static path that works without a factory instance; it throws NullPointerException if
     * createAnalyticsTracker returns null, rather than passing null on.
     */
    public static AnalyticsTracker provideAnalyticsTracker(StorageModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.createAnalyticsTracker(context));
    }

    @Override
    public AnalyticsTracker get() {
        // This factory caches nothing, so each get() gets a new tracker from StorageModule, which
        // constructs one per call.
        return provideAnalyticsTracker(module, contextProvider.get());
    }
}
