/*
 * Gson target for the authentication options. @SerializedName maps each snake_case JSON key to its
 * field, and the flags arrive as integers rather than booleans.
 */
package com.dalreza.share.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareAuthOptionsResponse {

    @Expose
    public int id;

    @Expose
    @SerializedName("is_auth_social")
    public int isAuthSocial;

    @Expose
    @SerializedName("is_auth_photo")
    public int isAuthPhoto;

    @Expose
    @SerializedName("is_auth_text_message")
    public int isAuthTextMessage;
}
