package app.share.di;

import com.ixvizo.share.ShareRepository;

import app.api.ApiRepository;
import app.prefs.UserPreferences;

import fp.a_2;
import rn.c_2;
import rn.e_2;

/**
 * Builds a ShareRepository through ShareModule from an ApiRepository provider and a
 * UserPreferences provider.
 */
public final class ShareServiceFactory implements c_2<ShareRepository> {
  private final ShareModule module;

  private final a_2<ApiRepository> sessionProvider;

  private final a_2<UserPreferences> trackerProvider;

  public ShareServiceFactory(ShareModule module, a_2<ApiRepository> sessionProvider,
      a_2<UserPreferences> trackerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ShareRepository get() {
    // Both providers are read on every get(), so each call builds a new ShareRepository from the
    // module.
    return provideShareService(module, sessionProvider.get(), trackerProvider.get());
  }

  public static ShareServiceFactory create(ShareModule module,
      a_2<ApiRepository> sessionProvider, a_2<UserPreferences> trackerProvider) {
    return new ShareServiceFactory(module, sessionProvider, trackerProvider);
  }

  /**
   * sessionProvider and trackerProvider are the ready ApiRepository and UserPreferences values
   * here, not providers.
   */
  public static ShareRepository provideShareService(ShareModule instance,
      ApiRepository sessionProvider, UserPreferences trackerProvider) {
    return e_2.e(instance.provideShareService(sessionProvider, trackerProvider));
  }
}
