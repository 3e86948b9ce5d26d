/*
 * Wraps tool operations for Gson serialisation as an array, so a single operation is sent in the
 * same shape as many.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class NewMessage {

    @Expose
    public Operation[] operations;

    public NewMessage(Operation operation) {
        // Puts the one operation into a one-element array.
        this(new Operation[]{operation});
    }

    public NewMessage(Operation[] operations) {
        this.operations = operations;
    }
}
