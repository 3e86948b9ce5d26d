/*
 * Describes a user's subscription as parsed by Gson: plan type, dates, payment-channel and status
 * flags, and three trial-day counters. getTrialDaysRemainingMax takes the largest counter, and
 * isTrialActive combines that maximum with the trial flags. A Gson limited to exposed fields skips
 * id, seats and isActive.
 */
package app.account.model;

import java.util.Arrays;
import java.util.Collections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription {

    public long id;
    @Expose
    public MobileTrial mobile;
    @Expose
    public InboundFaxInfo inboundFax;
    @Expose
    public Boolean isTrialMobile;
    /**
     * The mobile counters start at 0, so an absent JSON key still leaves a number.
     */
    @Expose
    public Integer trialDaysRemainingMobile = 0;
    @Expose
    public Integer trialDaysRemainingMobileNative = 0;

    @Expose
    @SerializedName("airSlateCloudSubscription")
    public String airSlateCloudSubscription;
    @Expose
    @SerializedName("canUpgrade")
    public Boolean canUpgrade;
    @Expose
    @SerializedName("canceled")
    public Boolean canceled;
    @Expose
    @SerializedName("isSupport")
    public Boolean isSupport;
    @Expose
    @SerializedName("isGooglePlay")
    public Boolean isGooglePlay;
    @Expose
    @SerializedName("isApplePay")
    public Boolean isApplePay;
    @Expose
    @SerializedName("isPayPal")
    public Boolean isPayPal;
    @Expose
    @SerializedName("isTrial")
    public Boolean isTrial;
    @Expose
    @SerializedName("isPaid")
    public Boolean isPaid;
    @Expose
    @SerializedName("isAirSlate")
    public Boolean isAirSlate;
    public Integer seats;
    @Expose
    @SerializedName("created")
    public String created;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("expires")
    public String expires;
    @Expose
    @SerializedName("term")
    public String term;
    @Expose
    @SerializedName("trialDaysRemaining")
    public Integer trialDaysRemaining = 0;
    public Boolean isActive;
    @Expose
    public boolean isSamsungMarketplace;

    /**
     * True only when the inbound fax status equals "success" exactly; the comparison is
     * case-sensitive.
     */
    public boolean isInboundFaxActive() {
        return this.inboundFax.status.equals("success");
    }

    public static class InboundFaxInfo {
        @Expose
        public String status;
    }

    public static class MobileTrial {
        @Expose
        public boolean nativeTrial;
    }

    /**
     * Returns the largest of the three counters, reading trialDaysRemaining through its null-safe
     * getter. Example: null, 3 and 5 give max(0, 3, 5) = 5.
     */
    public int getTrialDaysRemainingMax() {
        return Collections.max(Arrays.asList(getTrialDaysRemaining(),
                trialDaysRemainingMobile,
                trialDaysRemainingMobileNative));
    }

    public Integer getTrialDaysRemaining() {
        return trialDaysRemaining == null ? 0 : trialDaysRemaining;
    }

    /**
     * Support accounts never count as on trial. Otherwise any one of the three trial flags is
     * enough, provided some counter is above zero. For example, isTrial true with counters 0, 0
     * and 0 yields false.
     */
    public boolean isTrialActive() {
        return !isSupport && (isTrial || isTrialMobile || mobile.nativeTrial) && getTrialDaysRemainingMax() > 0;
    }
}
