/*
 * Unchecked exception for an unknown cloud id, keeping the id and putting it in the message.
 */
package com.dalreza.dalletro.model.exceptions;

public class IncorrectCloudIdException extends RuntimeException {

    private int id;

    public IncorrectCloudIdException(int id) {
        super("Oups : Developer exception. Server provide incorrect cloud id! ID = " + id);
        this.id = id;
    }
}
