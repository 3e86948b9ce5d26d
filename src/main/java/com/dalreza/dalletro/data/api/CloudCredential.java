/*
 * Gson model of one stored cloud credential, with its tokens and client details. id and cloudType
 * are primitives, so they read as 0 when the JSON omits them; GetCloudsResponse matches
 * credentials on these two fields.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloudCredential {
    @SerializedName("user_id")
    @Expose
    public Integer userId;

    @SerializedName("cloud_type")
    @Expose
    public int cloudType;

    @SerializedName("category")
    @Expose
    public Integer category;

    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("client_email")
    @Expose
    public String clientEmail;

    @SerializedName("refresh_token")
    @Expose
    public String refreshToken;

    @SerializedName("client_id")
    @Expose
    public String clientId;
}
