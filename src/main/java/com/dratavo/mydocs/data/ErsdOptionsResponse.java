package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The electronic record and signature disclosure (ERSD) options of a document sent for signing:
 * whether the signer must accept the disclosure, who sent the document and the sender's logo.
 */
public class ErsdOptionsResponse {

    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("ersd_needed")
        private boolean ersdNeeded;
        @Expose
        @SerializedName("owner_name")
        private String ownerName;
        @Expose
        @SerializedName("owner_email")
        private String ownerEmail;
        @Expose
        @SerializedName("custom_logo")
        private String customLogo;

        public boolean isErsdNeeded() {
            return ersdNeeded;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerEmail() {
            return ownerEmail;
        }

        public String getCustomLogo() {
            return customLogo;
        }
    }
}
