/*
 * Checked exception for a protected project, optionally with a message.
 */
package com.dratavo.mydocs.exceptions;

public class ProjectProtectedException extends Exception {
    public ProjectProtectedException() {
        super();
    }

    public ProjectProtectedException(String msg) {
        super(msg);
    }
}
