// Stand-in for com.microsoft.identity.client.exception.MsalException (msal, not served).
package com.microsoft.identity.client.exception;

/** A failed MSAL operation, with a short error code. */
public class MsalException extends Exception {

    private final String errorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
