/*
 * Gson model for the corporate-account reply: corporate membership details, a subscription object
 * and payment data. The nested classes use boxed types, so missing keys stay null.
 */
package com.dalreza.my_account.model.response;

import app.account.model.Subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorporateResponse {
    @Expose
    @SerializedName("corporate")
    public CorporateInfo corporate;

    @Expose
    @SerializedName("subscription")
    public Subscription subscription;

    @Expose
    @SerializedName("payment")
    public PaymentInfo payment;

    /**
     * Payment history and cards are typed List<Object>, so Gson gives untyped elements: JSON
     * objects become maps and numbers become Double.
     */
    public class PaymentInfo {
        @Expose
        @SerializedName("history")
        public List<Object> history;

        @Expose
        @SerializedName("cards")
        public List<Object> cards;
    }

    /**
     * Invitation counts and flags are wrappers; check them for null before unboxing.
     */
    public class CorporateInfo {
        @Expose
        @SerializedName("isActiveCorporateMaster")
        public Boolean isActiveCorporateMaster;

        @Expose
        @SerializedName("isInvited")
        public Boolean isInvited;

        @Expose
        @SerializedName("usersCanBeInvited")
        public Integer usersCanBeInvited;

        @Expose
        @SerializedName("additionalUsers")
        public Integer additionalUsers;

        @Expose
        @SerializedName("invitedUsers")
        public Integer invitedUsers;
    }
}
