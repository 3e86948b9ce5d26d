/*
 * Factory for the fingerprint presenter. get fetches a FingerprintAuthManager and passes it to
 * LoginPresenterModule.fingerprintPresenter through the static proxy, which rejects a null result
 * with a NullPointerException. The constructor and create only store the module and provider; the
 * presenter is built only when get runs.
 */
package com.dalreza.di.module.screens;

import com.dalreza.fingerprint.FingerprintAuthManager;
import com.dalreza.login_screen.finger_print.FingerprintPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterModule_FingerprintPresenterFactory implements Factory<FingerprintPresenter> {
  private final LoginPresenterModule module;

  private final Provider<FingerprintAuthManager> fingerprintAuthManagerProvider;

  public LoginPresenterModule_FingerprintPresenterFactory(
      LoginPresenterModule module,
      Provider<FingerprintAuthManager> fingerprintAuthManagerProvider) {
    this.module = module;
    this.fingerprintAuthManagerProvider = fingerprintAuthManagerProvider;
  }

  /**
   * A new presenter is created on each call from whatever manager the provider yields.
   */
  @Override
  public FingerprintPresenter get() {
    return fingerprintPresenter(module, fingerprintAuthManagerProvider.get());
  }

  public static LoginPresenterModule_FingerprintPresenterFactory create(
      LoginPresenterModule module,
      Provider<FingerprintAuthManager> fingerprintAuthManagerProvider) {
    return new LoginPresenterModule_FingerprintPresenterFactory(module, fingerprintAuthManagerProvider);
  }

  /** Proxies {@link LoginPresenterModule#fingerprintPresenter(FingerprintAuthManager)}. */
  public static FingerprintPresenter fingerprintPresenter(
      LoginPresenterModule instance, FingerprintAuthManager fingerprintAuthManager) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.fingerprintPresenter(fingerprintAuthManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
