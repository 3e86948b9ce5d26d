/*
 * Factory that builds the Facebook login handler, wrapped with the medium priority value, from a
 * FacebookAuthManager and an Activity. get reads both providers and routes through the static
 * proxy to LoginModelModule.getFBHandler, whose result is null-checked before it is returned.
 */
package com.dalreza.di.module.screens;

import android.app.Activity;

import com.dratavo.socialauth.FacebookAuthManager;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetFBHandlerFactory implements Factory<LoginHandler> {
  private final LoginModelModule module;

  private final Provider<FacebookAuthManager> managerProvider;

  /**
   * The Activity is requested on each get, so the handler binds to whatever Activity the provider
   * yields at that moment.
   */
  private final Provider<Activity> activityProvider;

  public LoginModelModule_GetFBHandlerFactory(
      LoginModelModule module,
      Provider<FacebookAuthManager> managerProvider,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginHandler get() {
    // Arguments follow the module method's parameter order: the manager first, then the activity.
    return getFBHandler(module, managerProvider.get(), activityProvider.get());
  }

  public static LoginModelModule_GetFBHandlerFactory create(
      LoginModelModule module,
      Provider<FacebookAuthManager> managerProvider,
      Provider<Activity> activityProvider) {
    return new LoginModelModule_GetFBHandlerFactory(module, managerProvider, activityProvider);
  }

  /** Proxies {@link LoginModelModule#getFBHandler(FacebookAuthManager, Activity)}. */
  public static LoginHandler getFBHandler(
      LoginModelModule instance, FacebookAuthManager facebookAuthManager, Activity activity) {
    // A null handler from the module raises a NullPointerException here instead of entering the
    // handler set.
    return Preconditions.checkNotNull(
        instance.getFBHandler(facebookAuthManager, activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
