/*
 * Holds one entry in a flow's status history as returned in JSON, with timestamps kept as strings.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S2SStatusHistory {

    @Expose
    public long id;

    @Expose
    public String message;

    @Expose
    public int status;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    @Expose
    @SerializedName("flow_id")
    public long flowId;

    @SerializedName("recipient_name")
    @Expose
    public String recipientName;

    @SerializedName("document_name")
    @Expose
    public String documentName;
}
