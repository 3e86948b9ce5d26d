/*
 * Holds the sign-in and protection choices for one request, either set field by field or filled
 * from an auth-options server response through fromResponse. The query methods then read these
 * flags. isErsdEnabled counts as on when its flag is set or a URL is present. hasOptions reports
 * whether any choice at all is active.
 */
package com.dalreza.s2s.model.container;

import android.text.TextUtils;

import com.dalreza.s2s.model.response.S2SAuthOptionsResponse;

import java.io.Serializable;

public class AuthOptionsContainer implements Serializable {
    public int requestId;
    public boolean isPhoneAuth;
    public boolean isSocialAuth;
    public boolean isPhotoAuth;
    public boolean hasAttachments;
    public boolean isPassword;
    public boolean isPin;
    public String ersdUrl;
    /**
     * Set only by callers, never by fromResponse, so it can turn ERSD on even when ersdUrl is
     * empty.
     */
    public boolean ersdIsNeeded;
    public String phone;
    public String uid;
    public String name;
    public String email;

    public AuthOptionsContainer(boolean isPhoneAuth, boolean isSocialAuth, boolean isPhotoAuth,
                                boolean isPassword, boolean isPin, String ersdUrl, String phone,
                                String uid, String name, String email) {
        this.isPhoneAuth = isPhoneAuth;
        this.isSocialAuth = isSocialAuth;
        this.isPhotoAuth = isPhotoAuth;
        this.isPassword = isPassword;
        this.isPin = isPin;
        this.ersdUrl = ersdUrl;
        this.phone = phone;
        this.uid = uid;
        this.name = name;
        this.email = email;
    }

    public AuthOptionsContainer() {
    }

    public AuthOptionsContainer(String ersdUrl) {
        this.ersdUrl = ersdUrl;
    }

    /**
     * Maps the nested response sections onto flat fields; integer auth flags count as set only
     * when exactly 1 (2 gives false). ersdUrl, ersdIsNeeded, requestId and hasAttachments are left
     * untouched, and a null section throws NullPointerException.
     */
    public void fromResponse(S2SAuthOptionsResponse authOptionsResponse) {
        isPhoneAuth = authOptionsResponse.auth.authWithPhone == 1;
        isSocialAuth = authOptionsResponse.auth.authWithSocial == 1;
        isPhotoAuth = authOptionsResponse.auth.authWithPhoto == 1;
        isPassword = authOptionsResponse.options.isPasswordProtected;
        isPin = authOptionsResponse.options.isPinProtected;
        phone = authOptionsResponse.user.phone;
        uid = authOptionsResponse.wsService.uid;
        name = authOptionsResponse.user.name;
        email = authOptionsResponse.user.email;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean isErsdEnabled() {
        // TextUtils.isEmpty treats null and "" alike, so with the flag false, either URL value
        // gives false.
        if (ersdIsNeeded) {
            return true;
        }
        return !TextUtils.isEmpty(ersdUrl);
    }

    /**
     * requestId and hasAttachments play no part, so a container with only attachments reports no
     * options.
     */
    public boolean hasOptions() {
        return isPassword || isPin || isErsdEnabled() || isSocialAuth || isPhoneAuth || isPhotoAuth;
    }
}
