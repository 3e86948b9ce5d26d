/*
 * Factory for the Google one-tap check. get takes a Storage and a Context from their providers and
 * passes them to LoginModelModule.getGoogleOneTapProvider through the static proxy. The lambda
 * that comes back captures those two objects and consults them later, each time it is invoked.
 */
package com.dalreza.di.module.screens;

import android.content.Context;

import com.dalreza.login_screen.model.login_handlers.GoogleLoginHandler;
import com.dalreza.login_screen.model.storage.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelModule_GetGoogleOneTapProviderFactory implements Factory<GoogleLoginHandler.GoogleOneTapProvider> {
  private final LoginModelModule module;

  private final Provider<Storage> storageProvider;

  private final Provider<Context> contextProvider;

  public LoginModelModule_GetGoogleOneTapProviderFactory(
      LoginModelModule module,
      Provider<Storage> storageProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Fetching the provider does not read the logout flag or storage yet. Those are read only when
   * the returned lambda runs, so its answer can change between calls.
   */
  @Override
  public GoogleLoginHandler.GoogleOneTapProvider get() {
    return getGoogleOneTapProvider(module, storageProvider.get(), contextProvider.get());
  }

  public static LoginModelModule_GetGoogleOneTapProviderFactory create(
      LoginModelModule module,
      Provider<Storage> storageProvider,
      Provider<Context> contextProvider) {
    return new LoginModelModule_GetGoogleOneTapProviderFactory(
            module, storageProvider, contextProvider);
  }

  /** Proxies {@link LoginModelModule#getGoogleOneTapProvider(Storage, Context)}. */
  public static GoogleLoginHandler.GoogleOneTapProvider getGoogleOneTapProvider(
      LoginModelModule instance, Storage storage, Context context) {
    // Throws a NullPointerException with this message if the module returns null. In practice the
    // shown module always returns a lambda.
    return Preconditions.checkNotNull(
        instance.getGoogleOneTapProvider(storage, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
