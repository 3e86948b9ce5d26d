package com.dratavo.common_uses;

import com.google.gson.annotations.Expose;

/**
 * The "auth" part of the editor socket messages. The app sends it to open a session on a project
 * (client and session ids, the project, the user and the app); the server answers with the
 * client id it assigned, whether the session is new, its settings and the project's mode.
 */
public class Auth {

    @Expose
    public long clientId;
    @Expose
    public long operationId;
    @Expose
    public Properties properties;

    // server answer
    @Expose
    public boolean initial;
    @Expose
    public Settings settings;
    @Expose
    public Project project;

    public Auth(long clientId, long operationId, String projectId, String viewerId, String clientType,
                String launch, String sessionHash, String systemId, String appVersion, String appName) {
        this.clientId = clientId;
        this.operationId = operationId;
        properties = new Properties();
        properties.projectId = projectId;
        properties.viewerId = viewerId;
        properties.clientType = clientType;
        properties.launch = launch;
        properties.mode = "edit";
        properties.sessionHash = sessionHash;
        properties.api_hash = sessionHash;
        properties.systemId = systemId;
        properties.timestamp = System.currentTimeMillis();
        properties.appVersion = appVersion;
        properties.appName = appName;
        properties.urlParams = new UrlParams();
        properties.urlParams.api_hash = sessionHash;
        properties.urlParams.token = sessionHash;
        properties.urlParams.projectId = projectId;
        properties.urlParams.viewerId = viewerId;
    }

    public static class Properties {
        @Expose
        public String clientType;
        @Expose
        public String sessionHash;
        @Expose
        public String api_hash;
        @Expose
        public String projectId;
        @Expose
        public String viewerId;
        @Expose
        public String systemId;
        @Expose
        public long timestamp;
        @Expose
        public String appVersion;
        @Expose
        public String appName;
        @Expose
        public String mode;
        @Expose
        public String launch;
        @Expose
        public boolean checkAuth;
        @Expose
        public UrlParams urlParams;
    }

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

    public static class Settings {
        @Expose
        public Ping ping;
        @Expose
        public Endpoint endPoints;
    }

    public static class Ping {
        /**
         * How long (ms) to wait for the server's answer to a ping before reconnecting.
         */
        @Expose
        public int reconnectTimeout;
    }

    /**
     * Addresses of the resources the editor loads for the session.
     */
    public static class Endpoint {
        @Expose
        public String validatorsCollection;
        @Expose
        public String editorLocale;
    }

    public static class Project {
        @Expose
        public String modeLabel;
    }
}
