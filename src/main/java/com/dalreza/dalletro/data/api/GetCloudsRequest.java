/*
 * Gson request body that asks for the clouds of one object, with object_type and category both
 * fixed at 1.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnegative;

public class GetCloudsRequest {
    @Expose
    @SerializedName("object_type")
    private int objectType = 1;

    @Expose
    @SerializedName("object_id")
    private long objectId;

    @Expose
    @SerializedName("category")
    private int category = 1;

    public GetCloudsRequest(@Nonnegative long objectId) {
        this.objectId = objectId;
    }
}
