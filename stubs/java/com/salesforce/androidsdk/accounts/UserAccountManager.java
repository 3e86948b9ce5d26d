// Stand-in for com.salesforce.androidsdk.accounts.UserAccountManager (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.accounts;

/** Keeps the signed-in Salesforce user of the device. */
public class UserAccountManager {

    private volatile UserAccount currentUser;

    public UserAccountManager() {
    }

    /** Null while nobody is signed in. */
    public UserAccount getCurrentUser() {
        return currentUser;
    }

    /** Forgets the signed-in user. */
    public void signoutCurrentUser() {
        currentUser = null;
    }
}
