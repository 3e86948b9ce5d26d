/*
 * Gson model for a photo upload result: a success flag, a message and a logo URL.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;

public class PhotoUploadResponse {

    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    public String logoUrl;

}
