/*
 * Checked exception for a bad response, with or without a message.
 */
package com.dratavo.mydocs.exceptions;

public class BadResponseException extends Exception {
    public BadResponseException(){
        super();
    }

    public BadResponseException(String msg){
        super(msg);
    }
}
