/*
 * Generic reply envelope whose data stays a raw JsonElement for code in this package to parse.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

public class DataResponse {

    @Expose
    JsonElement data;

    @Expose
    public String message;

    @Expose
    public boolean result;
}
