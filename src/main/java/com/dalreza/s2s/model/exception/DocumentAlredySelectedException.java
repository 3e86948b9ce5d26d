/*
 * Checked exception whose fixed message says the chosen document is already added.
 */
package com.dalreza.s2s.model.exception;

public class DocumentAlredySelectedException extends Exception {
    public DocumentAlredySelectedException() {
        super("This document is already added");
    }
}
