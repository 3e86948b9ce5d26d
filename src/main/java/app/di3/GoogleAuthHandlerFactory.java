/*
 * Supplies the Google sign-in AuthHandler. Every get() pulls a GoogleSignInHelper, the Activity
 * and a GoogleAuthPolicy from their providers and hands them to
 * ServiceModule.createGoogleAuthHandler. The policy is of the type GoogleAuthPolicyFactory
 * produces.
 */
package app.di3;

import android.app.Activity;

import app.auth2.AuthHandler;
import app.auth2.GoogleAuthHandler.GoogleAuthPolicy;

import app.auth.social.GoogleSignInHelper;

import javax.inject.Provider;

public final class GoogleAuthHandlerFactory implements dagger.internal.Factory<AuthHandler> {
  private final ServiceModule module;

  private final Provider<GoogleSignInHelper> signInHelperProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Resolved on every get() after the helper and the activity, because Java evaluates arguments
   * left to right.
   */
  private final Provider<GoogleAuthPolicy> authPolicyProvider;

  public GoogleAuthHandlerFactory(ServiceModule module,
      Provider<GoogleSignInHelper> signInHelperProvider, Provider<Activity> activityProvider,
      Provider<GoogleAuthPolicy> authPolicyProvider) {
    this.module = module;
    this.signInHelperProvider = signInHelperProvider;
    this.activityProvider = activityProvider;
    this.authPolicyProvider = authPolicyProvider;
  }

  @Override
  public AuthHandler get() {
    return provide(module, signInHelperProvider.get(), activityProvider.get(), authPolicyProvider.get());
  }

  /**
   * Stores the module and the three providers without calling any of them.
   */
  public static GoogleAuthHandlerFactory create(ServiceModule module,
      Provider<GoogleSignInHelper> signInHelperProvider, Provider<Activity> activityProvider,
      Provider<GoogleAuthPolicy> authPolicyProvider) {
    return new GoogleAuthHandlerFactory(module, signInHelperProvider, activityProvider, authPolicyProvider);
  }

  /**
   * Delegates to createGoogleAuthHandler, which sets the priority value 1 for this handler.
   */
  public static AuthHandler provide(ServiceModule module, GoogleSignInHelper signInHelper,
      Activity activity, GoogleAuthPolicy authPolicy) {
    // checkNotNullFromProvides turns a null handler from the module into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createGoogleAuthHandler(signInHelper, activity, authPolicy));
  }
}
