/*
 * Carries the chosen time zone, time format and date format as an Android Parcelable, so the
 * values can be passed between components. The Parcel constructor and writeToParcel must stay in
 * step, field by field.
 */
package com.dalreza.my_account.model.body;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeZoneRequestBodyContainer implements Parcelable {

    public int timeZone;
    public int timeFormat;
    public int dateFormat = 0;
    public String timezoneValue;

    /**
     * The parameter order differs from the field order: the zone value string comes third and
     * dateFormat comes last. This constructor always replaces the field's default of 0.
     */
    public TimeZoneRequestBodyContainer(int timeZone, int timeFormat, String timezoneValue, int dateFormat) {
        this.timeZone = timeZone;
        this.timeFormat = timeFormat;
        this.timezoneValue = timezoneValue;
        this.dateFormat = dateFormat;
    }

    /**
     * Reads int, int, string, int in the same order that writeToParcel writes them. Changing the
     * order on one side alone shifts every later field.
     */
    protected TimeZoneRequestBodyContainer(Parcel in) {
        timeZone = in.readInt();
        timeFormat = in.readInt();
        timezoneValue = in.readString();
        dateFormat = in.readInt();
    }

    public static final Creator<TimeZoneRequestBodyContainer> CREATOR = new Creator<TimeZoneRequestBodyContainer>() {
        @Override
        public TimeZoneRequestBodyContainer createFromParcel(Parcel in) {
            return new TimeZoneRequestBodyContainer(in);
        }

        @Override
        public TimeZoneRequestBodyContainer[] newArray(int size) {
            return new TimeZoneRequestBodyContainer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeZone);
        dest.writeInt(timeFormat);
        dest.writeString(timezoneValue);
        dest.writeInt(dateFormat);
    }
}
