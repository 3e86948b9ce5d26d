/*
 * Holds the server's record of a completed document, including string HIPAA and tracking-id flags.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S2SDocumentFinished {
    @Expose
    public long id;
    /**
     * S2SStatus.create reads this and displayTrackingId as true only when they equal "1".
     */
    @Expose
    public String hipaa;
    @Expose
    @SerializedName("display_tracking_id")
    public String displayTrackingId;
    @SerializedName("document_id")
    @Expose
    public long documentId;
    @SerializedName("generate_tracking_id")
    @Expose
    public String generateTrackingId;

}
