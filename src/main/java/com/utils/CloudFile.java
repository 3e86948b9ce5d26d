/*
 * Gson model of a cloud file entry: exposed fields map to the JSON keys given by @SerializedName,
 * and the nested enum converts between statuses and their integer codes 1 to 6.
 */
package com.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloudFile{

    @Expose
    @SerializedName("filename")
    public String fileName;

    @Expose
    @SerializedName("pdf_url")
    public String pdfUrl;

    @Expose
    @SerializedName("file_type")
    public String fileType;

    @Expose
    public String modified;

    @Expose
    @SerializedName("is_fillable")
    public boolean isFillable;

    @Expose
    public int folderId;

    @Expose
    @SerializedName("is_template")
    public int isTemplate;

    public CloudFileStatus state;

    public enum CloudFileStatus {
        STATE_NOT_CONVERTED(1),
        STATE_PROGRESS(2),
        STATE_FINISHED(3),
        STATE_ERROR(4),
        STATE_WAIT_PDF(5),
        STATE_PROTECTED(6);

        public int value;

        CloudFileStatus(int value) {
            this.value = value;
        }

        /**
         * A linear scan; any code outside 1 to 6 returns null, so callers must check for null.
         */
        public static CloudFileStatus fromValue(int value) {
            for (CloudFileStatus f : values()) {
                if (f.value == value) {
                    return f;
                }
            }
            return null;
        }

        /**
         * Returns 0 for null, because no constant equals it.
         */
        public static int toValue(CloudFileStatus value) {
            for (CloudFileStatus f : values()) {
                if (f == value) {
                    return f.value;
                }
            }
            return 0;
        }
    }

}
