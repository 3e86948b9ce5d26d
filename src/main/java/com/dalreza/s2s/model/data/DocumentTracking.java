/*
 * Plain Gson model of a document's tracking options, keyed by document_id, with hipaa and the
 * tracking flags kept as strings.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentTracking {

    @Expose
    public long id;
    @Expose
    @SerializedName("document_id")
    public long documentId;
    @Expose
    public String hipaa;
    @Expose
    @SerializedName("display_tracking_id")
    public String displayTrackingId;
    @Expose
    @SerializedName("generate_tracking_id")
    public String generateTrackingId;
}
