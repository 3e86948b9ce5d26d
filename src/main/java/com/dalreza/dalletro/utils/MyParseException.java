/*
 * Checked exception that carries a message and its underlying cause.
 */
package com.dalreza.dalletro.utils;

public class MyParseException extends Exception {

    public MyParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
