/*
 * Gson model for a types reply: the active type and the list of available types.
 */
package com.dalreza.my_account.model.response;

import app.account.model.ParcelableNamedPair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.my_account.model.json_adapter.KeyObjectsSerializer;

import java.io.Serializable;
import java.util.List;

public class TypesResponse implements Serializable {
    /**
     * Boxed, so it stays null when the key is absent.
     */
    @Expose
    @SerializedName("active")
    public Integer active;

    /**
     * Types arrive as a flat key/value object rather than an array and are converted by
     * KeyObjectsSerializer.
     */
    @Expose
    @SerializedName("types")
    @JsonAdapter(KeyObjectsSerializer.class)
    public List<ParcelableNamedPair> types;
}
