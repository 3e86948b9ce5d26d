package app.injection2;

import app.api.ApiRepository;
import app.download.FileDownloader;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves all four providers and builds a new MyDocsRepository. Nothing is cached
 * here.
 */
public final class PresenterFactory implements Factory<MyDocsRepository> {
  private final PresenterModule module;

  private final Provider<ApiRepository> serviceProvider;

  private final Provider<UserPreferences> configProvider;

  private final Provider<FirebaseMessaging> messagingProvider;

  /**
   * Despite its name, this provider supplies the FileDownloader, which goes in as the fourth
   * argument.
   */
  private final Provider<FileDownloader> sessionProvider;

  public PresenterFactory(PresenterModule module, Provider<ApiRepository> serviceProvider,
      Provider<UserPreferences> configProvider, Provider<FirebaseMessaging> messagingProvider,
      Provider<FileDownloader> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
    this.messagingProvider = messagingProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MyDocsRepository get() {
    // Providers are resolved in the same order as the providePresenter parameters. Swapping two
    // arguments of the same type would still compile, so keep this order when editing.
    return proxyProvidePresenter(module, serviceProvider.get(), configProvider.get(), messagingProvider.get(), sessionProvider.get());
  }

    /**
     * Static entry point, usable without a factory instance. A null return from the module fails
     * here instead of further down.
     */
    public static MyDocsRepository proxyProvidePresenter(PresenterModule modulek, ApiRepository sessionk, UserPreferences configk, FirebaseMessaging messagingk, FileDownloader filek) {
    return Preconditions.checkNotNullFromProvides(modulek.providePresenter(sessionk, configk, messagingk, filek));
  }

    public static PresenterFactory create(PresenterModule module,
      Provider<ApiRepository> serviceProvider, Provider<UserPreferences> configProvider,
      Provider<FirebaseMessaging> messagingProvider, Provider<FileDownloader> sessionProvider) {
    return new PresenterFactory(module, serviceProvider, configProvider, messagingProvider, sessionProvider);
  }
}
