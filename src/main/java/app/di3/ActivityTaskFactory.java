package app.di3;

import android.app.Activity;

import app.auth2.AuthHandler;

import app.auth.social.FacebookAuthController;

import javax.inject.Provider;

/**
 * Supplies the Facebook handler wrapped with priority 5, needing both the controller and the
 * current activity.
 */
public final class ActivityTaskFactory implements dagger.internal.Factory<AuthHandler> {
  private final ServiceModule module;

  private final Provider<FacebookAuthController> requestProvider;

  private final Provider<Activity> activityProvider;

  public ActivityTaskFactory(ServiceModule module,
      Provider<FacebookAuthController> requestProvider, Provider<Activity> activityProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthHandler get() {
    // The activity is fetched on every get(), so each handler is tied to the activity current at
    // that call.
    return provide(module, requestProvider.get(), activityProvider.get());
  }

  public static ActivityTaskFactory create(ServiceModule module,
      Provider<FacebookAuthController> requestProvider, Provider<Activity> activityProvider) {
    return new ActivityTaskFactory(module, requestProvider, activityProvider);
  }

  /**
   * The priority lives in createMediumPriorityTask. Changing it there reorders every queue built
   * from the handler set.
   */
  public static AuthHandler provide(ServiceModule module, FacebookAuthController request,
      Activity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMediumPriorityTask(request, activity));
  }
}
