/*
 * Carries the editable status settings, two flags plus password and date strings, between Android
 * components as a Parcelable.
 */
package com.dalreza.s2s.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class S2SStatusSettingsContainer implements Parcelable {
    public boolean hippa;
    public boolean documentId;
    public String password;
    public String dateExpiration;
    public String sendingDate;

    public S2SStatusSettingsContainer() {
    }

    /**
     * Reads in the same order writeToParcel writes. The flags are primitives, so no null case
     * arises, while the strings may come back null.
     */
    protected S2SStatusSettingsContainer(Parcel in) {
        hippa = in.readByte() != 0;
        documentId = in.readByte() != 0;
        password = in.readString();
        dateExpiration = in.readString();
        sendingDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a single byte, 1 or 0, read back with != 0.
        dest.writeByte((byte) (hippa ? 1 : 0));
        dest.writeByte((byte) (documentId ? 1 : 0));
        dest.writeString(password);
        dest.writeString(dateExpiration);
        dest.writeString(sendingDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<S2SStatusSettingsContainer> CREATOR = new Creator<S2SStatusSettingsContainer>() {
        @Override
        public S2SStatusSettingsContainer createFromParcel(Parcel in) {
            return new S2SStatusSettingsContainer(in);
        }

        @Override
        public S2SStatusSettingsContainer[] newArray(int size) {
            return new S2SStatusSettingsContainer[size];
        }
    };
}
