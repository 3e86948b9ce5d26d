/*
 * Runs two Google sign-in flows from one activity and turns their results into listener calls.
 * initialize must come first, because every other method uses the stored activity, listener and
 * server client id. The caller launches the chooser intent from getSignInIntent itself, while
 * startSignIn launches One Tap directly. The activity then hands the returned intent and request
 * code to handleActivityResult, which picks the parser by code. Each parsed result is sorted into
 * success, cancel, message or generic failure, and each of these ends in one listener call.
 */
package app.auth.social;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in: the account chooser (request code 123, with a server auth code for the app's
 * server) and One Tap (request code 181: a Google id token or a password saved for the app).
 * Results go to the listener.
 */
public class GoogleSignInHelper {

    public static final int SIGN_IN_REQUEST_CODE = 123;
    public static final int ONE_TAP_REQUEST_CODE = 181;

    public interface GoogleSignInListener {
        void onAccountSelected(GoogleSignInAccount account);

        void onSignInFailed();

        void onCancel();

        void onErrorMessage(String error);

        void onIdTokenReceived(String idToken);

        void onCredentialsReceived(String userName, String password);

        void onNoCredentialsAvailable();
    }

    private GoogleSignInListener listener;
    private String serverClientId;
    /**
     * This one activity is the Context for the Google clients and also launches One Tap and
     * receives its result.
     */
    private Activity activity;

    public void initialize(GoogleSignInListener listener, String serverClientId, Activity activity) {
        this.listener = listener;
        this.serverClientId = serverClientId;
        this.activity = activity;
    }

    @Nullable
    public GoogleSignInAccount getLastSignedInAccount() {
        // GoogleSignIn returns null here when no Google account has signed in to this app on the
        // device.
        return GoogleSignIn.getLastSignedInAccount(activity);
    }

    public Intent getSignInIntent() {
        // DEFAULT_SIGN_IN asks for the basic profile. requestServerAuthCode adds a one-time code
        // tied to serverClientId, and requestEmail adds the email to the account.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build();
        // The caller must start this intent with SIGN_IN_REQUEST_CODE, because
        // handleActivityResult parses the chooser result only under that code.
        return GoogleSignIn.getClient(activity, options).getSignInIntent();
    }

    /**
     * Offers One Tap: on a sign-up every Google account, otherwise only the accounts that used the
     * app before (picked automatically when there is one), plus the passwords saved for the app.
     */
    public void startSignIn(boolean signUpFromSilentAuth) {
        // One flag drives both the account filter and auto-select, so the two always change
        // together.
        boolean filterByAuthorizedAccounts = !signUpFromSilentAuth;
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
        // Any failure of beginSignIn, such as finding no account or password to offer, is reported
        // as onNoCredentialsAvailable and not as an error.
        Identity.getSignInClient(activity).beginSignIn(request)
                .addOnSuccessListener(activity, result -> {
                    try {
                        // The outcome returns through the activity's onActivityResult with
                        // ONE_TAP_REQUEST_CODE, and handleActivityResult routes it to
                        // handleOneTapResult.
                        activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(),
                                ONE_TAP_REQUEST_CODE, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        listener.onErrorMessage(e.getMessage());
                    }
                })
                .addOnFailureListener(activity, e -> listener.onNoCredentialsAvailable());
    }

    public void handleActivityResult(Intent data, int requestCode) {
        // Other request codes fall through with no listener call, so the activity may forward
        // every result here.
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == ONE_TAP_REQUEST_CODE) {
            handleOneTapResult(data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when the task failed; its status code separates a
            // cancel from other failures below.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                listener.onAccountSelected(account);
            } else {
                listener.onSignInFailed();
            }
        } catch (ApiException e) {
            // A closed chooser becomes onCancel. Other failures pass on their message when there
            // is one, and become onSignInFailed when the message is null or empty.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener.onCancel();
            } else if (!TextUtils.isEmpty(e.getMessage())) {
                listener.onErrorMessage(e.getMessage());
            } else {
                listener.onSignInFailed();
            }
        }
    }

    private void handleOneTapResult(Intent data) {
        try {
            // Throws ApiException when the intent carries no credential, for example when the One
            // Tap sheet was dismissed.
            SignInCredential credential = Identity.getSignInClient(activity).getSignInCredentialFromIntent(data);
            // An id token takes priority over a password, and a credential with neither is
            // reported as no credentials.
            if (!TextUtils.isEmpty(credential.getGoogleIdToken())) {
                listener.onIdTokenReceived(credential.getGoogleIdToken());
            } else if (!TextUtils.isEmpty(credential.getPassword())) {
                // For a saved-password credential, getId is the stored user name.
                listener.onCredentialsReceived(credential.getId(), credential.getPassword());
            } else {
                listener.onNoCredentialsAvailable();
            }
        } catch (ApiException e) {
            if (e.getStatusCode() == CommonStatusCodes.CANCELED) {
                listener.onCancel();
            } else {
                // Unlike the chooser path, the message is passed on even when it is null or empty.
                listener.onErrorMessage(e.getMessage());
            }
        }
    }
}
