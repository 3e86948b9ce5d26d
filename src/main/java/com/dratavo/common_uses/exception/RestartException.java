package com.dratavo.common_uses.exception;

/**
 * Checked exception signalling that the app must be restarted.
 */
public class RestartException extends Exception {
    // indicator that user must restart app
}
