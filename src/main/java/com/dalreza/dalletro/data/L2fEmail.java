/*
 * Holds an email address with an optional display name and serves as a chip item whose visible
 * text is the address. It can travel through a Parcel, and equality is decided by the address
 * alone.
 */
package com.dalreza.dalletro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalreza.dalletro.utils.ChipItem;

import java.util.Objects;

public class L2fEmail implements ChipItem {
    private String email;
    private String name;

    /**
     * The name stays null when only an address is given.
     */
    public L2fEmail(String email) {
        this(email, null);
    }

    public L2fEmail(String email, String name) {
        this.email = email;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes, email then name; a null name comes back as null.
     */
    protected L2fEmail(Parcel in) {
        email = in.readString();
        name = in.readString();
    }

    @Override
    public String getText() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fEmail that = (L2fEmail) o;
        // Only the address is compared, so the same address with different names counts as equal;
        // containEmail and removeEmail in L2fNotificationAndStorageData depend on this rule.
        return Objects.equals(email, that.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(email, name);
    }

    public static final Parcelable.Creator<L2fEmail> CREATOR = new Parcelable.Creator<L2fEmail>() {
        @Override
        public L2fEmail createFromParcel(Parcel in) {
            return new L2fEmail(in);
        }

        @Override
        public L2fEmail[] newArray(int size) {
            return new L2fEmail[size];
        }
    };
}
