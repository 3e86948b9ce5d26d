/*
 * Holds one subscription plan: the monthly and yearly SKU ids, the layout and string-array
 * resources used to draw it, and the display prices that are filled in later from billing data.
 * The object is passed to the plan fragment inside a Bundle, so it is Parcelable, and the write
 * and read order must stay matched field by field.
 */
package com.dratavo.mydocs.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanParams implements Parcelable {

	/**
	 * Bundle key under which the plan is stored in a fragment's arguments.
	 */
	public static String TAG = "planParams";

	public String monthlySku;
	public String yearlySku;
	public int layoutResId;
	public int featuresResId;
	/**
	 * The price fields and the currency stay null until PlansAdapter finds a matching SKU in the
	 * billing details.
	 */
	public String priceMonthly;
	public String priceAnnual;
	public String billedAnnually;
	public String currency;

	public PlanParams(String monthlySku, String yearlySku, int layoutResId, int featuresResId) {
		this.monthlySku = monthlySku;
		this.yearlySku = yearlySku;
		this.layoutResId = layoutResId;
		this.featuresResId = featuresResId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is four strings, then two ints, then four strings, and the Parcel
		// constructor reads them back in exactly this order, so any added field must go in the
		// same place in both.
		dest.writeString(monthlySku);
		dest.writeString(yearlySku);
		dest.writeInt(layoutResId);
		dest.writeInt(featuresResId);
		dest.writeString(priceMonthly);
		dest.writeString(priceAnnual);
		dest.writeString(billedAnnually);
		dest.writeString(currency);
	}

	protected PlanParams(Parcel in) {
		monthlySku = in.readString();
		yearlySku = in.readString();
		layoutResId = in.readInt();
		featuresResId = in.readInt();
		priceMonthly = in.readString();
		priceAnnual = in.readString();
		billedAnnually = in.readString();
		currency = in.readString();
	}

	public static final Creator<PlanParams> CREATOR = new Creator<PlanParams>() {
		@Override
		public PlanParams createFromParcel(Parcel in) {
			return new PlanParams(in);
		}

		@Override
		public PlanParams[] newArray(int size) {
			return new PlanParams[size];
		}
	};
}
