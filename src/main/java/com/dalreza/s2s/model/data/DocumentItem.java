/*
 * Describes one document, read from JSON via Gson or copied from a cloud file by fromResponse.
 * Alongside the JSON fields it keeps local-only fields for local id, revision, source state and a
 * per-instance key.
 */
package com.dalreza.s2s.model.data;

import com.utils.CloudFile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentItem {

    @Expose
    public long id;
    @Expose
    @SerializedName("folderid")
    public int folderId;
    @Expose
    @SerializedName("file_type")
    public String fileType;
    @Expose
    public String modified;
    @Expose
    @SerializedName("filename")
    public String fileName;
    @Expose
    @SerializedName("is_fillable")
    public boolean isFillable;
    @Expose
    @SerializedName("pdf_url")
    public String pdfUrl;
    @Expose
    @SerializedName("is_template")
    public int isTemplate;

    public long localId;
    public long revision;
    /**
     * Set at construction from the object's hash code, which DocumentItem does not override, so
     * each new instance gets its own identity hash.
     */
    public long instanceKey = hashCode();
    public CloudFile.CloudFileStatus source;

    /**
     * Copies the cloud file's descriptive fields and puts its state into source. id, localId and
     * revision stay 0.
     */
    public static DocumentItem fromResponse(CloudFile file) {
        DocumentItem documentItem = new DocumentItem();
        documentItem.isFillable = file.isFillable;
        documentItem.fileName = file.fileName;
        documentItem.fileType = file.fileType;
        documentItem.pdfUrl = file.pdfUrl;
        documentItem.isTemplate = file.isTemplate;
        documentItem.modified = file.modified;
        documentItem.source = file.state;
        documentItem.folderId = file.folderId;

        return documentItem;
    }

    /**
     * Only the integer 1 counts as a template; 0 or any other value gives false.
     */
    public boolean isTemplate() {
        return isTemplate == 1;
    }
}
