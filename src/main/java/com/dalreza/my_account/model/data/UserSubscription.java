/*
 * Subscription state read from JSON by Gson, plus helpers that decide whether a trial is running.
 * The trial check combines several flags with the largest of three day counters.
 */
package com.dalreza.my_account.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;

public class UserSubscription {

    public long id;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("term")
    public String term;

    @Expose
    @SerializedName("created")
    public String created;

    @Expose
    @SerializedName("expires")
    public String expires;

    @Expose
    @SerializedName("canceled")
    public Boolean canceled;

    @Expose
    @SerializedName("isApplePay")
    public Boolean isApplePay;

    @Expose
    @SerializedName("isGooglePlay")
    public Boolean isGooglePlay;

    @Expose
    public boolean isSamsungMarketplace;

    @Expose
    @SerializedName("isPayPal")
    public Boolean isPayPal;

    @Expose
    @SerializedName("isPaid")
    public Boolean isPaid;

    @Expose
    @SerializedName("isSupport")
    public Boolean isSupport;

    @Expose
    @SerializedName("isTrial")
    public Boolean isTrial;

    @Expose
    @SerializedName("isAirSlate")
    public Boolean isAirSlate;

    @Expose
    @SerializedName("canUpgrade")
    public Boolean canUpgrade;

    @Expose
    @SerializedName("trialDaysRemaining")
    public Integer trialDaysRemaining = 0;

    @Expose
    public Boolean isTrialMobile;

    @Expose
    public Integer trialDaysRemainingMobile = 0;

    @Expose
    public Integer trialDaysRemainingMobileNative = 0;

    @Expose
    public Mobile mobile;

    public Boolean isInvited;

    public Integer invitedUsers;

    /**
     * Maps a null count to 0. The two mobile counters get no such guard.
     */
    public Integer getTrialDaysRemaining() {
        if (trialDaysRemaining == null)return 0;
        return trialDaysRemaining;
    }

    /**
     * Returns the largest of the three counters; for example, 0, 7 and 3 give 7. The two mobile
     * counters must be non-null, because Collections.max compares them.
     */
    public int getMaxTrialDaysRemaining(){
        return Collections.max(Arrays.asList(getTrialDaysRemaining(), trialDaysRemainingMobile, trialDaysRemainingMobileNative));
    }

    /**
     * Unboxes isSupport, isTrial and isTrialMobile and reads mobile.nativeTrial, so all of them
     * must be set. Example: not support, isTrial false, isTrialMobile true and counters 0, 4, 0
     * give true. A support account always gives false.
     */
    public boolean isTrialCondition() {
        return !isSupport && (isTrial || isTrialMobile || mobile.nativeTrial) && getMaxTrialDaysRemaining() > 0;
    }

    public static class Mobile {
        @Expose
        public boolean nativeTrial;
    }
}
