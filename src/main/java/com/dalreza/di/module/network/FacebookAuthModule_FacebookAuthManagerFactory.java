/*
 * Adapts FacebookAuthModule.facebookAuthManager to Dagger's Factory. get() forwards the stored
 * module to the static method, which calls it and throws a NullPointerException if it returns
 * null.
 */
package com.dalreza.di.module.network;

import com.dratavo.socialauth.FacebookAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookAuthModule_FacebookAuthManagerFactory implements Factory<FacebookAuthManager> {
  private final FacebookAuthModule module;

  public FacebookAuthModule_FacebookAuthManagerFactory(FacebookAuthModule module) {
    this.module = module;
  }

  @Override
  public FacebookAuthManager get() {
    return facebookAuthManager(module);
  }

  public static FacebookAuthModule_FacebookAuthManagerFactory create(FacebookAuthModule module) {
    return new FacebookAuthModule_FacebookAuthManagerFactory(module);
  }

  /**
   * The module method constructs a new manager on every call, so separate calls never share an
   * instance.
   */
  public static FacebookAuthManager facebookAuthManager(FacebookAuthModule instance) {
    return Preconditions.checkNotNull(
        instance.facebookAuthManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
