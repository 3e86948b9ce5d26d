/*
 * Adapter that receives Google sign-in events on behalf of an AuthFragment. A selected account
 * goes through AuthFragment.handleGoogleAccount, which fills the fragment's social summary and
 * enables Get Started. Every other event is forwarded to a SignInCallbacks notify method, with
 * this listener as the source and any text arguments passed on unchanged. The ID token is passed
 * on as an info message and is not used for authentication here.
 */
package app.auth.ui;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.social.GoogleSignInHelper;
import app.auth.social.SignInCallbacks;

public final class AuthGoogleSignInListener implements GoogleSignInHelper.GoogleSignInListener {

    public final AuthFragment fragment;

    public AuthGoogleSignInListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAccountSelected(GoogleSignInAccount account) {
        AuthFragment.handleGoogleAccount(fragment, account);
    }

    @Override
    public void onSignInFailed() {
        SignInCallbacks.notifyFinished(this);
    }

    @Override
    public void onCancel() {
        SignInCallbacks.notifyStarted(this);
    }

    @Override
    public void onErrorMessage(String error) {
        SignInCallbacks.notifyErrorMessage(this, error);
    }

    @Override
    public void onIdTokenReceived(String idToken) {
        SignInCallbacks.notifyInfoMessage(this, idToken);
    }

    @Override
    public void onCredentialsReceived(String userName, String password) {
        SignInCallbacks.notifyCredentials(this, userName, password);
    }

    @Override
    public void onNoCredentialsAvailable() {
        SignInCallbacks.notifyDismissed(this);
    }
}
