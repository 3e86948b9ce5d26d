/*
 * Adapts FacebookAuthManager's callback API to RxJava. handleAutoLogin and handleAuth return lazy
 * observables that, on subscription, store their emitter and start a relogin or an interactive
 * login. The manager then calls the listener methods, which emit a Facebook token request or an
 * error, or complete empty on cancel, and then clear the emitter. The constructor registers this
 * object as listener with email and public_profile permissions. handleActivityResult must receive
 * the result for the manager's request code so the login can finish. The activity is held only
 * weakly.
 */
package com.dalreza.login_screen.model.login_handlers;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.dratavo.R;
import com.dratavo.socialauth.FacebookAuthManager;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.errors.LoginError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

public class FacebookLoginHandler implements LoginHandler, FacebookAuthManager.FacebookLoginListener {

    private FacebookAuthManager facebookAuthManager;
    /**
     * Two pending emitters are kept apart; each callback serves the auto-login one if set and
     * returns, leaving a pending login emitter untouched.
     */
    private ObservableEmitter<ApiLoginRequest> autoLoginEmitter;
    private ObservableEmitter<ApiLoginRequest> loginEmitter;
    private WeakReference<Activity> activityWeakReference;

    public FacebookLoginHandler(FacebookAuthManager authManager, Activity activity) {
        this.facebookAuthManager = authManager;
        activityWeakReference = new WeakReference<>(activity);
        authManager.initial(this, providePermissions());
    }

    private Collection<String> providePermissions() {
        ArrayList<String> list = new ArrayList<>();
        list.add("email");
        list.add("public_profile");
        return list;
    }

    @Override
    public Observable<ApiLoginRequest> handleAutoLogin() {
        // Without a stored access token there is nothing to relogin with, so null reports no auto
        // login.
        if (facebookAuthManager.getAccessToken() == null) {
            return null;
        }
        return Observable.create(emitter -> {
            // Each subscription replaces the stored emitter, so only the latest subscriber gets
            // the result.
            autoLoginEmitter = emitter;
            facebookAuthManager.relogin();
        });
    }

    @Override
    public boolean handleActivityResult(Intent intent, int requestCode, int resultCode) {
        if (requestCode == FacebookAuthManager.REQUEST_CODE) {
            facebookAuthManager.delegateOnActivityResult(requestCode, resultCode, intent);
            return true;
        }
        return false;
    }

    @Override
    public Observable<ApiLoginRequest> handleAuth(LoginRequest request) {
        if (request.getDataType() == LoginRequest.DataType.FACEBOOK) {
            return Observable.create(emitter -> {
                loginEmitter = emitter;
                facebookAuthManager.logIn(activityWeakReference.get(), this);
            });
        }
        return null;
    }

    @Override
    public void onFacebookLoginSuccess(AccessToken facebookToken) {
        if (autoLoginEmitter != null) {
            autoLoginEmitter.onNext(ApiLoginRequest.createFaceBook(facebookToken.getToken()));
            // Cleared after completing so a later callback cannot signal an already finished
            // stream.
            autoLoginEmitter.onComplete();
            autoLoginEmitter = null;
            return;
        }
        if (loginEmitter != null) {
            loginEmitter.onNext(ApiLoginRequest.createFaceBook(facebookToken.getToken()));
            loginEmitter.onComplete();
            loginEmitter = null;
        }
    }

    @Override
    public void onFacebookLoginError(String message) {
        if (autoLoginEmitter != null) {
            autoLoginEmitter.onError(new LoginError(message));
            autoLoginEmitter = null;
            return;
        }
        if (loginEmitter != null) {
            // Connection failures get a localized message while the activity is alive; once it
            // has been collected the message is kept.
            if (message.contains("CONNECTION_FAILURE")) {
                Activity activity = activityWeakReference.get();
                loginEmitter.onError(new LoginError(activity != null
                        ? activity.getString(R.string.socket_connection_error) : message));
                loginEmitter = null;
                return;
            }
            loginEmitter.onError(new LoginError(message));
            loginEmitter = null;
        }
    }

    @Override
    public void onCancel() {
        // Cancel completes without a value, so subscribers see an empty stream rather than an
        // error.
        if (autoLoginEmitter != null) {
            autoLoginEmitter.onComplete();
            autoLoginEmitter = null;
            return;
        }
        if (loginEmitter != null) {
            loginEmitter.onComplete();
            loginEmitter = null;
        }
    }
}
