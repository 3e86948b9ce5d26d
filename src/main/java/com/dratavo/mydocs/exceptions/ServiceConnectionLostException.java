/*
 * IOException subtype whose message is always the fixed no-Internet text, because its only
 * constructor passes NO_INTERNET to the superclass.
 */
package com.dratavo.mydocs.exceptions;

import java.io.IOException;

public class ServiceConnectionLostException extends IOException {
    private static final String NO_INTERNET = "An Internet connection is not available. Please check your connection and try again.";

    public ServiceConnectionLostException() {
        super(NO_INTERNET);
    }
}
