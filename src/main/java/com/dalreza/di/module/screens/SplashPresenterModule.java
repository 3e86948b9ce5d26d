/*
 * Binds the splash presenter interface to a concrete presenter and builds a new one from the
 * injected splash model on each request.
 */
package com.dalreza.di.module.screens;

import com.dalreza.login_screen.splash.SplashContract;
import com.dalreza.login_screen.splash.SplashPresenter;

import dagger.Provides;

@dagger.Module
public class SplashPresenterModule {

    @Provides
    public SplashContract.SplashPresenter getSplashPresenter(SplashContract.SplashModel model) {
        return new SplashPresenter(model);
    }
}
