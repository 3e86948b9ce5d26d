/*
 * Supplies an AuthHandler for Facebook sign-in. Each get() passes a FacebookAuthController and the
 * current Activity from their providers to ServiceModule.createFacebookAuthHandler.
 */
package app.di3;

import android.app.Activity;

import app.auth2.AuthHandler;

import app.auth.social.FacebookAuthController;

import javax.inject.Provider;

/**
 * Its product is typed as the general AuthHandler, the same type the Google and user-data handler
 * factories in this package produce.
 */
public final class FacebookAuthHandlerFactory implements dagger.internal.Factory<AuthHandler> {
  private final ServiceModule module;

  private final Provider<FacebookAuthController> controllerProvider;

  private final Provider<Activity> activityProvider;

  public FacebookAuthHandlerFactory(ServiceModule module,
      Provider<FacebookAuthController> controllerProvider, Provider<Activity> activityProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthHandler get() {
    // The controller is resolved before the activity, again on every call.
    return provide(module, controllerProvider.get(), activityProvider.get());
  }

  public static FacebookAuthHandlerFactory create(ServiceModule module,
      Provider<FacebookAuthController> controllerProvider, Provider<Activity> activityProvider) {
    return new FacebookAuthHandlerFactory(module, controllerProvider, activityProvider);
  }

  /**
   * The priority lives in createFacebookAuthHandler. Changing it there reorders every queue built
   * from the handler set.
   */
  public static AuthHandler provide(ServiceModule module, FacebookAuthController controller,
      Activity activity) {
    // A null from the module surfaces as a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFacebookAuthHandler(controller, activity));
  }
}
