/*
 * Produces the GoogleAuthPolicy that the Google auth handler factory takes, via
 * ServiceModule.createGoogleAuthPolicy fed with a LoginSession and a Context from providers.
 * Nothing is cached: each get() asks both providers and the module again.
 */
package app.di3;

import android.content.Context;

import app.auth2.GoogleAuthHandler.GoogleAuthPolicy;

import session.login.LoginSession;

import javax.inject.Provider;

public final class GoogleAuthPolicyFactory implements dagger.internal.Factory<GoogleAuthPolicy> {
  private final ServiceModule module;

  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<Context> contextProvider;

  public GoogleAuthPolicyFactory(ServiceModule module,
      Provider<LoginSession> loginSessionProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.loginSessionProvider = loginSessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAuthPolicy get() {
    // The login session is resolved before the context, matching the module method's parameter
    // order.
    return provide(module, loginSessionProvider.get(), contextProvider.get());
  }

  public static GoogleAuthPolicyFactory create(ServiceModule module,
      Provider<LoginSession> loginSessionProvider, Provider<Context> contextProvider) {
    return new GoogleAuthPolicyFactory(module, loginSessionProvider, contextProvider);
  }

  public static GoogleAuthPolicy provide(ServiceModule module, LoginSession loginSession,
      Context context) {
    // A null policy from the module is rejected with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createGoogleAuthPolicy(loginSession, context));
  }
}
