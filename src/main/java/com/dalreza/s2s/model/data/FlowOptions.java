/*
 * Parcelable settings for one flow option: whether it is enabled and required, plus its label,
 * hint and value text.
 */
package com.dalreza.s2s.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowOptions implements Parcelable {

    public boolean enabled;
    public boolean required;
    public String label;
    public String hint;
    public String value;

    public FlowOptions() {
    }

    /**
     * Each boolean is rebuilt from one byte, with any nonzero byte meaning true. The read order
     * must mirror writeToParcel.
     */
    protected FlowOptions(Parcel in) {
        enabled = in.readByte() != 0;
        required = in.readByte() != 0;
        label = in.readString();
        hint = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes, 1 for true and 0 for false, which the parcel
        // constructor reads back in the same order.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(label);
        dest.writeString(hint);
        dest.writeString(value);
    }

    public static final Creator<FlowOptions> CREATOR = new Creator<FlowOptions>() {
        @Override
        public FlowOptions createFromParcel(Parcel in) {
            return new FlowOptions(in);
        }

        @Override
        public FlowOptions[] newArray(int size) {
            return new FlowOptions[size];
        }
    };
}
