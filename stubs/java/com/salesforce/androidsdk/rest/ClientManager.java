// Stand-in for com.salesforce.androidsdk.rest.ClientManager (Salesforce Mobile SDK, not served): no Salesforce login service, so no client is handed out.
package com.salesforce.androidsdk.rest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Hands out REST clients for the signed-in Salesforce account. */
public class ClientManager {

    private final String accountType;
    private final LoginOptions loginOptions;
    private final boolean revokedTokenShouldLogout;

    public ClientManager(Context context, String accountType, LoginOptions loginOptions, boolean revokedTokenShouldLogout) {
        this.accountType = accountType;
        this.loginOptions = loginOptions;
        this.revokedTokenShouldLogout = revokedTokenShouldLogout;
    }

    /**
     * Passes the client of the signed-in account to the callback, on the main thread. With no
     * account and no login service to sign in with, the callback gets null.
     */
    public void getRestClient(Activity activityContext, RestClientCallback restClientCallback) {
        new Handler(Looper.getMainLooper()).post(() -> restClientCallback.authenticatedRestClient(null));
    }

    /** Receives the client, or null when none could be had. */
    public interface RestClientCallback {
        void authenticatedRestClient(RestClient client);
    }

    /** Where and as which connected app the user signs in. */
    public static class LoginOptions {

        private final String loginUrl;
        private final String oauthCallbackUrl;
        private final String oauthClientId;
        private final String[] oauthScopes;

        public LoginOptions(String loginUrl, String oauthCallbackUrl, String oauthClientId, String[] oauthScopes) {
            this.loginUrl = loginUrl;
            this.oauthCallbackUrl = oauthCallbackUrl;
            this.oauthClientId = oauthClientId;
            this.oauthScopes = oauthScopes;
        }
    }
}
