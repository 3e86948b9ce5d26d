/*
 * Adapts GPAuthModule.googleAuthManager to Dagger's Factory. get() first obtains a Context from
 * its provider, then passes it with the stored module to the static method. That method asks the
 * module for the manager and throws a NullPointerException if the result is null.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import com.dratavo.socialauth.GoogleAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GPAuthModule_GoogleAuthManagerFactory implements Factory<GoogleAuthManager> {
  private final GPAuthModule module;

  private final Provider<Context> contextProvider;

  public GPAuthModule_GoogleAuthManagerFactory(
      GPAuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAuthManager get() {
    return googleAuthManager(module, contextProvider.get());
  }

  public static GPAuthModule_GoogleAuthManagerFactory create(
      GPAuthModule module, Provider<Context> contextProvider) {
    return new GPAuthModule_GoogleAuthManagerFactory(module, contextProvider);
  }

  /**
   * Callers holding a Context can call this directly. The module builds a new manager each time,
   * so no two calls share one.
   */
  public static GoogleAuthManager googleAuthManager(GPAuthModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.googleAuthManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
