/*
 * Builds an authentication payload whose constructor fills a Properties block with project,
 * viewer, client and session values, a fixed edit mode, the creation time in milliseconds and a
 * nested UrlParams copy of the identifiers. The session hash is reused as api_hash in both blocks
 * and as the url token.
 */
package com.dratavo.protocol;

import com.google.gson.annotations.Expose;

public class Auth3 {

    public static class UrlParams {
        @Expose
        public String api_hash;
        @Expose
        public String token;
        @Expose
        public String projectId;
        @Expose
        public String viewerId;
    }

    public static class Properties {
        @Expose
        String clientType;
        @Expose
        public String sessionHash;
        @Expose
        public String api_hash;
        @Expose
        public String token;
        @Expose
        String projectId;
        @Expose
        String viewerId;
        @Expose
        long timestamp;
        @Expose
        String appVersion;
        @Expose
        String appName;
        @Expose
        String mode;
        @Expose
        String launch;
        String language = "en_US";
        boolean lostConnection = true;
        @Expose
        public boolean checkAuth;
        @Expose
        public String location;
        @Expose
        public UrlParams urlParams;
        /**
         * Starts with the two listed extra data kinds unless it is replaced.
         */
        @Expose
        String[] allowExtraData = new String[]{
                "formula", "dropdown"
        };
    }

    @Expose
    public Properties properties;

    /**
     * Values are copied as given, with no null checks. The timestamp is taken at construction, so
     * an object built earlier carries an older time.
     */
    public Auth3(String projectId, String viewerId, String clientType, String launch,
                 String sessionHash, String sessionHashToken, String appVersion, String appName) {
        properties = new Properties();
        properties.projectId = projectId;
        properties.viewerId = viewerId;
        properties.sessionHash = sessionHash;
        properties.clientType = clientType;
        properties.launch = launch;
        properties.mode = "edit";
        properties.api_hash = sessionHash;
        properties.timestamp = System.currentTimeMillis();
        properties.checkAuth = false;
        properties.urlParams = new UrlParams();
        properties.urlParams.api_hash = sessionHash;
        properties.urlParams.token = sessionHash;
        properties.urlParams.projectId = projectId;
        properties.urlParams.viewerId = properties.viewerId;
        properties.appVersion = appVersion;
        properties.appName = appName;
        properties.location = "www.docs-editor.example";
    }
}
