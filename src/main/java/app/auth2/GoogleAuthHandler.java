/*
 * Adapts the Google sign-in helper to AuthHandler, producing LoginRequest values from a stored
 * account token, a silent sign-in, an interactive sign-in screen or a returned username and
 * password. All flows share one pendingEmitter: a deferred Observable stores its emitter, the
 * helper is started, and whichever listener callback fires next completes or fails that emitter
 * and clears it. Activity results carrying the helper's request codes reach it through
 * onActivityResult. An auth policy and a REGISTRATION intent extra gate silent sign-in.
 */
package app.auth2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.errors.ApiException;
import app.auth.social.GoogleSignInHelper;
import app.dialog2.ActivityResultKt;
import app.login.LoginCredentials;
import app.login.LoginCredentials.LoginType;
import app.login.LoginRequest;
import validation.TransferException;

import com.DrataVoApplication;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dratavo.R;
import com.dratavo.common_uses.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class GoogleAuthHandler implements AuthHandler, GoogleSignInHelper.GoogleSignInListener {

    /**
     * Lets the owner veto silent sign-in; silentSignIn returns null whenever canSignIn is false.
     */
    public interface GoogleAuthPolicy {
        boolean canSignIn();
    }

    private Activity activity;
    private GoogleSignInHelper googleSdk;
    private final GoogleAuthPolicy authPolicy;

    /**
     * Emitter waiting for the result of the current sign-in flow.
     */
    private ObservableEmitter<LoginRequest> pendingEmitter;

    public GoogleAuthHandler(GoogleSignInHelper sdk, Activity activity, GoogleAuthPolicy authPolicy) {
        this.googleSdk = sdk;
        // The helper is initialized before the fields are set, with the server client id string
        // read from the activity's resources.
        sdk.initialize(this, activity.getString(Constants.GOOGLE_PLUS_SERVER_CLIENT_ID_RES_ID), activity);
        this.activity = activity;
        this.authPolicy = authPolicy;
    }

    private void setPendingEmitter(ObservableEmitter<LoginRequest> emitter) {
        this.pendingEmitter = emitter;
    }

    @Override
    public boolean onActivityResult(Intent data, int requestCode, int resultCode) {
        // The helper's sign-in and One Tap request codes are routed to the helper.
        if (requestCode == GoogleSignInHelper.SIGN_IN_REQUEST_CODE
                || requestCode == GoogleSignInHelper.ONE_TAP_REQUEST_CODE) {
            googleSdk.handleActivityResult(data, requestCode);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getCachedResult() {
        // A stored account with a non-empty id token is reused at once; otherwise a silent sign-in
        // is attempted, which can itself be null.
        GoogleSignInAccount account = googleSdk.getLastSignedInAccount();
        if (account != null && !TextUtils.isEmpty(account.getIdToken())) {
            return Observable.just(LoginRequest.fromGoogleToken(account.getIdToken()));
        }
        return silentSignIn(false);
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getResultFor(@NonNull LoginCredentials credentials) {
        // When the credentials report visible progress, their type is not checked and a silent
        // sign-in is returned instead.
        if (credentials.isProgressVisible()) {
            return silentSignIn(false);
        }

        if (credentials.getType() != LoginType.GOOGLE) {
            return null;
        }

        GoogleSignInAccount account = googleSdk.getLastSignedInAccount();

        if (account != null && !TextUtils.isEmpty(account.getIdToken())) {
            return Observable.just(LoginRequest.fromGoogleToken(account.getIdToken()));
        }

        // The sign-in screen is launched now, but the emitter is stored only on subscription; a
        // callback arriving while pendingEmitter is null is ignored.
        Intent signInIntent = googleSdk.getSignInIntent();

        ActivityResultKt.startActivityWithListeners(activity, signInIntent, 123);
        return Observable.create(this::setPendingEmitter);
    }

    private void requestSilentSignIn(boolean signUpFromSilentAuth, ObservableEmitter<LoginRequest> emitter) {
        pendingEmitter = emitter;
        googleSdk.startSignIn(signUpFromSilentAuth);
    }

    private Observable<LoginRequest> silentSignIn(boolean signUpFromSilentAuth) {
        // Silent sign-in is offered only when the policy allows it and the activity was not opened
        // with REGISTRATION set to true; a missing extra counts as false.
        if (authPolicy.canSignIn()
                && !activity.getIntent().getBooleanExtra("REGISTRATION", false)) {
            return Observable.create(emitter -> requestSilentSignIn(signUpFromSilentAuth, emitter));
        }
        return null;
    }

    /**
     * Callers check pendingEmitter for null first; clearing it afterwards turns later callbacks
     * for the same flow into no-ops.
     */
    private void failPending(Throwable exception) {
        pendingEmitter.onError(exception);
        pendingEmitter = null;
    }

    @Override
    public void onCredentialsReceived(String username, String password) {
        if (pendingEmitter != null) {
            pendingEmitter.onNext(LoginRequest.fromCredentials(LoginCredentials.forUserData(username, password)));
            pendingEmitter.onComplete();
            pendingEmitter = null;
        }
    }

    @Override
    public void onErrorMessage(String message) {
        if (pendingEmitter != null) {

            // A message equal to the localized network error string becomes TransferException; any
            // other text becomes an ApiException carrying the message.
            if (activity.getString(R.string.error_network).equals(message)) {
                failPending(new TransferException());
            } else {
                failPending(new ApiException(message));
            }
        }
    }

    @Override
    public void onIdTokenReceived(String idToken) {
        if (pendingEmitter != null) {
            // A One Tap id token yields a different LoginRequest kind than the account token used
            // in onAccountSelected.
            pendingEmitter.onNext(LoginRequest.fromGoogleOneTapToken(idToken));
            pendingEmitter.onComplete();
            pendingEmitter = null;
        }
    }

    @Override
    public void onNoCredentialsAvailable() {
        if (pendingEmitter != null) {
            failPending(new ApiException(DrataVoApplication.getAppContext().getString(R.string.socket_connection_error)));
        }
    }

    @Override
    public void onAccountSelected(GoogleSignInAccount account) {
        if (pendingEmitter != null) {
            pendingEmitter.onNext(LoginRequest.fromGoogleToken(account.getIdToken()));
            pendingEmitter.onComplete();
            pendingEmitter = null;
        }
    }

    @Override
    public void onSignInFailed() {
        if (pendingEmitter != null) {
            failPending(new ApiException(DrataVoApplication.getAppContext().getString(R.string.socket_connection_error)));
        }
    }

    /**
     * Unlike the other failures, cancellation fails the stream with CancelledException, so
     * subscribers can tell it apart.
     */
    @Override
    public void onCancel() {
        if (pendingEmitter != null) {
            failPending(new CancelledException());
        }
    }

}
