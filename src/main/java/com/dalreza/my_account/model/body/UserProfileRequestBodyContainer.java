/*
 * Holds the editable profile fields (name, phones, job, company, address) as a Parcelable request
 * body. Every field starts as an empty string, so a body built with the no-argument constructor
 * holds no nulls until something assigns one. The Parcel constructor and writeToParcel move all
 * thirteen strings in one fixed order, and that order must match on both sides.
 */
package com.dalreza.my_account.model.body;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileRequestBodyContainer implements Parcelable {

    public String firstName = "";
    public String lastName = "";
    public String SMSPhoneNumber = "";
    public String phoneNumDig = "";
    public String faxNumber = "";
    public String job = "";
    public String company = "";
    public String addressLineFirst = "";
    public String addressLineSecond = "";
    public String country = "";
    public String state = "";
    public String city = "";
    public String zip = "";

    /**
     * Leaves every field at its empty-string default. The fields are public, so callers assign
     * them directly.
     */
    public UserProfileRequestBodyContainer() {

    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them, replacing the
     * empty defaults. A null written on the sending side comes back as null here, not as an empty
     * string.
     */
    protected UserProfileRequestBodyContainer(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        SMSPhoneNumber = in.readString();
        phoneNumDig = in.readString();
        faxNumber = in.readString();
        job = in.readString();
        company = in.readString();
        addressLineFirst = in.readString();
        addressLineSecond = in.readString();
        country = in.readString();
        state = in.readString();
        city = in.readString();
        zip = in.readString();
    }

    public static final Creator<UserProfileRequestBodyContainer> CREATOR = new Creator<UserProfileRequestBodyContainer>() {
        @Override
        public UserProfileRequestBodyContainer createFromParcel(Parcel in) {
            return new UserProfileRequestBodyContainer(in);
        }

        @Override
        public UserProfileRequestBodyContainer[] newArray(int size) {
            return new UserProfileRequestBodyContainer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(SMSPhoneNumber);
        dest.writeString(phoneNumDig);
        dest.writeString(faxNumber);
        dest.writeString(job);
        dest.writeString(company);
        dest.writeString(addressLineFirst);
        dest.writeString(addressLineSecond);
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(zip);
    }
}
