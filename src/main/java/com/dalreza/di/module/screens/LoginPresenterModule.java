/*
 * Provides the login screen presenters. The forgot-password presenter is built from
 * AppDataManager, the fingerprint presenter from a FingerprintAuthManager, and the login presenter
 * from a LoginContract.LoginModel such as the one LoginModelModule supplies.
 */
package com.dalreza.di.module.screens;

import com.dalreza.data.AppDataManager;
import com.dalreza.di.module.data.FingerprintAuthModule;
import com.dalreza.fingerprint.FingerprintAuthManager;
import com.dalreza.login_screen.LoginContract;
import com.dalreza.login_screen.LoginPresenter;
import com.dalreza.login_screen.finger_print.FingerprintPresenter;
import com.dalreza.login_screen.forgot_password.ForgotPassPresenter;

import dagger.Provides;

/**
 * Including FingerprintAuthModule adds its bindings to any component that installs this module.
 */
@dagger.Module(includes = FingerprintAuthModule.class)
public class LoginPresenterModule {

    @Provides
    public ForgotPassPresenter forgotPassPresenter(AppDataManager appDataManager) {
        return new ForgotPassPresenter(appDataManager);
    }

    @Provides
    public FingerprintPresenter fingerprintPresenter(FingerprintAuthManager fingerprintAuthManager) {
        return new FingerprintPresenter(fingerprintAuthManager);
    }

    /**
     * Unscoped, so each injection gets a new presenter around whatever model instance it is given.
     */
    @Provides
    public LoginContract.LoginPresenter getLoginPresenter(LoginContract.LoginModel model) {
        return new LoginPresenter(model);
    }
}
