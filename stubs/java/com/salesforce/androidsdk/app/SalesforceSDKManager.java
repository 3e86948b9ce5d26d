// Stand-in for com.salesforce.androidsdk.app.SalesforceSDKManager (Salesforce Mobile SDK, not served): a sign-in host with no Salesforce login service.
package com.salesforce.androidsdk.app;

import android.app.Activity;

import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.rest.ClientManager;

/**
 * Entry point of the Salesforce SDK. No Salesforce login service is reachable from here, so nobody
 * is ever signed in and the client manager never hands out a client.
 */
public class SalesforceSDKManager {

    private static final String ACCOUNT_TYPE = "com.salesforce.androidsdk";
    private static final SalesforceSDKManager INSTANCE = new SalesforceSDKManager();

    private final UserAccountManager userAccountManager = new UserAccountManager();

    private SalesforceSDKManager() {
    }

    public static SalesforceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Whether a revoked token signs the user out; it does. */
    public boolean shouldLogoutWhenTokenRevoked() {
        return true;
    }

    public ClientManager getClientManager() {
        return new ClientManager(null, ACCOUNT_TYPE, null, shouldLogoutWhenTokenRevoked());
    }

    public UserAccountManager getUserAccountManager() {
        return userAccountManager;
    }

    /** Signs the current user out and shows the login screen again. */
    public void logout(Activity frontActivity) {
        logout(frontActivity, true);
    }

    /** Signs the current user out; with showLoginPage the login flow would start again, and there is none. */
    public void logout(Activity frontActivity, boolean showLoginPage) {
        userAccountManager.signoutCurrentUser();
    }
}
