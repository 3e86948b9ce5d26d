/*
 * Declares the login screen's injection graph. LoginActivity and its fingerprint and
 * forgot-password dialogs are injected from LoginPresenterModule, ActivityModule and
 * LoginModelModule. Other bindings are reached through the AppComponent instance that must be
 * supplied when the component is built.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.LoginModelModule;
import com.dalreza.di.module.screens.LoginPresenterModule;
import com.dalreza.login_screen.LoginActivity;
import com.dalreza.login_screen.LoginContract;
import com.dalreza.login_screen.di.ActivityModule;
import com.dalreza.login_screen.finger_print.FingerprintDialogFragment;
import com.dalreza.login_screen.forgot_password.ForgotPasswordDialogFragment;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {
                LoginPresenterModule.class,
                ActivityModule.class,
                LoginModelModule.class})

public interface LoginScreenComponent {
    // Lets code holding the component fetch the login model without going through member
    // injection.
    LoginContract.LoginModel getLoginModel();

    void inject(LoginActivity activity);

    void inject(FingerprintDialogFragment fragment);

    void inject(ForgotPasswordDialogFragment fragment);
}
