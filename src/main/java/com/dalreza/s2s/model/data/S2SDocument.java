/*
 * Maps a document for a send. The JSON-named fields hold server data and the plain fields hold
 * local state. fromResponse builds one from a DocumentMultiInfo, and isTemplate() reads the
 * integer template flag as a boolean.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.utils.DocumentMultiInfo;

public class S2SDocument {
    @Expose
    public long id;
    @Expose
    public String modified;
    @Expose
    @SerializedName("filename")
    public String fileName;
    @Expose
    @SerializedName("file_type")
    public String fileType;
    @Expose
    @SerializedName("pdf_url")
    public String pdfUrl;
    @Expose
    @SerializedName("is_fillable")
    public boolean isFillable;
    @Expose
    @SerializedName("is_template")
    public int isTemplate;
    @Expose
    @SerializedName("folderid")
    public int folderId;

    public long position;

    public DocumentMultiInfo.DocumentStatus status;

    public long documentId;

    /**
     * Set once from hashCode() when the object is created, giving each instance its own local key.
     */
    public long localId = hashCode();

    /**
     * Copies eight fields; id, position and documentId keep their zero defaults.
     */
    public static S2SDocument fromResponse(DocumentMultiInfo documentMultiInfo) {
        S2SDocument s2SDocument = new S2SDocument();
        s2SDocument.isFillable = documentMultiInfo.isFillable;
        s2SDocument.fileName = documentMultiInfo.fileName;
        s2SDocument.fileType = documentMultiInfo.fileType;
        s2SDocument.pdfUrl = documentMultiInfo.pdfUrl;
        s2SDocument.isTemplate = documentMultiInfo.isTemplate;
        s2SDocument.modified = documentMultiInfo.modified;
        s2SDocument.status = documentMultiInfo.status;
        s2SDocument.folderId = documentMultiInfo.folderId;
        return s2SDocument;
    }

    public boolean isTemplate() {
        // Only exactly 1 counts as a template; 0 or 2 both give false.
        return isTemplate == 1;
    }
}
