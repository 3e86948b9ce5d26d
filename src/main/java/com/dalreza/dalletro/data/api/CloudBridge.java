/*
 * Gson model of one link between a cloud type and an object, with its credentials id and path. The
 * boxed fields are null when the JSON omits them.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CloudBridge {
    @SerializedName("is_enabled")
    @Expose
    public Boolean isEnabled;

    @SerializedName("credentials_id")
    @Expose
    public Integer credentialsId;

    @SerializedName("object_type")
    @Expose
    public Integer objectType;

    @SerializedName("cloud_type")
    @Expose
    public Integer cloudType;

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("path")
    @Expose
    public String path;

    @SerializedName("object_id")
    @Expose
    public Integer objectId;

    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    /**
     * Equality and hashing use only id, so GetCloudsResponse.update finds an existing bridge
     * through indexOf by id and replaces it even when the other fields differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudBridge cloudBridge = (CloudBridge) o;
        return id == cloudBridge.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
