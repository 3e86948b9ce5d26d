package app.di3;

import android.content.Context;

import app.auth2.GoogleAuthHandler.GoogleAuthPolicy;

import session.login.LoginSession;

import javax.inject.Provider;

/**
 * Supplies the GoogleAuthPolicy used by the Google handler. It is built from the login session and
 * a context.
 */
public final class OfflinePredicateFactory implements dagger.internal.Factory<GoogleAuthPolicy> {
  private final ServiceModule module;

  private final Provider<LoginSession> settingsProvider;

  private final Provider<Context> contextProvider;

  public OfflinePredicateFactory(ServiceModule module,
      Provider<LoginSession> settingsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAuthPolicy get() {
    // Only the inputs are captured here. Connectivity and isRequired() are read later, each time
    // the rule is tested.
    return provide(module, settingsProvider.get(), contextProvider.get());
  }

  public static OfflinePredicateFactory create(ServiceModule module,
      Provider<LoginSession> settingsProvider, Provider<Context> contextProvider) {
    return new OfflinePredicateFactory(module, settingsProvider, contextProvider);
  }

  /**
   * Static form of get(). The returned rule holds the given session and context references.
   */
  public static GoogleAuthPolicy provide(ServiceModule module, LoginSession settings,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOfflinePredicate(settings, context));
  }
}
