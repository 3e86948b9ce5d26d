/*
 * A LabeledValue with an enabled flag and a timestamp, which Android can pass between components
 * through a Parcel. writeToParcel and the Parcel constructor, which is reached through CREATOR,
 * must handle the fields in the same order.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.validation.LabeledValue;

public class ParcelableNamedPair extends LabeledValue implements Parcelable {
    public boolean enabled;
    public long timestamp;

    public ParcelableNamedPair() {
    }

    public ParcelableNamedPair(String key, String value) {
        super(key, value);
    }

    /**
     * Reads in write order: timestamp, then enabled as one byte, then label, then value. Any
     * non-zero byte means true. Reordering either side restores wrong values into the wrong
     * fields.
     */
    protected ParcelableNamedPair(Parcel in) {
        timestamp = in.readLong();
        enabled = in.readByte() != 0;
        label = in.readString();
        value = in.readString();
    }

    public static final Creator<ParcelableNamedPair> CREATOR = new Creator<ParcelableNamedPair>() {
        @Override
        public ParcelableNamedPair createFromParcel(Parcel in) {
            return new ParcelableNamedPair(in);
        }

        @Override
        public ParcelableNamedPair[] newArray(int size) {
            return new ParcelableNamedPair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(label);
        dest.writeString(value);
    }
}
