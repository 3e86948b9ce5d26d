/*
 * Gson request body carrying an object id and a cloud type, with object_type and category both
 * fixed at 1 and serialized under their snake_case keys.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnegative;

public class RemoveCloudBridgeRequest {
    @SerializedName("object_type")
    @Expose
    private int objectType = 1;
    @SerializedName("category")
    @Expose
    private int category = 1;
    @SerializedName("object_id")
    @Expose
    private long objectId;
    @SerializedName("cloud_type")
    @Expose
    private int cloudType;

    public RemoveCloudBridgeRequest(@Nonnegative long objectId,
                                    @Nonnegative int type) {
        this.objectId = objectId;
        this.cloudType = type;
    }
}
