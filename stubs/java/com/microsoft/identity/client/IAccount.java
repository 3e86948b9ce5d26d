// Stand-in for com.microsoft.identity.client.IAccount (msal, not served).
package com.microsoft.identity.client;

/** A signed-in Microsoft account; the app only passes it on. */
public interface IAccount {
}
