/*
 * Holds the outcome of login-screen startup: how the app was launched (track id, intent action,
 * and either an upload path or id, or a project id), plus flags for login availability,
 * onboarding, trial expiry, the last-login text and a minimum-version response. The two create
 * factories fill only the launch fields, and callers add the flags afterward through setters, for
 * example empty().setLoginAvailable(true).setOnBoarding(false). equals and hashCode both cover all
 * nine fields, so two responses match only when their launch data and every flag agree.
 */
package com.dalreza.login_screen.data;

import com.dalreza.data.entity.CheckMinVersionResponse;

import java.util.Objects;

public class NewLoginResponse {

    /**
     * Upload variant: the upload string is kept as given and projectId is set to 0.
     */
    public static NewLoginResponse create(String trackId, String intentAction, String urlOrFormIdToUpload) {
        return new NewLoginResponse(trackId, intentAction, urlOrFormIdToUpload, 0);
    }

    /**
     * Builds a response for a project, with a null upload value and the given project id.
     */
    public static NewLoginResponse create(String trackId, String intentAction, long projectId) {
        return new NewLoginResponse(trackId, intentAction, null, projectId);
    }

    /**
     * Also used by empty(), so every reference field stays null and the primitive fields keep
     * their defaults of 0 and false.
     */
    public NewLoginResponse(){}

    /**
     * Private, so the factories are the only way to set trackId, intentAction, urlOrFormIdToUpload
     * and projectId, since none of these four has a setter.
     */
    private NewLoginResponse(String trackId, String intentAction, String urlOrFormIdToUpload, long projectId) {
        this.trackId = trackId;
        this.intentAction = intentAction;
        this.urlOrFormIdToUpload = urlOrFormIdToUpload;
        this.projectId = projectId;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public String getUrlOrFormIdToUpload() {
        return urlOrFormIdToUpload;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getTrackId() {
        return trackId;
    }

    private String trackId;
    private String intentAction;
    private String urlOrFormIdToUpload;
    private String lastLoginText;
    private long projectId;
    private boolean loginAvailable;
    private CheckMinVersionResponse minVersion;
    private boolean requiredOnboarding;
    private boolean trialExpired;

    public boolean isLoginAvailable() {
        return loginAvailable;
    }

    /**
     * Returns this, so the call can be chained directly after a factory or empty().
     */
    public NewLoginResponse setLoginAvailable(boolean loginAvailable) {
        this.loginAvailable = loginAvailable;
        return this;
    }

    public void setLastLoginText(String lastLoginText) {
        this.lastLoginText = lastLoginText;
    }

    public String getLastLoginText() {
        return lastLoginText;
    }

    public static NewLoginResponse empty() {
        return new NewLoginResponse();
    }

    public NewLoginResponse setMinVersion(CheckMinVersionResponse minVersion) {
        this.minVersion = minVersion;
        return this;
    }

    public boolean isLoginReqiered() {
        return true;
    }

    /**
     * Writes requiredOnboarding, which isRequiredOnboarding reads, even though the setter's name
     * differs from the field's name.
     */
    public NewLoginResponse setOnBoarding(boolean requiredOnboarding) {
        this.requiredOnboarding = requiredOnboarding;
        return this;
    }

    public boolean isRequiredOnboarding() {
        return requiredOnboarding;
    }

    /**
     * Unlike setLoginAvailable, setMinVersion and setOnBoarding, this setter and setLastLoginText
     * return void, so a call to either one ends a chain.
     */
    public void setTrialExpired(boolean trialExpired) {
        this.trialExpired = trialExpired;
    }

    public boolean isTrialExpired() {
        return trialExpired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewLoginResponse that = (NewLoginResponse) o;
        // The primitive fields are compared with ==, and the nullable references with
        // Objects.equals, which counts two nulls as equal.
        return projectId == that.projectId &&
                loginAvailable == that.loginAvailable &&
                requiredOnboarding == that.requiredOnboarding &&
                trialExpired == that.trialExpired &&
                Objects.equals(trackId, that.trackId) &&
                Objects.equals(intentAction, that.intentAction) &&
                Objects.equals(urlOrFormIdToUpload, that.urlOrFormIdToUpload) &&
                Objects.equals(lastLoginText, that.lastLoginText) &&
                Objects.equals(minVersion, that.minVersion);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal instances always produce equal
        // hash codes.
        return Objects.hash(trackId, intentAction, urlOrFormIdToUpload, lastLoginText, projectId, loginAvailable, minVersion, requiredOnboarding, trialExpired);
    }
}
