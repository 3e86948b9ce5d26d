package app.di2;

import app.download.DownloadNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for DownloadNotifier. No inputs; each get() asks the module again.
 */
public final class StoreFactory implements Factory<DownloadNotifier> {
    private final ApiModule module;

    public StoreFactory(ApiModule module) {
        this.module = module;
    }

    public static StoreFactory create(ApiModule module) {
        return new StoreFactory(module);
    }

    public static DownloadNotifier provideStore(ApiModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createStore());
    }

    @Override
    public DownloadNotifier get() {
        return provideStore(module);
    }
}
