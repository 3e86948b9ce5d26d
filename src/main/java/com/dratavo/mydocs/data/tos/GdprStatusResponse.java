package com.dratavo.mydocs.data.tos;

import com.google.gson.annotations.Expose;

/**
 * Whether the user has accepted the current terms-of-service (GDPR) agreement.
 */
public class GdprStatusResponse {

    public static final String STATUS_ACCEPTED = "accepted";

    @Expose
    public Data data;

    /**
     * True only when the server reports the agreement as accepted.
     */
    public boolean isAccepted() {
        return data != null && data.meta != null && STATUS_ACCEPTED.equalsIgnoreCase(data.meta.status);
    }

    public static class Data {
        @Expose
        public String id;
        @Expose
        public Meta meta;
    }

    public static class Meta {
        @Expose
        public String status;
    }
}
