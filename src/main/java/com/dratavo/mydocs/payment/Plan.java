/*
 * Holds one subscription plan: its SKU and display resource ids, set at construction, store
 * pricing filled in later through setters, and UI state for a collapsible features panel. The
 * price strings are derived from priceMicros, the store amount in millionths of a currency unit.
 * They are formatted with Locale.US, so the decimal separator is always a dot. Instances are
 * passed between components as Parcelables, and the Parcel constructor reads fields in exactly the
 * order writeToParcel writes them.
 */
package com.dratavo.mydocs.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class Plan implements Parcelable{

    private String sku;
    private boolean isFeaturesContainerExpanded;
    private State state;

    private int featuresResId;
    private int titlesArrayResId;

    private String price;
    private String currency;
    private int maxSupportedUsersAmount;
    private int titleResId;
    private long priceMicros;
    /**
     * Not written to the parcel, so an unparceled plan always reads false here.
     */
    private boolean shouldChageState;

    public boolean isPageChanged;
    private boolean isAnnual;

    public String getBilledAnnually() {
        return billedAnnually;
    }

    public void setBilledAnnually(String billedAnnually) {
        this.billedAnnually = billedAnnually;
    }

    private String billedAnnually;
    private String freeTrialPeriod;

    public Plan(String sku, int maxSupportedUsersAmount, boolean isAnnual, int featuresResId,
                int titlesArrayResId, int titleResId) {
        this.sku = sku;
        this.featuresResId = featuresResId;
        this.titlesArrayResId = titlesArrayResId;
        this.maxSupportedUsersAmount = maxSupportedUsersAmount;
        this.isAnnual = isAnnual;
        this.titleResId = titleResId;
        // New plans start collapsed, and the features panel starts closed because its boolean
        // defaults to false.
        this.state = State.COLLAPSED;
        isPageChanged = true;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getFeaturesResId() {
        return featuresResId;
    }

    public int getTitlesArrayResId() {
        return titlesArrayResId;
    }

    public boolean isAnnual() {
        return isAnnual;
    }

    public String getSku() {
        return sku;
    }

    public String getCurrency() {
        // Only "USD" is turned into "$". Other codes are returned unchanged, and null stays null.
        // Use getCurrencyOriginalValue where the ISO code itself is needed.
        if(!TextUtils.isEmpty(currency) && currency.equals("USD")) {
            return "$";
        }
        else {
            return currency;
        }
    }

    public String getCurrencyOriginalValue() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public long getPriceMicros() {
        return this.priceMicros;
    }

    /**
     * Converts micros to whole units, so 4990000 becomes 4.99.
     */
    public double getPriceForTracking(){
        return getPriceMicros()/1000000d;
    }

    public String getMonthPriceForMonthSubscription() {
        return String.format(Locale.US, "%.2f", getPriceMicros()/1000000d);
    }

    public String getMonthPriceForMonthSubscriptionPerUser() {
        // The per-user price is rounded up to a whole unit: 59990000 micros for 5 users is 11.998,
        // ceil gives 12, and the result is "12.00". A user count of 0 divides a double by zero and
        // formats as "Infinity".
        return String.format(Locale.US, "%.2f", Math.ceil((getPriceMicros()/1000000d)/maxSupportedUsersAmount));
    }

    public String getPriceForAnnualSubscription() {
        return String.format(Locale.US, "%.2f", getPriceMicros()/1000000d);
    }

    public String getPriceForAnnualSubscriptionPerUser() {
        return String.format(Locale.US, "%.2f", Math.ceil((getPriceMicros()/1000000d)/maxSupportedUsersAmount));
    }

    public String getPriceForOneMonthOfAnnualSubscription() {
        // The monthly share of the yearly price is also rounded up: 49990000 micros / 12 = 4.166,
        // which becomes "5.00". Zero micros gives "0.00".
        return String.format(Locale.US, "%.2f", Math.ceil((getPriceMicros()/1000000d)/12));
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMaxSupportedUsersAmount() {
        return maxSupportedUsersAmount;
    }

    public void showHideFeatures() {
        isFeaturesContainerExpanded = !isFeaturesContainerExpanded;
    }

    public void setFeaturesExpanded(boolean isExpanded) {
        isFeaturesContainerExpanded = isExpanded;
    }

    public boolean isFeaturesContainerExpanded() {
        return isFeaturesContainerExpanded;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    /**
     * The read order must mirror writeToParcel field for field. Adding a field to one side without
     * the other shifts every later read.
     */
    protected Plan(Parcel in) {
        featuresResId = in.readInt();
        titlesArrayResId = in.readInt();
        titleResId = in.readInt();
        sku = in.readString();
        price = in.readString();
        billedAnnually = in.readString();
        currency = in.readString();
        maxSupportedUsersAmount = in.readInt();
        priceMicros = in.readLong();
        // 0 means collapsed, and any other value means expanded.
        state = in.readInt() == 0 ? State.COLLAPSED : State.EXPANDED;
        isFeaturesContainerExpanded = in.readInt() == 1;
        isPageChanged = in.readInt() == 1;
        isAnnual = in.readInt() == 1;
        freeTrialPeriod = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(featuresResId);
        parcel.writeInt(titlesArrayResId);
        parcel.writeInt(titleResId);
        parcel.writeString(sku);
        parcel.writeString(price);
        parcel.writeString(billedAnnually);
        parcel.writeString(currency);
        parcel.writeInt(maxSupportedUsersAmount);
        parcel.writeLong(priceMicros);
        parcel.writeInt(state.equals(State.COLLAPSED) ? 0 : 1);
        parcel.writeInt(isFeaturesContainerExpanded ? 1 : 0);
        parcel.writeInt(isPageChanged ? 1 : 0);
        parcel.writeInt(isAnnual ? 1 : 0);
        // A null or empty trial period is written as an empty string, so it reads back as ""
        // rather than null.
        parcel.writeString(TextUtils.isEmpty(freeTrialPeriod) ? "" : freeTrialPeriod);
    }

    public boolean shouldChageState() {
        return shouldChageState;
    }

    public void setShouldChageState(boolean shouldChageState) {
        this.shouldChageState = shouldChageState;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * True only for these four SKUs. Comparing from the literal side means a null sku gives false
     * instead of throwing.
     */
    public boolean isPremium() {
        return "premium_monthly_2".equals(sku) || "premium_yearly".equals(sku) || "trial_premium_monthly_2".equals(sku)
                || "trial_premium_yearly".equals(sku);
    }

    public enum State {
        COLLAPSED, EXPANDED
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };
}
