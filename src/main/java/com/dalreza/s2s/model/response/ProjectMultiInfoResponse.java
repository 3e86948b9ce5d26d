/*
 * Gson model pairing a result flag and a message with the projects payload, which a custom adapter
 * turns into a DocumentMultiInfo.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.serializer.DocumentMultiInfoDeserializer;
import com.utils.DocumentMultiInfo;

public class ProjectMultiInfoResponse {
    @Expose
    public boolean result;

    @Expose
    public String message;

    /**
     * The JSON projects value bypasses Gson's default mapping and is built by
     * DocumentMultiInfoDeserializer, so its expected shape is set by that adapter.
     */
    @Expose
    @SerializedName("projects")
    @JsonAdapter(DocumentMultiInfoDeserializer.class)
    public DocumentMultiInfo document;
}
