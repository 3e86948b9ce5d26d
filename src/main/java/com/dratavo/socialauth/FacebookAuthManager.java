/*
 * Holds one CallbackManager for its whole life and registers a login callback on it in initial,
 * which must run before logIn for results to arrive. The hosting activity must pass its activity
 * results to delegateOnActivityResult; the SDK then calls the registered callback, which forwards
 * to the current listener field. relogin skips the login screen and reports through the same
 * listener.
 */
package com.dratavo.socialauth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Facebook login through the Facebook SDK: logs in with the read permissions given to initial,
 * renews the stored token, and reports the results to the listener.
 */
public class FacebookAuthManager {

    /**
     * The SDK's login request code, which lets the host tell Facebook login results apart from its
     * own.
     */
    public static final int REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

    public interface FacebookLoginListener {
        void onFacebookLoginSuccess(AccessToken facebookToken);

        void onFacebookLoginError(String message);

        void onCancel();
    }

    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private FacebookLoginListener listener;
    /**
     * Empty until initial replaces it; logIn asks for these permissions.
     */
    private Collection<String> permissions = new ArrayList<>();

    public void initial(FacebookLoginListener listener, Collection<String> permissions) {
        this.listener = listener;
        this.permissions = permissions;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Reads the listener field when the callback runs, so a listener passed to logIn
                // later replaces the one given to initial.
                FacebookAuthManager.this.listener.onFacebookLoginSuccess(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                FacebookAuthManager.this.listener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                // A null error message arrives as the string "null".
                FacebookAuthManager.this.listener.onFacebookLoginError(String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * The token of the last Facebook login, null when there is none.
     */
    public AccessToken getAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * Renews the stored token and reports it as a login.
     */
    public void relogin() {
        // Refreshes the token held by the SDK; success goes to onFacebookLoginSuccess, so the
        // caller cannot tell it from a fresh login.
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken accessToken) {
                // Unlike the registered callback, these check for a missing listener, since
                // relogin can run before initial or logIn.
                if (listener != null) {
                    listener.onFacebookLoginSuccess(accessToken);
                }
            }

            @Override
            public void OnTokenRefreshFailed(FacebookException exception) {
                if (listener != null) {
                    listener.onFacebookLoginError(String.valueOf(exception.getMessage()));
                }
            }
        });
    }

    public void logIn(Activity activity, FacebookLoginListener listener) {
        this.listener = listener;
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public void delegateOnActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
