/*
 * Supplies a DownloadNotifier from ApiModule.createDownloadNotifier, which takes no arguments.
 * get() just forwards the held module to the static provideDownloadNotifier.
 */
package app.di2;

import app.download.DownloadNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for DownloadNotifier. No inputs; each get() asks the module again.
 */
public final class DownloadNotifierFactory implements Factory<DownloadNotifier> {
    private final ApiModule module;

    public DownloadNotifierFactory(ApiModule module) {
        this.module = module;
    }

    public static DownloadNotifierFactory create(ApiModule module) {
        return new DownloadNotifierFactory(module);
    }

    public static DownloadNotifier provideDownloadNotifier(ApiModule instance) {
        // checkNotNullFromProvides throws if the module returns null, so get() never hands out
        // null.
        return Preconditions.checkNotNullFromProvides(instance.createDownloadNotifier());
    }

    @Override
    public DownloadNotifier get() {
        return provideDownloadNotifier(module);
    }
}
