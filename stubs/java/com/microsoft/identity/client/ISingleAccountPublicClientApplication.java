// Stand-in for com.microsoft.identity.client.ISingleAccountPublicClientApplication (msal, not served).
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

/** A client application with at most one signed-in account. */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {

    void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback);

    /** True when an account was signed out. Blocks; not for the main thread. */
    boolean signOut() throws MsalException, InterruptedException;

    void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback);
}
