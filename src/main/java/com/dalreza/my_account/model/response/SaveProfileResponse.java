/*
 * Gson model for a profile save result, which keeps the data payload as a raw, package-private
 * JsonElement.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

public class SaveProfileResponse {

    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    JsonElement data;

}
