package com.dalreza.login_screen.di;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen's activity to the login handlers that need one to start sign-in flows.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
