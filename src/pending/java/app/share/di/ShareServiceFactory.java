/*
 * Supplies a ShareRepository to Dagger. get() reads the API repository and preferences from their
 * providers and passes them, with the ShareModule, to the static provideShareService.
 */
package app.share.di;

import com.ixvizo.share.ShareRepository;

import app.api.ApiRepository;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareServiceFactory implements Factory<ShareRepository> {
  private final ShareModule module;

  private final Provider<ApiRepository> sessionProvider;

  private final Provider<UserPreferences> trackerProvider;

  public ShareServiceFactory(ShareModule module, Provider<ApiRepository> sessionProvider,
      Provider<UserPreferences> trackerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ShareRepository get() {
    // Both providers are read again on every get(), and the module builds a fresh ShareRepository
    // each time.
    return provideShareService(module, sessionProvider.get(), trackerProvider.get());
  }

  public static ShareServiceFactory create(ShareModule module,
      Provider<ApiRepository> sessionProvider, Provider<UserPreferences> trackerProvider) {
    return new ShareServiceFactory(module, sessionProvider, trackerProvider);
  }

  public static ShareRepository provideShareService(ShareModule instance,
      ApiRepository sessionProvider, UserPreferences trackerProvider) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideShareService(sessionProvider, trackerProvider));
  }
}
