// Stand-in for com.microsoft.identity.client.AuthenticationCallback (msal, not served).
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/** Receives the outcome of a sign-in or token request, on the main thread. */
public interface AuthenticationCallback {

    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
