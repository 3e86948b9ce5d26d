/*
 * Relays Facebook login results to the ViewModel: a token starts the profile fetch, an error goes
 * to onErrorHandle, and a cancel does nothing.
 */
package com.ixvizo.auth_flow.additional_auth;

import java.util.Objects;

import app.auth.social.FacebookAuthController;
import com.facebook.AccessToken;

public final class FacebookLoginListener implements FacebookAuthController.AuthCallback {
    final AdditionalAuthViewModelNewDesign design;

    /*package*/ FacebookLoginListener(AdditionalAuthViewModelNewDesign design) {
        this.design = design;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
        // A null error message throws here instead of reaching onErrorHandle.
        Objects.requireNonNull(error);
        design.onErrorHandle(error);
    }

    @Override
    public void onSuccess(AccessToken result) {
        design.getFacebookProfileParams(result);
    }
}
