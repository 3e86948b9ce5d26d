/*
 * Holds one shared document, with local bookkeeping fields (id, documentId, position, projectId,
 * shareLink) and exposed fields that Gson maps to the given JSON names. fromResponse copies the
 * exposed fields from a DocumentMultiInfo and tags the copy with a project id.
 */
package com.dalreza.share.model.data.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.utils.DocumentMultiInfo;

public class ShareDocument extends ShareEntity {

    public long id;
    public long documentId;
    public int position;
    public int projectId; // Used to associate the documents with the project
    public String shareLink;

    @Expose @SerializedName("is_fillable") public boolean isFillable;
    @Expose @SerializedName("filename") public String fileName;
    @Expose @SerializedName("file_type") public String fileType;
    @Expose @SerializedName("pdf_url") public String pdfUrl;
    @Expose @SerializedName("is_template") public int isTemplate;
    @Expose public String modified;

    @Expose public DocumentMultiInfo.DocumentStatus status;

    /**
     * A document with no file name counts as a mock, which fromResponse yields whenever the source
     * fileName is null.
     */
    public boolean isMock() {
        return this.fileName == null;
    }

    /**
     * Only the int 1 counts as a template, so 0 or any other value gives false.
     */
    public boolean isTemplate() {
        return this.isTemplate == 1;
    }

    /**
     * id, documentId, position and shareLink keep their defaults (0 or null) here.
     */
    public static ShareDocument fromResponse(DocumentMultiInfo documentMultiInfo, int projectId) {
        ShareDocument shareDocument = new ShareDocument();
        shareDocument.isFillable = documentMultiInfo.isFillable;
        shareDocument.fileName = documentMultiInfo.fileName;
        shareDocument.fileType = documentMultiInfo.fileType;
        shareDocument.pdfUrl = documentMultiInfo.pdfUrl;
        shareDocument.isTemplate = documentMultiInfo.isTemplate;
        shareDocument.modified = documentMultiInfo.modified;
        shareDocument.status = documentMultiInfo.status;
        shareDocument.projectId = projectId;
        return shareDocument;
    }

}
