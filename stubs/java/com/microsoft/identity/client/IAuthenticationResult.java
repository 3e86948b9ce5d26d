// Stand-in for com.microsoft.identity.client.IAuthenticationResult (msal, not served).
package com.microsoft.identity.client;

/** The outcome of a successful sign-in or token request. */
public interface IAuthenticationResult {

    IAccount getAccount();

    String getAccessToken();
}
