/*
 * Adapts GoogleAuthManager callbacks to RxJava for Google sign-in, one-tap and saved-credential
 * logins. When the signed-in account already has a server auth code, both entry points answer at
 * once with a Google request. Otherwise they start one-tap or the sign-in activity and return an
 * observable whose emitter is kept in one shared field. The listener callbacks emit a Google,
 * one-tap or login/password request, or an error, then clear that field. Results for the sign-in
 * and one-tap request codes must reach handleActivityResult for those callbacks to fire.
 */
package com.dalreza.login_screen.model.login_handlers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixvizo.utils.AndroidXExtensionsKt;
import com.dratavo.R;
import com.dratavo.common_uses.Constants;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.abtest.Experiment;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.errors.LoginError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class GoogleLoginHandler implements LoginHandler, GoogleAuthManager.GoogleAuthListener {

    private GoogleAuthManager googleAuthManager;
    /**
     * One field serves every flow, so a new subscription replaces any emitter still pending and
     * only the newest receives the callback.
     */
    private ObservableEmitter<ApiLoginRequest> observableEmitter;
    private Activity activity;
    private final GoogleOneTapProvider oneTapStatusProvider;

    public GoogleLoginHandler(GoogleAuthManager authManager, Activity activity, GoogleOneTapProvider oneTapStatusProvider) {
        this.googleAuthManager = authManager;
        authManager.init(this, activity.getString(Constants.GOOGLE_PLUS_SERVER_CLIENT_ID_RES_ID), activity);
        this.activity = activity;
        this.oneTapStatusProvider = oneTapStatusProvider;
    }

    @Override
    public Observable<ApiLoginRequest> handleAutoLogin() {
        GoogleSignInAccount signedAccount = googleAuthManager.getSignedInAccount();
        // An account without a server auth code is treated like no account and falls through to
        // one-tap.
        if (signedAccount != null && !TextUtils.isEmpty(signedAccount.getServerAuthCode())) {
            return Observable.just(ApiLoginRequest.createGoogle(signedAccount.getServerAuthCode()));
        }

        // Auto login asks one-tap to offer only already authorized accounts; first-time
        // registration in handleAuth passes false.
        return startOneTapLogin(true);
    }

    @Nullable
    private Observable<ApiLoginRequest> startOneTapLogin(boolean filterByAuthorizedAccounts) {
        // Null when the provider forbids one-tap; the experiment flag is read later, at
        // subscription time.
        if (oneTapStatusProvider.isGoogleOneTapAllowed()) {
            return Observable.create(emitter -> {
                    observableEmitter = emitter;
                    if (Experiment.isGoogleSmartlockOneTapAllowed(UserDataPreferenceHelper.getInstance(DrataVoApplication.getAppContext()).getGoogleSmartLockOnetapExperimentResult())) {
                        googleAuthManager.startOneTap(filterByAuthorizedAccounts);
                    } else {
                        // When the experiment disallows one-tap, onCancel ends the stream with
                        // GoogleCancelException instead of leaving it pending.
                        onCancel();
                    }
            });
        }
        return null;
    }

    @Override
    public boolean handleActivityResult(Intent intent, int requestCode, int resultCode) {
        // The sign-in request code used in handleAuth and the one-tap request code both go to
        // the auth manager.
        if (requestCode == GoogleAuthManager.SIGN_IN_REQUEST_CODE ||
                requestCode == GoogleAuthManager.ONE_TAP_REQUEST_CODE) {
            googleAuthManager.delegateOnActivityResult(intent, requestCode);
            return true;
        }
        return false;
    }

    @Override
    public Observable<ApiLoginRequest> handleAuth(LoginRequest request) {
        // Checked before the data type, so a first-time registration request always uses
        // unfiltered one-tap.
        if (request.isFirstTimeOneTapRegistration()) {
            return startOneTapLogin(false);
        } else if (request.getDataType() == LoginRequest.DataType.GOOGLE) {
            final GoogleSignInAccount signedInAccount = googleAuthManager.getSignedInAccount();
            if (signedInAccount != null && !TextUtils.isEmpty(signedInAccount.getServerAuthCode())) {
                return Observable.just(ApiLoginRequest.createGoogle(signedInAccount.getServerAuthCode()));
            } else {
                // The sign-in screen is launched when handleAuth is called, before anyone
                // subscribes to the returned observable.
                AndroidXExtensionsKt.startActivityForResultExt(
                        activity,
                        googleAuthManager.getGPSignInIntent(),
                        GoogleAuthManager.SIGN_IN_REQUEST_CODE
                );

                // Completed later by onGPLoginSuccess or one of the failure callbacks for this
                // request.
                return Observable.create(emitter -> observableEmitter = emitter);
            }
        }
        return null;
    }

    @Override
    public void onGPLoginSuccess(GoogleSignInAccount googleSignInAccount) {
        if (observableEmitter != null) {
            observableEmitter.onNext(ApiLoginRequest.createGoogle(googleSignInAccount.getServerAuthCode()));
            observableEmitter.onComplete();
            observableEmitter = null;
        }
    }

    @Override
    public void onGPLoginFailed() {
        if (observableEmitter != null) {
            // Both message-less failure callbacks report the generic connection-error string.
            throwError(new LoginError(DrataVoApplication.getAppContext().getString(R.string.socket_connection_error)));
        }
    }

    @Override
    public void onGPLoginResultFailed() {
        if (observableEmitter != null) {
            throwError(new LoginError(DrataVoApplication.getAppContext().getString(R.string.socket_connection_error)));
        }
    }

    @Override
    public void onGPLoginResultFailed(String message) {
        if (observableEmitter != null) {
            // A message equal to the error_network string becomes NetworkNotAvailable, a distinct
            // type from LoginError.
            if (activity.getString(R.string.error_network).equals(message)) {
                throwError(new NetworkNotAvailable());
            } else {
                throwError(new LoginError(message));
            }
        }
    }

    @Override
    public void onOneTapLogin(String registrationToken) {
        if (observableEmitter != null) {
            observableEmitter.onNext(ApiLoginRequest.createGoogleOneTap(registrationToken));
            observableEmitter.onComplete();
            observableEmitter = null;
        }
    }

    @Override
    public void onSignInViaSavedCredentialsLogin(String login, String password) {
        if (observableEmitter != null) {
            observableEmitter.onNext(ApiLoginRequest.loginPassword(
                    LoginRequest.loginUserData(login, password)));
            observableEmitter.onComplete();
            observableEmitter = null;
        }
    }

    @Override
    public void onCancel() {
        if (observableEmitter != null) {
            throwError(new GoogleCancelException());
        }
    }

    /**
     * Precondition: the emitter is non-null, which every caller checks first; clearing it keeps
     * later callbacks away from the terminated stream.
     */
    private void throwError(Throwable error) {
        observableEmitter.onError(error);
        observableEmitter = null;
    }

    /**
     * Lets the owner decide whether one-tap may start; false makes startOneTapLogin return null.
     */
    public interface GoogleOneTapProvider {
        boolean isGoogleOneTapAllowed();
    }
}
