/*
 * Factory for the Google login handler. It combines a GoogleAuthManager, an Activity and the
 * one-tap check from LoginModelModule.getGoogleOneTapProvider. get resolves all three providers,
 * then the static proxy calls the module method and null-checks the wrapped handler. The handler
 * joins the shared set with the low priority value.
 */
package com.dalreza.di.module.screens;

import android.app.Activity;

import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.login_screen.model.login_handlers.GoogleLoginHandler;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetGoogleHandlerFactory implements Factory<LoginHandler> {
  private final LoginModelModule module;

  private final Provider<GoogleAuthManager> managerProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Yields the lambda that decides whether one-tap may be offered. Here it is fetched as an
   * object, not evaluated.
   */
  private final Provider<GoogleLoginHandler.GoogleOneTapProvider> providerProvider;

  public LoginModelModule_GetGoogleHandlerFactory(
      LoginModelModule module,
      Provider<GoogleAuthManager> managerProvider,
      Provider<Activity> activityProvider,
      Provider<GoogleLoginHandler.GoogleOneTapProvider> providerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.activityProvider = activityProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public LoginHandler get() {
    // Each call resolves every provider again, so a new handler is built around the current
    // Activity and a new one-tap lambda.
    return getGoogleHandler(
        module, managerProvider.get(), activityProvider.get(), providerProvider.get());
  }

  public static LoginModelModule_GetGoogleHandlerFactory create(
      LoginModelModule module,
      Provider<GoogleAuthManager> managerProvider,
      Provider<Activity> activityProvider,
      Provider<GoogleLoginHandler.GoogleOneTapProvider> providerProvider) {
    return new LoginModelModule_GetGoogleHandlerFactory(
        module, managerProvider, activityProvider, providerProvider);
  }

  /**
   * Proxies {@link LoginModelModule#getGoogleHandler(GoogleAuthManager, Activity,
   * GoogleLoginHandler.GoogleOneTapProvider)}.
   */
  public static LoginHandler getGoogleHandler(
      LoginModelModule instance,
      GoogleAuthManager googleAuthManager,
      Activity activity,
      GoogleLoginHandler.GoogleOneTapProvider oneTapViewModel) {
    // The module's return value is passed through unchanged unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        instance.getGoogleHandler(googleAuthManager, activity, oneTapViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
