/*
 * Adapts the Facebook SDK controller to AuthHandler, turning its token callbacks into single-use
 * Observables of LoginRequest. The constructor already starts a login with email and
 * public_profile permissions. getCachedResult and getResultFor hand out deferred Observables whose
 * subscription stores an emitter and asks the controller to refresh the token or open the login
 * screen. onSuccess, onError and onCancel then finish whichever emitter is waiting and clear it,
 * so each callback ends at most one stream.
 */
package app.auth2;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.errors.ApiException;
import app.auth.social.FacebookAuthController;
import app.login.LoginCredentials;
import app.login.LoginCredentials.LoginType;
import app.login.LoginRequest;

import com.dratavo.R;

import com.facebook.AccessToken;

import com.facebook.internal.ServerProtocol;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FacebookAuthHandler implements AuthHandler, FacebookAuthController.AuthCallback {

    private FacebookAuthController facebookSdk;
    /**
     * Held weakly so the handler does not keep the activity alive; get() may return null once it
     * is collected, which onError checks before reading a string resource.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Waiting stream for the cached-token refresh; every callback serves it before facebookEmitter
     * when both are set.
     */
    private ObservableEmitter<LoginRequest> loginEmitter;
    private ObservableEmitter<LoginRequest> facebookEmitter;

    public FacebookAuthHandler(FacebookAuthController sdk, Activity activity) {
        this.facebookSdk = sdk;
        this.activityRef = new WeakReference<>(activity);
        sdk.startLoginWithPermissions(this, getRequestedPermissions());
    }

    /**
     * Runs on subscription: only the newest subscriber's emitter is kept, then the controller
     * refreshes the current token and reports back through this handler's callbacks.
     */
    private void requestLogin(ObservableEmitter<LoginRequest> emitter) {
        loginEmitter = emitter;
        facebookSdk.refreshCurrentToken();
    }

    private void requestFacebookLogin(ObservableEmitter<LoginRequest> emitter) {
        facebookEmitter = emitter;
        facebookSdk.loginFromActivity(activityRef.get(), this);
    }

    private Collection<String> getRequestedPermissions() {
        List<String> scope = new ArrayList<>();
        scope.add("email");
        scope.add("public_profile");
        return scope;
    }

    /**
     * Turns the controller's error text into an ApiException on the waiting emitter and clears it;
     * with no emitter waiting, the error is dropped.
     */
    @Override
    public void onError(String message) {
        if (loginEmitter != null) {
            loginEmitter.onError(new ApiException(message));
            loginEmitter = null;
        } else if (facebookEmitter != null) {
            // A message that contains the connection error text is replaced by a localized socket
            // error while the activity is alive; once activityRef is cleared the message is kept.
            if (message.contains(ServerProtocol.getErrorConnectionFailure())) {
                Activity context = activityRef.get();
                String errorMessage = context != null
                        ? context.getString(R.string.socket_connection_error) : message;
                facebookEmitter.onError(new ApiException(errorMessage));
                facebookEmitter = null;
            } else {
                facebookEmitter.onError(new ApiException(message));
                facebookEmitter = null;
            }
        }
    }

    @Override
    public void onSuccess(AccessToken result) {
        if (loginEmitter != null) {
            loginEmitter.onNext(LoginRequest.fromFacebookToken(result.getToken()));
            loginEmitter.onComplete();
            loginEmitter = null;
        } else if (facebookEmitter != null) {
            facebookEmitter.onNext(LoginRequest.fromFacebookToken(result.getToken()));
            facebookEmitter.onComplete();
            facebookEmitter = null;
        }
    }

    /**
     * Cancellation completes the stream without a value rather than failing it, so subscribers see
     * an empty result.
     */
    @Override
    public void onCancel() {
        if (loginEmitter != null) {
            loginEmitter.onComplete();
            loginEmitter = null;
        } else if (facebookEmitter != null) {
            facebookEmitter.onComplete();
            facebookEmitter = null;
        }
    }

    @Override
    public boolean onActivityResult(Intent intent, int requestCode, int resultCode) {
        // Only the controller's login request code is consumed; returning false lets other
        // handlers inspect the result.
        if (requestCode == FacebookAuthController.loginRequestCode) {
            facebookSdk.handleActivityResult(requestCode, resultCode, intent);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getCachedResult() {
        // No current token means there is nothing to reuse, so null tells the caller this option
        // has no cached result.
        if (facebookSdk.getCurrentToken() == null) {
            return null;
        }

        return Observable.create(this::requestLogin);
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getResultFor(@NonNull LoginCredentials credentials) {
        if (credentials.getType() == LoginType.FACEBOOK) {
            return Observable.create(this::requestFacebookLogin);
        }
        return null;
    }
}
