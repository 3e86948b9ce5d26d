/*
 * Gson model of one history event of a flow: a status code, a message, recipient and document
 * names, and creation and update times kept as server strings.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryEntry {

    @Expose public long id;
    @Expose
    @SerializedName("flow_id")
    public long flowId;
    @Expose public int status;
    @Expose public String message;
    @Expose
    @SerializedName("recipient_name")
    public String recipientName;
    @Expose
    @SerializedName("document_name")
    public String documentName;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
}
