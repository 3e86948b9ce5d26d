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
public final class StorageModuleFactory implements Factory<AnalyticsTracker> {
    private final StorageModule module;

    private final Provider<Context> contextProvider;

    public StorageModuleFactory(StorageModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageModuleFactory create(StorageModule module,
                                              Provider<Context> contextProvider) {
        return new StorageModuleFactory(module, contextProvider);
    }

    public static AnalyticsTracker provideStorage(StorageModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.createStorage(context));
    }

    @Override
    public AnalyticsTracker get() {
        return provideStorage(module, contextProvider.get());
    }
}
