/*
 * Gson request body that registers a cloud's access and refresh tokens for a cloud type. category
 * is always sent as 1. clientId is filled only by the four-argument constructor and otherwise
 * stays null, which Gson leaves out by default.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCloudsRequest {
    @Expose
    @SerializedName("cloud_type")
    private int cloudType;

    @Expose
    @SerializedName("category")
    private int category = 1;

    @Expose
    @SerializedName("access_token")
    private String token;

    @Expose
    @SerializedName("refresh_token")
    private String refresh;

    @Expose
    @SerializedName("client_id")
    private String clientId;

    public AddCloudsRequest(String token, String refresh, int cloudType) {
        this.token = token;
        this.refresh = refresh;
        this.cloudType = cloudType;
    }

    public AddCloudsRequest(String token, String refresh, int cloudType, String clientId) {
        this(token, refresh, cloudType);
        this.clientId = clientId;
    }
}
