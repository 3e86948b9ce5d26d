package com.dratavo.mydocs.data.tos;

import com.google.gson.annotations.Expose;

/**
 * The current terms-of-service (GDPR) agreement the user is asked to accept: its page address
 * or its text (HTML).
 */
public class LastAgreementResponse {

    @Expose
    public Data data;

    public static class Data {
        @Expose
        public String id;
        @Expose
        public Attributes attributes;
    }

    public static class Attributes {
        @Expose
        public String version;
        @Expose
        public String url;
        @Expose
        public String content;
    }
}
