package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the document tracking request: the id of the filled document.
 */
public class TrackDocumentBodyRequest {

    @Expose
    @SerializedName("document_id")
    public String documentId;

    public TrackDocumentBodyRequest(String documentId) {
        this.documentId = documentId;
    }
}
