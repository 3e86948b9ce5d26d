/*
 * Runs one connect or disconnect flow per launch, chosen in onCreate from the intent's cloud type
 * and logout flag. Dropbox returns through onResume after its authorization screen, Google Drive
 * through onActivityResult, and OneDrive through MsalAuthManager callbacks. Each success saves the
 * token in the cloud model before finishing with a result. Background work is held in one
 * CompositeDisposable that onDestroy disposes. While waiting, the screen shows only a progress
 * spinner.
 */
package com.dalreza.dalletro.clouds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cloud.zalneren.AuthCallback;
import cloud.zalneren.MsalAuthManager;
import com.dratavo.mydocs.DropboxClientFactory;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.oauth.DbxCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Connects one cloud account, or disconnects it, and hands the outcome back to the screen that
 * started it: RESULT holds the cloud's CloudResultContainer, ERROR a message (a cancelled sign-in
 * comes back as RESULT_CANCELED). A connected account
 * is also kept in CloudModelImpl for the device's cloud folders.
 */
public class CloudsConnectorActivity extends AppCompatActivity {

    /**
     * Cloud ids also used as the cloud model's keys, and read from the intent's CLOUD_TYPE extra.
     */
    public static final int DROPBOX = 1;
    public static final int GOOGLE_DRIVE = 2;
    public static final int BOX = 3;
    public static final int ONE_DRIVE = 4;

    private static final String TYPE_KEY = "CLOUD_TYPE";
    private static final String LOGOUT_KEY = "LOGOUT";
    private static final String RESULT_KEY = "RESULT";
    private static final String ERROR_KEY = "ERROR";
    /**
     * Kept across recreation so onResume still knows a Dropbox authorization is pending if the
     * activity is rebuilt while the user is away.
     */
    private static final String DROPBOX_STARTED_KEY = "DROPBOX_STARTED";

    /**
     * Ties the Google sign-in answer to onActivityResult; results with any other request code are
     * ignored there.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1501;

    private static final String DROPBOX_CLIENT_ID = "Dratavo";
    private static final String DROPBOX_APP_KEY_RES = "dropbox_app_key";
    private static final String GOOGLE_SERVER_CLIENT_ID_RES = "default_web_client_id";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CloudContract.CloudModel model;
    private int cloudType;
    /**
     * Set once the Dropbox authorization screen has been launched, and cleared by the first resume
     * that handles its outcome.
     */
    private boolean dropboxStarted;

    public static Intent intentWithType(Context context, int cloudType) {
        Intent intent = new Intent(context, CloudsConnectorActivity.class);
        intent.putExtra(TYPE_KEY, cloudType);
        return intent;
    }

    public static Intent intentWithTypeAndLogout(Context context, int cloudType) {
        return intentWithType(context, cloudType).putExtra(LOGOUT_KEY, true);
    }

    public static Intent getDropbox(Context context) {
        return intentWithType(context, DROPBOX);
    }

    public static Intent getGDrive(Context context) {
        return intentWithType(context, GOOGLE_DRIVE);
    }

    public static Intent getBox(Context context) {
        return intentWithType(context, BOX);
    }

    public static Intent getOneDrive(Context context) {
        return intentWithType(context, ONE_DRIVE);
    }

    public static Intent getLogoutIntent(Context context, int cloudType) {
        return intentWithTypeAndLogout(context, cloudType);
    }

    /**
     * The message of a failed connection; null when there was none, or when the user cancelled.
     */
    public static String getError(Intent data) {
        return data == null ? null : data.getStringExtra(ERROR_KEY);
    }

    public static String getErrorMessage(Intent data) {
        return getError(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        model = new CloudModelImpl(getApplicationContext());
        // A missing type reads as 0, which falls to the unknown-cloud error below.
        cloudType = getIntent().getIntExtra(TYPE_KEY, 0);
        // On recreation the flow is already under way, so nothing is started again; only the
        // Dropbox flag is restored, and Google's answer still arrives in onActivityResult.
        if (savedInstanceState != null) {
            dropboxStarted = savedInstanceState.getBoolean(DROPBOX_STARTED_KEY);
            return;
        }
        // Logout is checked before the type switch, so a logout intent never starts a sign-in.
        if (getIntent().getBooleanExtra(LOGOUT_KEY, false)) {
            logout();
            return;
        }
        switch (cloudType) {
            case DROPBOX:
                connectDropbox();
                break;
            case GOOGLE_DRIVE:
                connectGoogleDrive();
                break;
            case BOX:
                // Box has no sign-in path here; this ends as an answered result carrying the
                // message, not as a cancel.
                finishWithError("Box can not be connected on this device");
                break;
            case ONE_DRIVE:
                connectOneDrive();
                break;
            default:
                finishWithError("Unknown cloud " + cloudType);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(DROPBOX_STARTED_KEY, dropboxStarted);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cloudType != DROPBOX || !dropboxStarted) {
            return;
        }
        // Back from the Dropbox authorization screen: a credential means the user agreed.
        dropboxStarted = false;
        // Null here ends the flow as cancelled rather than as an error, and nothing is saved.
        DbxCredential credential = Auth.getDbxCredential();
        if (credential == null) {
            finishCancelled();
            return;
        }
        String token = credential.getAccessToken();
        // Looks up the account email on an io thread using the new token, then saves and finishes
        // on the main thread. If the lookup fails, the screen finishes with the failure's message
        // and nothing is saved.
        disposables.add(Single.fromCallable(() -> DropboxClientFactory.getInstance(token)
                        .users().getCurrentAccount().getEmail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(email -> {
                    model.saveCloud(DROPBOX, token, email);
                    finishWithResult(new CloudResultContainer.DropBox(token));
                }, this::finishWithError));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != GOOGLE_SIGN_IN_REQUEST_CODE) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in failed; a cancelled result then closes as
            // cancelled, and any other failure closes as an error.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // The server auth code is stored as Google Drive's token and is also the value handed
            // back.
            model.saveCloud(GOOGLE_DRIVE, account.getServerAuthCode(), account.getEmail());
            finishWithResult(new CloudResultContainer.Google(account.getServerAuthCode()));
        } catch (ApiException e) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finishCancelled();
            } else {
                finishWithError(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending email lookups and revocations, so their callbacks can't save or
        // finish after the activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    private void connectDropbox() {
        // A missing or empty app key resource aborts before any Dropbox screen opens.
        String appKey = findString(DROPBOX_APP_KEY_RES);
        if (appKey == null) {
            finishWithError("Dropbox is not set up for this application");
            return;
        }
        DbxRequestConfig config = DbxRequestConfig.newBuilder(DROPBOX_CLIENT_ID)
                .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                .build();
        try {
            // The flag is set only after this call returns; if it throws IllegalStateException,
            // the screen finishes with an error and onResume stays idle.
            Auth.startOAuth2PKCE(this, appKey, config);
            dropboxStarted = true;
        } catch (IllegalStateException e) {
            finishWithError(e);
        }
    }

    private void connectGoogleDrive() {
        String serverClientId = findString(GOOGLE_SERVER_CLIENT_ID_RES);
        if (serverClientId == null) {
            finishWithError("Google Drive is not set up for this application");
            return;
        }
        // The sign-in screen's answer comes back in onActivityResult under this request code.
        startActivityForResult(googleClient(serverClientId).getSignInIntent(), GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    /**
     * Signs in with the Microsoft account (MSAL, through the app's MsalAuthManager); the token is kept
     * for the OneDrive explorer.
     */
    private void connectOneDrive() {
        // Outcomes arrive through these callbacks. A success saves the access token with a null
        // email, so getCloudEmail returns null for OneDrive. An account change starts an
        // interactive sign-in on this activity.
        MsalAuthManager.getInstance().initialize(new AuthCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                model.saveCloud(ONE_DRIVE, authenticationResult.getAccessToken(), null);
                finishWithResult(new CloudResultContainer.OneDrive(authenticationResult.getAccessToken()));
            }

            @Override
            public void onError(MsalException exception) {
                finishWithError(exception);
            }

            @Override
            public void onCancel() {
                finishCancelled();
            }

            @Override
            public void onAccountChanged(IAccount account) {
                MsalAuthManager.getInstance().signIn(CloudsConnectorActivity.this);
            }
        });
    }

    private GoogleSignInClient googleClient(String serverClientId) {
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE));
        if (serverClientId != null) {
            // Requests a server auth code, with true forcing a code that can be exchanged for a
            // refresh token; with a null id, as in logout, no code is requested.
            options.requestServerAuthCode(serverClientId, true);
        }
        return GoogleSignIn.getClient(this, options.build());
    }

    /**
     * Forgets the account on the device and, where the cloud allows it, revokes its access.
     */
    private void logout() {
        // Read before removing, because Dropbox revocation needs the stored token; an absent or
        // empty token skips revocation.
        String token = model.getCloudToken(cloudType);
        Completable revoke;
        if (cloudType == DROPBOX && !TextUtils.isEmpty(token)) {
            revoke = Completable.fromAction(() -> DropboxClientFactory.getInstance(token).auth().tokenRevoke())
                    .subscribeOn(Schedulers.io());
        } else if (cloudType == GOOGLE_DRIVE) {
            // Completes whether revokeAccess succeeded or failed, since the listener ignores the
            // task's outcome.
            revoke = Completable.create(emitter -> googleClient(null).revokeAccess()
                    .addOnCompleteListener(task -> emitter.onComplete()));
        } else {
            revoke = Completable.complete();
        }
        // onErrorComplete turns a failed revocation into completion, so the account is still
        // forgotten locally and the caller gets RESULT_OK with an empty intent.
        disposables.add(revoke
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    model.removeCloud(cloudType);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }));
    }

    private String findString(String name) {
        // getIdentifier returns 0 when no string resource has this name; an empty value is treated
        // as missing too, so callers only need to check for null.
        int id = getResources().getIdentifier(name, "string", getPackageName());
        if (id == 0) {
            return null;
        }
        String value = getString(id);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private void finishWithResult(Parcelable result) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, result));
        finish();
    }

    private void finishCancelled() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private void finishWithError(Throwable error) {
        // A throwable without a message falls back to toString, which gives at least its class
        // name.
        finishWithError(error.getMessage() == null ? error.toString() : error.getMessage());
    }

    /**
     * Answered, not cancelled: the screens that start the connector close on a cancelled result and
     * show the ERROR of an answered one.
     */
    private void finishWithError(String message) {
        setResult(RESULT_OK, new Intent().putExtra(ERROR_KEY, message));
        finish();
    }
}
