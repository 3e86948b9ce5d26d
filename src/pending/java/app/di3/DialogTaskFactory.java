package app.di3;

import android.app.Activity;

import app.auth2.AuthHandler;
import app.auth2.GoogleAuthHandler.GoogleAuthPolicy;

import app.auth.social.GoogleSignInHelper;

import fp.a_2;

/**
 * Supplies the Google handler wrapped with priority 1. It combines the sign-in helper, the
 * activity and the offline rule.
 */
public final class DialogTaskFactory implements rn.c_2<AuthHandler> {
  private final ServiceModule module;

  private final a_2<GoogleSignInHelper> requestProvider;

  private final a_2<Activity> activityProvider;

  private final a_2<GoogleAuthPolicy> listenerProvider;

  public DialogTaskFactory(ServiceModule module,
      a_2<GoogleSignInHelper> requestProvider, a_2<Activity> activityProvider,
      a_2<GoogleAuthPolicy> listenerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.activityProvider = activityProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AuthHandler get() {
    // All three are fetched on each get(). The rule passed in is itself re-evaluated whenever the
    // handler calls it.
    return provide(module, requestProvider.get(), activityProvider.get(), listenerProvider.get());
  }

  public static DialogTaskFactory create(ServiceModule module,
      a_2<GoogleSignInHelper> requestProvider, a_2<Activity> activityProvider,
      a_2<GoogleAuthPolicy> listenerProvider) {
    return new DialogTaskFactory(module, requestProvider, activityProvider, listenerProvider);
  }

  /**
   * Delegates to createHighPriorityTask, which sets the priority value 1 for this handler.
   */
  public static AuthHandler provide(ServiceModule module, GoogleSignInHelper request,
      Activity activity, GoogleAuthPolicy listener) {
    return rn.e_2.e(module.createHighPriorityTask(request, activity, listener));
  }
}
