/*
 * Keeps a listener, a server client id and an activity set by init, which every other method uses,
 * so init must be called first. Two entry points start flows: the intent from getGPSignInIntent,
 * which the caller launches with SIGN_IN_REQUEST_CODE, and startOneTap, which launches its own
 * sender with ONE_TAP_REQUEST_CODE. The activity must pass results back through
 * delegateOnActivityResult, which routes them by request code to one handler per flow. Each
 * handler ends in a single listener call.
 */
package com.dratavo.socialauth;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in: the account chooser (with a server auth code for the app's server) and One Tap
 * (a Google id token or a password saved for the app). Results go to the listener.
 */
public class GoogleAuthManager {

    /**
     * Request codes that activity results are matched against; delegateOnActivityResult ignores
     * any other code.
     */
    public static final int SIGN_IN_REQUEST_CODE = 123;
    public static final int ONE_TAP_REQUEST_CODE = 181;

    public interface GoogleAuthListener {
        void onGPLoginSuccess(GoogleSignInAccount googleSignInAccount);

        void onGPLoginFailed();

        void onGPLoginResultFailed();

        void onGPLoginResultFailed(String message);

        void onOneTapLogin(String registrationToken);

        void onSignInViaSavedCredentialsLogin(String login, String password);

        void onCancel();
    }

    private GoogleAuthListener listener;
    private String serverClientId;
    private Activity activity;

    /**
     * @param serverClientId the OAuth client id of the app's server, which the auth code and the
     *                       id token are issued for
     */
    public void init(GoogleAuthListener listener, String serverClientId, Activity activity) {
        this.listener = listener;
        this.serverClientId = serverClientId;
        this.activity = activity;
    }

    /**
     * The account signed in with Google earlier, null when there is none.
     */
    @Nullable
    public GoogleSignInAccount getSignedInAccount() {
        return GoogleSignIn.getLastSignedInAccount(activity);
    }

    public Intent getGPSignInIntent() {
        // DEFAULT_SIGN_IN gives the basic profile; a server auth code is requested for
        // serverClientId so the app's server can exchange it, and the email is added.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build();
        // Returns the intent without starting it; the caller must start it with
        // SIGN_IN_REQUEST_CODE for the result to be handled.
        return GoogleSignIn.getClient(activity, options).getSignInIntent();
    }

    /**
     * Offers One Tap: the Google accounts (only those that used the app before when
     * filterByAuthorizedAccounts) and the passwords saved for the app.
     */
    public void startOneTap(boolean filterByAuthorizedAccounts) {
        SignInClient client = Identity.getSignInClient(activity);
        // Both credential types are offered in one request. Auto-select is on only when filtering
        // to accounts that used the app before, so a single returning account can sign in without
        // a tap.
        BeginSignInRequest request = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(serverClientId)
                        .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                        .build())
                .setAutoSelectEnabled(filterByAuthorizedAccounts)
                .build();
        // A failed beginSignIn, for example when no credential is available, is reported as
        // onCancel.
        client.beginSignIn(request)
                .addOnSuccessListener(activity, result -> {
                    try {
                        // The One Tap UI starts as an IntentSender with ONE_TAP_REQUEST_CODE; its
                        // result comes back through delegateOnActivityResult.
                        activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(),
                                ONE_TAP_REQUEST_CODE, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to start the UI is reported as a cancel, not an error.
                        listener.onCancel();
                    }
                })
                .addOnFailureListener(activity, e -> listener.onCancel());
    }

    public void delegateOnActivityResult(Intent data, int requestCode) {
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == ONE_TAP_REQUEST_CODE) {
            handleOneTapResult(data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult rethrows a failed sign-in as an ApiException, so all failure handling
            // happens in the catch.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                listener.onGPLoginSuccess(account);
            } else {
                listener.onGPLoginFailed();
            }
        } catch (ApiException e) {
            // A cancelled chooser goes to onCancel; other failures use the message form when there
            // is a message and the no-argument form otherwise.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener.onCancel();
            } else if (!TextUtils.isEmpty(e.getMessage())) {
                listener.onGPLoginResultFailed(e.getMessage());
            } else {
                listener.onGPLoginResultFailed();
            }
        }
    }

    private void handleOneTapResult(Intent data) {
        try {
            SignInCredential credential = Identity.getSignInClient(activity).getSignInCredentialFromIntent(data);
            // A Google id token takes priority; a saved password is used only when there is no
            // token, and its login comes from credential.getId().
            if (!TextUtils.isEmpty(credential.getGoogleIdToken())) {
                listener.onOneTapLogin(credential.getGoogleIdToken());
            } else if (!TextUtils.isEmpty(credential.getPassword())) {
                listener.onSignInViaSavedCredentialsLogin(credential.getId(), credential.getPassword());
            } else {
                // A credential with neither a token nor a password counts as a failed login.
                listener.onGPLoginFailed();
            }
        } catch (ApiException e) {
            // Closing One Tap yields CANCELED; any other status is passed on with its message,
            // which this path does not check for emptiness.
            if (e.getStatusCode() == CommonStatusCodes.CANCELED) {
                listener.onCancel();
            } else {
                listener.onGPLoginResultFailed(e.getMessage());
            }
        }
    }
}
