package com.dratavo.common_uses;

/**
 * The credentials sent with each editor data request: the app key, the user's access token and
 * the user id.
 */
public class AuthBundle {
    private final String appKey;
    private final String accessToken;
    private final String userId;

    public AuthBundle(String appKey, String accessToken, String userId) {
        this.appKey = appKey;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
