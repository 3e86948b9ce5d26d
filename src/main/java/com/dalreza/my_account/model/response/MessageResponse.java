/*
 * Minimal reply holding only a message and a boolean result flag.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;

public class MessageResponse {

    @Expose
    public String message;

    @Expose
    public boolean result;
}
