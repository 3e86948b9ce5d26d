/*
 * Wraps Facebook SDK login so that both interactive logins and token renewals report to a single
 * AuthCallback. startLoginWithPermissions stores the callback and permissions and registers an SDK
 * callback on this instance's CallbackManager. loginFromActivity then starts the SDK login with
 * the stored permissions. The activity must pass its onActivityResult through handleActivityResult
 * so the CallbackManager can route the outcome back. The callback field is shared by all three
 * entry points, so the callback supplied most recently receives every later result.
 */
package app.auth.social;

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
 * Facebook sign-in through the Facebook SDK: logs in with the read permissions given to
 * startLoginWithPermissions, renews the stored token, and reports results to the callback.
 */
public class FacebookAuthController {

    /**
     * The SDK login activity returns with this request code, so an activity can check for it
     * before forwarding to handleActivityResult.
     */
    public static final int loginRequestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

    public interface AuthCallback {
        void onSuccess(AccessToken result);

        void onError(String message);

        void onCancel();
    }

    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private AuthCallback callback;
    /**
     * Starts empty, so if loginFromActivity runs before startLoginWithPermissions, it logs in with
     * an empty permission list.
     */
    private Collection<String> permissions = new ArrayList<>();

    public void startLoginWithPermissions(AuthCallback callback, Collection<String> permissions) {
        this.callback = callback;
        this.permissions = permissions;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Reads the field rather than the parameter, so a callback replaced later by
                // loginFromActivity still receives this result.
                FacebookAuthController.this.callback.onSuccess(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                FacebookAuthController.this.callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // on.
                FacebookAuthController.this.callback.onError(String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * The token of the last Facebook login, null when there is none.
     */
    public AccessToken getCurrentToken() {
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * Renews the stored token and reports it as a login.
     */
    public void refreshCurrentToken() {
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken accessToken) {
                // The field stays null until one of the login methods stores a callback, and a
                // refresh finishing before then reports nothing.
                if (callback != null) {
                    callback.onSuccess(accessToken);
                }
            }

            @Override
            public void OnTokenRefreshFailed(FacebookException exception) {
                if (callback != null) {
                    callback.onError(String.valueOf(exception.getMessage()));
                }
            }
        });
    }

    public void loginFromActivity(Activity activity, AuthCallback callback) {
        this.callback = callback;
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
