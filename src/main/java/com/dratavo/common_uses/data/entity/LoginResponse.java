/*
 * Login reply parsed by Gson, holding tokens, user id and contact data, account and trial flags,
 * an optional l2f_info block and a data block. build and serialize convert to and from JSON with a
 * default Gson. The trial helpers combine the flags into a single state, and equals and hashCode
 * use the same fifteen fields.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    public static final String LOCKED_USER_BY_ORGANIZATION_KEY = "lock_org";

    @Expose
    public String jwtToken;

    @Expose
    public String token;

    @Expose
    public boolean isNewUser;

    /**
     * Starts as the empty string, as does project_id, so equals can call .equals on both when the
     * JSON lacks these keys.
     */
    @Expose
    public String userId = "";

    @Expose
    public boolean isCorporate;

    @Expose
    public String pdfEmail;

    @Expose
    public String phone;

    @Expose
    public boolean firstLogin;

    @Expose
    public String email;

    @Expose
    @SerializedName("expiration_date")
    public Date expiredDate;

    @Expose
    public boolean isPaid;

    @Expose
    public boolean isFamilyMaster;

    @Expose
    public String project_id = "";

    @Expose
    public L2FInfo l2f_info;

    @Expose
    public boolean isTrial;

    @Expose
    public boolean isWebTrial;

    /**
     * Not part of equals or hashCode, so two responses that differ only in guest state compare
     * equal.
     */
    @Expose
    public boolean isGuest = false;

    @SerializedName("data")
    @Expose
    public LoginResponse.LoginDataResponse data;

    public boolean isBlankUser = true;

    public static LoginResponse build(String jsonSerializedLoginResponse) {
        return new Gson().fromJson(jsonSerializedLoginResponse, LoginResponse.class);
    }

    public static String serialize(LoginResponse loginResponse) {
        return new Gson().toJson(loginResponse, LoginResponse.class);
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMergedTrial() {
        return isTrial || isWebTrial;
    }

    /**
     * True for a new, unpaid user on either trial. For example, isNewUser=true, isWebTrial=true
     * and isPaid=false give true.
     */
    public boolean isUserTrial() {
        return isMergedTrial() && !isPaid && isNewUser;
    }

    /**
     * For a new, unpaid user, exactly one of this and isUserTrial is true. A paid user, or one not
     * marked new, gets false from both.
     */
    public boolean isTrialExpired() {
        return isNewUser && !isMergedTrial() && !isPaid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isCorporate, isPaid, userId, isFamilyMaster, token,
                jwtToken, pdfEmail, phone, email, project_id, isNewUser, isTrial, isWebTrial,
                l2f_info, isBlankUser);
    }

    /**
     * Compares the same fields that hashCode hashes; firstLogin, expiredDate, isGuest and data are
     * left out. l2f_info is compared with the identity equals that L2FInfo inherits, so two
     * separately parsed responses that both carry it are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginResponse that = (LoginResponse) o;
        return isCorporate == that.isCorporate &&
                isPaid == that.isPaid &&
                userId.equals(that.userId) &&
                isFamilyMaster == that.isFamilyMaster &&
                project_id.equals(that.project_id) &&
                isNewUser == that.isNewUser &&
                isTrial == that.isTrial &&
                isWebTrial == that.isWebTrial &&
                isBlankUser == that.isBlankUser &&
                Objects.equals(token, that.token) &&
                Objects.equals(jwtToken, that.jwtToken) &&
                Objects.equals(pdfEmail, that.pdfEmail) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(email, that.email) &&
                Objects.equals(l2f_info, that.l2f_info);
    }

    public LoginResponse setGuest(boolean isGuest) {
        this.isGuest = isGuest;
        return this;
    }

    /**
     * Returns false when no l2f_info block was received.
     */
    public boolean isRequestedEmailOrName() {
        return this.l2f_info != null && (this.l2f_info.collect_names || this.l2f_info.collect_emails);
    }

    public static class L2FInfo {
        @Expose
        public String id;

        @Expose
        public boolean collect_emails;

        @Expose
        public boolean collect_names;

        @Expose
        public boolean welcome_agreement;

        @Expose
        public String welcome_agreement_text;

        @Expose
        public String message;

        @Expose
        public boolean required_fields;

        @Expose
        public boolean allow_download;

        /**
         * Defaults to 1 when the JSON omits the key.
         */
        @Expose
        public int signature_stamp = 1;

        @Expose
        public String video_url;

        @Expose
        public String project_preview;

        @Expose
        public String project_filename;

        @Expose
        public int enable_ersd;

        @Expose
        public String logo;
    }

    public static class LoginDataResponse {
        @Expose
        public String hash;

        @Expose
        public String mode;
    }

}
