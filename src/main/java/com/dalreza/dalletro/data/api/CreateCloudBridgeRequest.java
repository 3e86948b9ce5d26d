/*
 * Gson request body that links a cloud type and credential to an object. objectType is always 1.
 * path is never set by the constructor, so it stays null and Gson leaves it out by default; the
 * constructor always overwrites the default credentialId of 1.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCloudBridgeRequest {
    @Expose
    @SerializedName("is_enabled")
    private boolean enabled;

    @Expose
    @SerializedName("cloud_type")
    private int cloudType;

    @Expose
    @SerializedName("object_type")
    private int objectType = 1;

    @Expose
    @SerializedName("object_id")
    private long objectId;

    @Expose
    @SerializedName("credentials_id")
    private int credentialId = 1;

    @Expose
    @SerializedName("path")
    private String path;

    public CreateCloudBridgeRequest(boolean enabled, int cloudType, long objectId, int credentialId) {
        this.enabled = enabled;
        this.cloudType = cloudType;
        this.objectId = objectId;
        this.credentialId = credentialId;
    }
}
