/*
 * Adapts Google sign-in events for the delete-account flow. A selected account is handed to
 * MyAccountDeleteAccountViewModelNewDesign.authViaGoogleAccount together with the view model
 * stored at construction. Every other listener callback is forwarded to a static SignInCallbacks
 * notify method, with this listener as the first argument.
 */
package com.ixvizo.my_account.fragments.change_security_settings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.social.GoogleSignInHelper;
import app.auth.social.SignInCallbacks;

public final class DeleteAccountCallbacks implements GoogleSignInHelper.GoogleSignInListener {
    public final MyAccountDeleteAccountViewModelNewDesign viewModel;

    public DeleteAccountCallbacks(MyAccountDeleteAccountViewModelNewDesign myAccountDeleteAccountViewModelNewDesign) {
        this.viewModel = myAccountDeleteAccountViewModelNewDesign;
    }

    @Override
    public void onCancel() {
        SignInCallbacks.notifyStarted(this);
    }

    @Override
    public void onCredentialsReceived(String str, String str2) {
        SignInCallbacks.notifyCredentials(this, str, str2);
    }

    @Override
    public void onErrorMessage(String str) {
        SignInCallbacks.notifyErrorMessage(this, str);
    }

    @Override
    public void onIdTokenReceived(String str) {
        SignInCallbacks.notifyInfoMessage(this, str);
    }

    @Override
    public void onNoCredentialsAvailable() {
        SignInCallbacks.notifyDismissed(this);
    }

    @Override
    public final void onAccountSelected(GoogleSignInAccount googleSignInAccount) {
        // authViaGoogleAccount is static, so the view model given to the constructor is passed
        // explicitly. It is the only callback that reaches that view model.
        MyAccountDeleteAccountViewModelNewDesign.authViaGoogleAccount(this.viewModel, googleSignInAccount);
    }

    @Override
    public void onSignInFailed() {
        SignInCallbacks.notifyFinished(this);
    }
}
