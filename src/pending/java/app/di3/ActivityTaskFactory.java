package app.di3;

import android.app.Activity;

import app.auth2.AuthHandler;

import app.auth.social.FacebookAuthController;

import fp.a_2;

/**
 * Supplies the Facebook handler wrapped with priority 5, needing both the controller and the
 * current activity.
 */
public final class ActivityTaskFactory implements rn.c_2<AuthHandler> {
  private final ServiceModule module;

  private final a_2<FacebookAuthController> requestProvider;

  private final a_2<Activity> activityProvider;

  public ActivityTaskFactory(ServiceModule module,
      a_2<FacebookAuthController> requestProvider, a_2<Activity> activityProvider) {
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
      a_2<FacebookAuthController> requestProvider, a_2<Activity> activityProvider) {
    return new ActivityTaskFactory(module, requestProvider, activityProvider);
  }

  /**
   * The priority lives in createMediumPriorityTask. Changing it there reorders every queue built
   * from the handler set.
   */
  public static AuthHandler provide(ServiceModule module, FacebookAuthController request,
      Activity activity) {
    return rn.e_2.e(module.createMediumPriorityTask(request, activity));
  }
}
