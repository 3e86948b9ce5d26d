/*
 * Declares the splash screen's injection graph. It is built from SplashPresenterModule and the
 * same ActivityModule and LoginModelModule that the login component uses, with the AppComponent as
 * a required dependency.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.LoginModelModule;
import com.dalreza.di.module.screens.SplashPresenterModule;
import com.dalreza.login_screen.SplashActivity;
import com.dalreza.login_screen.di.ActivityModule;
import com.dalreza.login_screen.splash.SplashContract;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {
                SplashPresenterModule.class,
                ActivityModule.class,
                LoginModelModule.class})

public interface SplashScreenComponent {
    // Gives direct access to the splash model without injecting an activity.
    SplashContract.SplashModel getSplashModel();

    void inject(SplashActivity activity);

}
