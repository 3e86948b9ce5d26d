/*
 * Holds one subscription plan for the payment screen: its store id, resource ids for its titles
 * and features, user limit, price data and the expand state of its card. It travels through a
 * Parcel. The constructor that takes a Parcel must read fields in exactly the order writeToParcel
 * writes them. The two expansion fields work as a pair: expanded is the state the card should
 * reach, and state is what the card currently shows. The price getters derive display text from
 * priceMicros.
 */
package com.dratavo.mydocs.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class PaymentPlan implements Parcelable {

	/**
	 * Serves as both the plan id and the store product id, and the adapter matches cards by it.
	 */
	private String planId;

	private int featuresArrayId;
	private int titlesArrayId;
	private int userLimit;
	private int userCount;

	/**
	 * Price in millionths of the currency unit, so 9990000 means 9.99.
	 */
	private long priceMicros;
	private String currencyCode;
	private String price;
	private String freeTrialPeriod;

	private boolean annualAvailable;

	private String description;
	private String subtitle;

	private String note;

	/**
	 * What the card currently shows, as opposed to expanded, which is the target. The adapter sets
	 * it only once a height change is done.
	 */
	private ExpansionState state;
	private boolean expanded;
	/**
	 * When true, the next bind applies the stored state at once instead of animating toward it.
	 */
	public boolean pendingAnimation;

	/**
	 * Field order must match writeToParcel one for one. A mismatch shifts every later read onto
	 * the wrong field.
	 */
	protected PaymentPlan(Parcel in) {
		this.featuresArrayId = in.readInt();
		this.titlesArrayId = in.readInt();
		this.userCount = in.readInt();
		this.planId = in.readString();
		this.description = in.readString();
		this.subtitle = in.readString();
		this.currencyCode = in.readString();
		this.userLimit = in.readInt();
		this.priceMicros = in.readLong();
		// Any nonzero value maps to EXPANDED, which mirrors the 1/0 encoding in writeToParcel.
		this.state = in.readInt()==0 ? ExpansionState.COLLAPSED : ExpansionState.EXPANDED;
		this.expanded = in.readInt()==1;
		this.pendingAnimation = in.readInt()==1;
		this.annualAvailable = in.readInt()==1;
		this.note = in.readString();
		this.price = in.readString();
		this.freeTrialPeriod = in.readString();
	}

	/**
	 * New plans start collapsed, with expanded false, pendingAnimation true, priceMicros 0 and a
	 * null currency until the setters fill them.
	 */
	public PaymentPlan(String planId, int userLimit, boolean annualAvailable, int featuresArrayId, int titlesArrayId, int userCount) {
		this.planId = planId;
		this.featuresArrayId = featuresArrayId;
		this.titlesArrayId = titlesArrayId;
		this.userLimit = userLimit;
		this.annualAvailable =  annualAvailable;
		this.userCount = userCount;
		this.state = ExpansionState.COLLAPSED;
		this.pendingAnimation = true;
	}

	public int getTitlesArrayId() {
		return titlesArrayId;
	}

	public boolean isAnnualAvailable() {
		return annualAvailable;
	}

	public boolean isAnnual() {
		return annualAvailable;
	}

	public int getFeaturesArrayId() {
		return featuresArrayId;
	}

	public void setCurrencyCode(String code) {
		currencyCode = code;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded){
		this.expanded = expanded;
	}

	public void toggleExpanded() {
		this.expanded = !this.expanded;
	}

	/**
	 * Maps only "USD" to "$". Any other code, such as "EUR", is returned unchanged, and null or
	 * empty comes back as is.
	 */
	public String getCurrencySymbol() {
		String symbol = currencyCode;
		if (!TextUtils.isEmpty(currencyCode)) {
			if (currencyCode.equals("USD")) {
				symbol = "$";
			}
		}
		return symbol;
	}

	public String getCurrencyCode(){
		return currencyCode;
	}

	public String getCurrency() {
		return currencyCode;
	}

	/**
	 * The currency as shown to the user, the form analytics reports.
	 */
	public String getLabel() {
		return getCurrencySymbol();
	}

	/**
	 * The store's formatted price text.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public void setFreeTrialPeriod(String freeTrialPeriod) {
		this.freeTrialPeriod = freeTrialPeriod;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads userLimit. The adapter uses this value for the one-user check, the "up to x users"
	 * label and the popup invite count.
	 */
	public int getUserCount() {
		return userLimit;
	}

	public String getPriceText() {
		// Formats with Locale.US so the decimal separator is always a dot: 9990000 micros gives
		// "9.99".
		return String.format(Locale.US, "%.2f", getPriceMicros() / 1000000.);
	}

	public String getPricePerUserText() {
		// Rounds up before formatting: 9990000 micros over a userLimit of 5 is 1.998, which gives
		// "2.00". A userLimit of 0 makes the double division Infinity.
		return String.format(Locale.US, "%.2f", Math.ceil(getPriceMicros() / 1000000. / userLimit));
	}

	public String getAnnualPriceText() {
		return String.format(Locale.US, "%.2f", getPriceMicros() / 1000000.);
	}

	public String getAnnualPricePerUserText() {
		return String.format(Locale.US, "%.2f", Math.ceil(getPriceMicros() / 1000000. / userLimit));
	}

	public String getMonthlyPrice() {
		// Divides the unit price by 12 and rounds to a whole number: 119990000 micros gives 9.999,
		// so "10".
		return String.valueOf(Math.round(getPriceMicros() / 1000000. / 12));
	}

	public double getPriceInUnits() {
		return getPriceMicros() / 1000000.;
	}

	public double getPrice() {
		return getPriceInUnits();
	}

	public long getPriceMicros() {
		return priceMicros;
	}

	public String getPlanId(){
		return planId;
	}

	/**
	 * The store product id (sku), which is the plan id.
	 */
	public String getProductId() {
		return planId;
	}

	/**
	 * Expansion state of the plan's card.
	 */
	public enum ExpansionState {
		COLLAPSED,
		EXPANDED
	}

	public ExpansionState getState(){
		return state;
	}

	public void setPriceMicros(long price){
		priceMicros = price;
	}

	/**
	 * Returns userCount, which the adapter passes to setText as a string resource id.
	 */
	public int getNameResId(){
		return userCount;
	}

	public int getTitleRes() {
		return userCount;
	}

	public void setDescription(String desc){
		description = desc;
	}

	public void setState(ExpansionState state) {
		this.state = state;
	}

	public static final Creator<PaymentPlan> CREATOR = new Creator<PaymentPlan>() {
		@Override
		public PaymentPlan createFromParcel(Parcel in) {
			return new PaymentPlan(in);
		}

		@Override
		public PaymentPlan[] newArray(int size) {
			return new PaymentPlan[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(featuresArrayId);
		parcel.writeInt(titlesArrayId);
		parcel.writeInt(userCount);
		parcel.writeString(planId);
		parcel.writeString(description);
		parcel.writeString(subtitle);
		parcel.writeString(currencyCode);
		parcel.writeInt(userLimit);
		parcel.writeLong(priceMicros);
		// Writes 1 for any state that is not COLLAPSED. The state must not be null here, because
		// equals is called on it.
		parcel.writeInt(!state.equals(ExpansionState.COLLAPSED) ? 1 : 0);
		parcel.writeInt(expanded ? 1 : 0);
		parcel.writeInt(pendingAnimation ? 1 : 0);
		parcel.writeInt(annualAvailable ? 1 : 0);
		// A null or empty note is written as "", so it comes back from the Parcel as "".
		parcel.writeString(!TextUtils.isEmpty(note) ? note : "");
		parcel.writeString(price);
		parcel.writeString(freeTrialPeriod);
	}
}
