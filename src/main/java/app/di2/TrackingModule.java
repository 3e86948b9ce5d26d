/*
 * Module that returns a new GoogleSignInHelper each time createGoogleSignInHelper is called.
 */
package app.di2;

import android.content.Context;

import app.auth.social.GoogleSignInHelper;

public class TrackingModule {
    public GoogleSignInHelper createGoogleSignInHelper(Context context) {
        return new GoogleSignInHelper();
    }
}
