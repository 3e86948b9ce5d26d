/*
 * Checked exception that carries a service loading error message.
 */
package com.dratavo.mydocs.exceptions;

public class ServiceLoadingError extends Exception {
    public ServiceLoadingError(String error) {
        super(error);
    }
}
