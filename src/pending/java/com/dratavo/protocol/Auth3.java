package com.dratavo.protocol;

import pa.a_2;

public class Auth3 {

    public static class UrlParams {
        @a_2
        public String api_hash;
        @a_2
        public String token;
        @a_2
        public String projectId;
        @a_2
        public String viewerId;
    }

    public static class Properties {
        @a_2
        String clientType;
        @a_2
        public String sessionHash;
        @a_2
        public String api_hash;
        @a_2
        public String token;
        @a_2
        String projectId;
        @a_2
        String viewerId;
        @a_2
        long timestamp;
        @a_2
        String appVersion;
        @a_2
        String appName;
        @a_2
        String mode;
        @a_2
        String launch;
        String language = "en_US";
        boolean lostConnection = true;
        @a_2
        public boolean checkAuth;
        @a_2
        public String location;
        @a_2
        public UrlParams urlParams;
        @a_2
        String[] allowExtraData = new String[]{
                "formula", "dropdown"
        };
    }

    @a_2
    public Properties properties;

    /**
     * sessionHash fills api_hash and both token fields; sessionHashToken is not used here.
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
        // Timestamp is taken when the object is built, not when it is sent.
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
