/*
 * Push service that opens SplashActivity for notifications, filters incoming receive intents
 * against the logged-in user's push settings, and registers new tokens with the server only while
 * a login is stored. Intents with any other action go to PushNotificationService unchanged.
 */
package com.dratavo.service;

import android.content.Context;
import android.content.Intent;

import app.analytics.PushNotificationService;
import app.prefs.UserPreferences;
import app.ui2.PushSettings;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dalreza.login_screen.SplashActivity;

import io.reactivex.schedulers.Schedulers;

public class MyPushService extends PushNotificationService {

    @Override
    protected String getActivityClassName() {
        return SplashActivity.class.getName();
    }

    @Override
    public void handleIntent(Intent intent) {
        final String action = intent.getAction();

        // Only the receive action is filtered; every other action is handled by the parent.
        if (!action.equals("com.google.android.c2dm.intent.RECEIVE")) {
            super.handleIntent(intent);
            return;
        }

        // Incoming pushes are dropped when the logged-in user has them switched off
        Context context = getApplicationContext();
        LoginResponse loginResponse = UserPreferences.getInstance(context).getLoginResponse();
        String userId = loginResponse == null ? null : loginResponse.userId;
        // With no stored login or no userId the push is delivered. Otherwise both isPushEnabled
        // and isNotificationAllowed must return true for that user.
        boolean isEnabledForCurrentUser = userId == null
                || (PushSettings.isPushEnabled(context, userId)
                && PushSettings.isNotificationAllowed(context, userId));

        if (isEnabledForCurrentUser) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onNewToken(String newToken) {
        // Without a stored login the token is not sent, and nothing here sends it later.
        if (DrataVoApplication.appComponent.getUserPreferences().getLoginResponse() == null) {
            return;
        }

        // Errors are only printed; the chain runs on the io scheduler and its result is
        // discarded.
        DrataVoApplication.appComponent
                .getApiHelper()
                .registerGCM(newToken)
                .ignoreElement()
                .doOnError(Throwable::printStackTrace)
                .subscribeOn(Schedulers.io()).onErrorComplete()
                .subscribe();
    }
}
