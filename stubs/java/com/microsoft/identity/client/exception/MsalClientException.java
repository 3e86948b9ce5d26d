// Stand-in for com.microsoft.identity.client.exception.MsalClientException (msal, not served).
package com.microsoft.identity.client.exception;

/** A failure on the device side, before any service was asked. */
public class MsalClientException extends MsalException {

    public MsalClientException(String errorCode, String message) {
        super(errorCode, message);
    }
}
