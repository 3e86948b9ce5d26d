/*
 * Supplies a FileDownloader that ApiModule assembles from user preferences and a DownloadNotifier.
 * Both come from providers each time get() runs. The constructor and create only capture the
 * module and providers, so nothing is built until get() is called.
 */
package app.di2;

import app.download.DownloadNotifier;
import app.download.FileDownloader;
import app.prefs.UserPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileDownloaderFactory implements Factory<FileDownloader> {
    private final ApiModule module;

    private final Provider<UserPreferences> configProvider;

    /**
     * Provides the DownloadNotifier that becomes the downloader's second constructor argument.
     */
    private final Provider<DownloadNotifier> storeProvider;

    public FileDownloaderFactory(ApiModule module, Provider<UserPreferences> configProvider,
                             Provider<DownloadNotifier> storeProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public static FileDownloaderFactory create(ApiModule module,
                                           Provider<UserPreferences> configProvider,
                                           Provider<DownloadNotifier> storeProvider) {
        return new FileDownloaderFactory(module, configProvider, storeProvider);
    }

    public static FileDownloader provideFileDownloader(ApiModule instance,
                                                   UserPreferences config,
                                                   DownloadNotifier store) {
        // Module result goes through Preconditions.checkNotNullFromProvides, so a null from createFileDownloader is not
        // handed out as a binding.
        return Preconditions.checkNotNullFromProvides(instance.createFileDownloader(config, store));
    }

    @Override
    public FileDownloader get() {
        // Both providers are queried on every call, so each get() builds a separate FileDownloader
        // from the preference and notifier instances current at that moment.
        return provideFileDownloader(module, configProvider.get(), storeProvider.get());
    }
}
