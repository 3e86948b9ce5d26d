/*
 * A Throwable that carries an integer cause code; LOAD_FAILED_RESULT_CODE is one defined value.
 */
package com.dratavo.service;

public class ServiceStarterException extends Throwable {

    public static final int LOAD_FAILED_RESULT_CODE = 200;

    private int cause;

    public ServiceStarterException(int cause) {
        this.cause = cause;
    }

    /**
     * Returns the int code. Throwable.getCause cannot be reused for this, since it returns a
     * Throwable.
     */
    public int getExceptionCause() {
        return cause;
    }
}
