/*
 * Carries the outcome of the login step: flags for login availability, onboarding, weak password,
 * trial expiry and GDPR acceptance, plus an optional RouterContainer saying where to navigate
 * afterwards. Static factories create a result bound to one route: form id, URI, push pages,
 * template or deep link. Chained setters return this, so several flags can be set in one
 * expression. Fields are marked @Expose so that Gson serialises them when it is configured to
 * honour that annotation.
 */
package app.login;

import app.deeplink.FolderIdLookup;
import com.google.gson.annotations.Expose;
import com.dalreza.data.entity.CheckMinVersionResponse;
import java.util.Objects;

public class AuthResult {

    @Expose private String trackId;
    @Expose private boolean loginAvailable;
    @Expose private String intentAction;
    @Expose private RouterContainer routerContainer;
    @Expose private CheckMinVersionResponse minVersion;

    @Expose private boolean requiredOnboarding;
    @Expose private boolean passwordWeak;

    @Expose private boolean trialExpired;

    /**
     * Defaults to true, so an empty() result counts as accepted until setGdprAccepted(false) is
     * called.
     */
    @Expose private boolean gdprAccepted = true;

    @Expose private String userId;

    public AuthResult() {}

    /**
     * Used only by the static factories; it sets the trackId and the route and leaves every flag
     * at its default.
     */
    private AuthResult(String trackId, RouterContainer routerContainer) {
        this.trackId = trackId;
        this.routerContainer = routerContainer;
    }


    public static AuthResult empty() {
        return new AuthResult();
    }

    /**
     * Mutates this instance and returns it; afterwards isOnboardingRequired depends only on
     * requiredOnboarding.
     */
    public AuthResult clearRouterContainer() {
        this.routerContainer = null;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares the exact class, so an instance of a subclass never equals an AuthResult.
        if (o == null || AuthResult.class != o.getClass()) return false;
        AuthResult result = (AuthResult) o;
        // userId is left out here and in hashCode, so two results that differ only in userId
        // compare equal.
        return loginAvailable == result.loginAvailable &&
                requiredOnboarding == result.requiredOnboarding &&
                trialExpired == result.trialExpired &&
                passwordWeak == result.passwordWeak &&
                gdprAccepted == result.gdprAccepted &&
                Objects.equals(trackId, result.trackId) &&
                Objects.equals(intentAction, result.intentAction) &&
                Objects.equals(routerContainer, result.routerContainer) &&
                Objects.equals(minVersion, result.minVersion);
    }

    public RouterContainer getRouterContainer() {
        return routerContainer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(trackId, intentAction, routerContainer,
                loginAvailable, minVersion, requiredOnboarding,
                trialExpired, passwordWeak, gdprAccepted
        );
    }

    public String getUserId() {
        return userId;
    }

    public boolean isGdprAccepted() {
        return gdprAccepted;
    }

    public boolean isLoginAvailable() {
        return loginAvailable;
    }

    public boolean isPasswordWeak() {
        return passwordWeak;
    }

    /**
     * A pending route takes precedence over onboarding. With requiredOnboarding true, a result
     * from ofUri yields false because its opening type is TYPE_URI. A result with no container, or
     * with a container whose opening type is null, yields true.
     */
    public boolean isOnboardingRequired() {
        return requiredOnboarding && (routerContainer == null || routerContainer.getOpeningType() == null);
    }

    public AuthResult setGdprAccepted(boolean gdprAccepted) {
        this.gdprAccepted = gdprAccepted;
        return this;
    }

    public AuthResult setLoginAvailable(boolean loginAvailable) {
        this.loginAvailable = loginAvailable;
        return this;
    }

    public AuthResult setMinVersion(CheckMinVersionResponse minVersion) {
        this.minVersion = minVersion;
        return this;
    }

    public AuthResult setRequiredOnboarding(boolean requiredOnboarding) {
        this.requiredOnboarding = requiredOnboarding;
        return this;
    }

    public AuthResult setPasswordWeak(boolean passwordWeak) {
        this.passwordWeak = passwordWeak;
        return this;
    }

    public AuthResult setTrialExpired(boolean trialExpired) {
        this.trialExpired = trialExpired;
        return this;
    }

    public enum OpeningType {
        TYPE_FORM_ID, TYPE_URI, TYPE_PUSH,TYPE_DEEPLINK ;

        /**
         * Maps a stored ordinal back to a constant; an index of 4 or more gives null.
         * RouterContainer parcels openingType by ordinal, so reordering these constants changes
         * what stored ordinals mean.
         */
        public static OpeningType fromIndex(int index) {
            if (index >= values().length) {
                return null;
            }
            return values()[index];
        }
    }

    /**
     * The folder comes from FolderIdLookup for a fixed key, and no trackId is set.
     */
    public static AuthResult ofPush(long[] pageIds) {
        return new AuthResult(null, RouterContainer.forPushPages(FolderIdLookup.lookup("5"), pageIds));
    }

    /**
     * userId has no setter, so it is assigned directly; this is the only factory that sets it.
     */
    public static  AuthResult ofTemplate(String folderName, String fileId, String userId,String templateName,String templateId){
        AuthResult authResult=new AuthResult(null, RouterContainer.forTemplate(fileId,FolderIdLookup.lookup(folderName), templateName, templateId));
        authResult.userId=userId;
        return authResult;
    }

    public static AuthResult ofFormId(String trackId, String formId) {
        return new AuthResult(trackId, RouterContainer.forFormId(formId));
    }

    public static AuthResult ofDeepLink(String docId, Long folderId) {
        return new AuthResult(null, RouterContainer.forDeepLink(docId, folderId));
    }

    public static AuthResult ofUri(String trackId, String uri) {
        return new AuthResult(trackId, RouterContainer.forUri(uri));
    }

}
