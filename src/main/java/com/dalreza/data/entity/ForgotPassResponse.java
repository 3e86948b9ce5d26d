/*
 * Gson-mapped reply to a forgot-password request: a success flag and a server message, readable
 * only through getters.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

public class ForgotPassResponse {

    @Expose
    private boolean result;

    @Expose
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
