/*
 * Receives Google sign-in callbacks on behalf of the ViewModel. Only a selected account changes
 * auth state, through the static bridge to authViaGoogle; each other callback forwards this
 * listener and its arguments to a static SignInCallbacks method.
 */
package com.ixvizo.auth_flow.additional_auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.social.GoogleSignInHelper;
import app.auth.social.SignInCallbacks;

public final class GoogleAuthListener implements GoogleSignInHelper.GoogleSignInListener {
    public final AdditionalAuthViewModelNewDesign viewModel;

    public GoogleAuthListener(AdditionalAuthViewModelNewDesign viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAccountSelected(GoogleSignInAccount account) {
        AdditionalAuthViewModelNewDesign.authViaGoogleFromListener(viewModel, account);
    }

    @Override
    public void onSignInFailed() {
        // Failure, cancel and missing credentials leave the ViewModel's auth state untouched, so
        // an earlier choice stays stored.
        SignInCallbacks.notifyFinished(this);
    }

    @Override
    public void onCredentialsReceived(String email, String imageUrl) {
        SignInCallbacks.notifyCredentials(this, email, imageUrl);
    }

    @Override
    public void onCancel() {
        SignInCallbacks.notifyStarted(this);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        SignInCallbacks.notifyErrorMessage(this, errorMessage);
    }

    @Override
    public void onIdTokenReceived(String token) {
        SignInCallbacks.notifyInfoMessage(this, token);
    }

    @Override
    public void onNoCredentialsAvailable() {
        SignInCallbacks.notifyDismissed(this);
    }
}
