package app.di3;

import android.app.Activity;

import app.auth2.AuthHandler;
import app.auth2.GoogleAuthHandler.GoogleAuthPolicy;

import app.auth.social.GoogleSignInHelper;

import javax.inject.Provider;

/**
 * Supplies the Google handler wrapped with priority 1. It combines the sign-in helper, the
 * activity and the offline rule.
 */
public final class DialogTaskFactory implements dagger.internal.Factory<AuthHandler> {
  private final ServiceModule module;

  private final Provider<GoogleSignInHelper> requestProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<GoogleAuthPolicy> listenerProvider;

  public DialogTaskFactory(ServiceModule module,
      Provider<GoogleSignInHelper> requestProvider, Provider<Activity> activityProvider,
      Provider<GoogleAuthPolicy> listenerProvider) {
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
      Provider<GoogleSignInHelper> requestProvider, Provider<Activity> activityProvider,
      Provider<GoogleAuthPolicy> listenerProvider) {
    return new DialogTaskFactory(module, requestProvider, activityProvider, listenerProvider);
  }

  /**
   * Delegates to createHighPriorityTask, which sets the priority value 1 for this handler.
   */
  public static AuthHandler provide(ServiceModule module, GoogleSignInHelper request,
      Activity activity, GoogleAuthPolicy listener) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createHighPriorityTask(request, activity, listener));
  }
}
