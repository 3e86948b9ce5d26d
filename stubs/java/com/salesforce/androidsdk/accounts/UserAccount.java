// Stand-in for com.salesforce.androidsdk.accounts.UserAccount (Salesforce Mobile SDK, not served).
package com.salesforce.androidsdk.accounts;

/** A Salesforce user signed in on this device; the app only checks whether there is one. */
public final class UserAccount {

    private UserAccount() {
    }
}
