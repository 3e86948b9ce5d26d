/*
 * Drives Dropbox sign-in for a CloudPresenter. On each resume it waits 100 ms, then checks for a
 * token and either starts an exchange that ends in saveLogin, starts sign-in, or reports a cancel
 * to the view. A TokenStore created in initialize holds the access token. The authStarted flag,
 * saved in the state Bundle under "AUTH_STARTED", tells a first visit apart from a return without
 * a token. When a logout was requested, initialize clears the stored token and finishes, and
 * onResume does nothing.
 */
package app.cloud2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dropbox.core.android.AuthActivity;

import app.dropbox.PrefsTokenStore;
import app.dropbox.TokenStore;
import io.b_2;

public class DropboxAuthPresenter
        extends CloudPresenter<CloudView> {

    /**
     * Holds the access token for this presenter. It is created in initialize, so it is null before
     * that call.
     */
    private TokenStore authSession;
    private Handler handler;
    /**
     * False on a fresh start and restored from the saved Bundle otherwise. It becomes true once
     * sign-in has been started.
     */
    private boolean authStarted;


    private boolean hasCredentials() {
        // Signed in when either the SDK or the stored session holds a token
        return com.dropbox.core.android.a_2.b() != null
                || !TextUtils.isEmpty(authSession.getAccessToken());
    }

    /**
     * The first argument is built from "DrataVo/" plus the app version name; the second is the
     * token taken from the session.
     */
    private y2.a_2 buildRequest(String accessToken) {
        return new y2.a_2(
                r2.n_2.e("DrataVo/"
                        + this.getAppVersion()).a(),
                accessToken
        );
    }

    /**
     * Its return value is the token that the chain hands to saveToken.
     */
    private static String extractAccessToken(y2.a_2 response)
            throws r2.j_2 {
        return response
                .c()
                .a()
                .a();
    }

    /**
     * Wraps the session's stored token in DropboxCredentials and passes the token produced by the
     * chain as the second argument to saveLogin.
     */
    private void saveToken(String token) {
        saveLogin(new DropboxCredentials(authSession.getAccessToken()), token);
    }

    /**
     * Passes only the error message to the view.
     */
    private void onAuthError(Throwable error) {
        getView().showError(error.getMessage());
    }

    private void checkAuthState() {
        if (this.hasCredentials()) {
            // Copy the token from the SDK into the session if it has none yet
            if (TextUtils.isEmpty(authSession.getAccessToken())) {
                authSession.setAccessToken(com.dropbox.core.android.a_2.b());
                AuthActivity.o0 = null;
            }
            startTokenExchange();
        } else {
            // A later check that still finds no token after sign-in was started is reported to the
            // view as a cancel.
            if (this.authStarted) {
                this.getView()
                        .onCancel();
            } else {
                // On the first check with no token this call is made and authStarted is set, so
                // later checks take the cancel branch instead of repeating it.
                com.dropbox.core.android.a_2.c(activityRef.get(), "");
                authStarted = true;
            }
        }
    }

    private void startTokenExchange() {
        // The session is passed through getAccessToken, buildRequest and extractAccessToken in
        // that order, with saveToken and onAuthError as the final two handlers.
        b_2 disposable =
                fo.l_2.W(authSession)
                        .X(TokenStore::getAccessToken)

                        .X(this::buildRequest)
                        .X(DropboxAuthPresenter::extractAccessToken)

                        .q0(dp.a_2.c())
                        .Y(ho.a_2.a())
                        .m0(this::saveToken,
                                this::onAuthError
                        );
        // The handle returned by the chain is given to Disposer.b.
        Disposer.b(disposable);

    }

    /**
     * Reads versionName from the package manager. If the package is not found, it prints the stack
     * trace and returns "1".
     */
    private String getAppVersion(){
        try {
            return activityRef.get().getApplicationContext().getPackageManager().getPackageInfo(activityRef.get().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return "1";
    }

    // Presenter methods
    // --------------------------------------------------------------------------------------------

    @Override
    public void initialize(Bundle bundle, Activity activity, Intent intent) {
        super.initialize(bundle, activity, intent);

        // Built before the logout check because the logout branch clears its token.
        this.authSession = new PrefsTokenStore(activity);

        // logoutRequested comes from the base class. The handler is only created in the other
        // branch, and onResume checks the same flag before using it.
        if (this.logoutRequested) {
            this.authSession.setAccessToken(null);
            this.finishLogin();
        } else {
            this.authStarted = false;
            if (bundle != null) {
                this.authStarted = bundle.getBoolean("AUTH_STARTED");
            }

            this.handler = new Handler();
        }
    }

    @Override
    public void onResume() {
        if (!this.logoutRequested) {
            // checkAuthState runs later on the handler created in initialize, not during onResume
            // itself.
            this.handler.postDelayed(this::checkAuthState, 100);
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Saving the flag lets a recreated presenter treat a missing token as a cancel instead of
        // starting sign-in again.
        outState.putBoolean("AUTH_STARTED", authStarted);
    }
}
