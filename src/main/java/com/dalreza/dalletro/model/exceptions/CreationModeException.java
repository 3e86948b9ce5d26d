/*
 * Checked exception that carries the server's creation-mode response, so a handler can read it
 * back through the getter.
 */
package com.dalreza.dalletro.model.exceptions;

import com.dalreza.dalletro.data.api.CreationModeResponse;

public class CreationModeException extends Exception {
    private CreationModeResponse creationModeResponse;

    public CreationModeException(CreationModeResponse creationModeResponse) {
        this.creationModeResponse = creationModeResponse;
    }

    public CreationModeResponse getCreationModeResponse() {
        return creationModeResponse;
    }
}
