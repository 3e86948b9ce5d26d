/*
 * Builds MyDocsRepository for injection from the API repository, UserPreferences,
 * FirebaseMessaging and the file downloader, each held as a Provider. get() resolves all four and
 * hands them through the static proxy to PresenterModule.provideMyDocsRepository. The result is
 * checked for null before it is returned. A MyDocsRepository is in turn the input of
 * PresenterModule.provideDocumentsSource.
 */
package app.injection2;

import app.api.ApiRepository;
import app.download.FileDownloader;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyDocsRepositoryFactory implements Factory<MyDocsRepository> {
  /**
   * The module whose provideMyDocsRepository actually constructs the repository; the factory only
   * supplies its arguments.
   */
  private final PresenterModule module;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<UserPreferences> configProvider;

  private final Provider<FirebaseMessaging> messagingProvider;

  private final Provider<FileDownloader> fileDownloaderProvider;

  public MyDocsRepositoryFactory(PresenterModule module, Provider<ApiRepository> apiRepositoryProvider,
      Provider<UserPreferences> configProvider, Provider<FirebaseMessaging> messagingProvider,
      Provider<FileDownloader> fileDownloaderProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.configProvider = configProvider;
    this.messagingProvider = messagingProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  @Override
  public MyDocsRepository get() {
    // Providers are resolved in the same order as the provideMyDocsRepository parameters. Swapping two
    // arguments of the same type would still compile, so keep this order when editing.
    return proxyProvideMyDocsRepository(module, apiRepositoryProvider.get(), configProvider.get(), messagingProvider.get(), fileDownloaderProvider.get());
  }

    public static MyDocsRepository proxyProvideMyDocsRepository(PresenterModule module, ApiRepository apiRepository, UserPreferences config, FirebaseMessaging messaging, FileDownloader fileDownloader) {
    // A null repository from the module becomes a NullPointerException, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideMyDocsRepository(apiRepository, config, messaging, fileDownloader));
  }

    /**
     * Static entry point that forwards to the constructor with the arguments in the same order.
     */
    public static MyDocsRepositoryFactory create(PresenterModule module,
      Provider<ApiRepository> apiRepositoryProvider, Provider<UserPreferences> configProvider,
      Provider<FirebaseMessaging> messagingProvider, Provider<FileDownloader> fileDownloaderProvider) {
    return new MyDocsRepositoryFactory(module, apiRepositoryProvider, configProvider, messagingProvider, fileDownloaderProvider);
  }
}
