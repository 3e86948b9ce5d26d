/*
 * Gson model of one document entry: @SerializedName maps the snake_case JSON keys, while folderId
 * and modified use their field names as keys. status has no @Expose, so a Gson built to require
 * that annotation skips it; it holds a DocumentStatus, converted to and from its numeric code by
 * the enum helpers.
 */
package com.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentMultiInfo {
    @Expose
    @SerializedName("filename")
    public String fileName;

    @Expose
    @SerializedName("file_type")
    public String fileType;

    /**
     * An int, not a boolean, unlike isFillable.
     */
    @Expose
    @SerializedName("is_template")
    public int isTemplate;

    @Expose
    @SerializedName("is_fillable")
    public boolean isFillable;

    @Expose
    @SerializedName("pdf_url")
    public String pdfUrl;

    @Expose
    public int folderId;

    @Expose
    public String modified;
    
    public DocumentStatus status;

    public DocumentMultiInfo() {
    }

    public enum DocumentStatus {
        /**
         * Each constant carries the numeric code from 1 to 6 that getStatus and getStatusInt
         * convert.
         */
        STATE_NOT_CONVERTED(1),
        STATE_PROGRESS(2),
        STATE_FINISHED(3),
        STATE_ERROR(4),
        STATE_WAIT_PDF(5),
        STATE_PROTECTED(6);

        public int status;

        DocumentStatus(int status) {
            this.status = status;
        }

        /**
         * Linear search over values(); a code with no constant, such as 0 or 7, returns null.
         */
        public static DocumentStatus getStatus(int status) {
            for (DocumentStatus item : DocumentStatus.values()) {
                if (item.status == status) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Returns the constant's code, or 0 when status is null.
         */
        public static int getStatusInt(DocumentStatus status) {
            for (DocumentStatus item : DocumentStatus.values()) {
                if (item == status) {
                    return item.status;
                }
            }
            return 0;
        }
    }
}
