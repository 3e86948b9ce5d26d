/*
 * Gson model for a bare result flag plus message.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;

public class SuccessResponse {

    @Expose
    public boolean result;

    @Expose
    public String message;

}
