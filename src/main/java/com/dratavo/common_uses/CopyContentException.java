package com.dratavo.common_uses;

/**
 * The content of one form element could not be copied into another.
 */
public class CopyContentException extends Exception {

    public CopyContentException(String message) {
        super(message);
    }
}
