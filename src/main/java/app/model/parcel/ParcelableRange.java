/*
 * Carries a start index, end index and label across an Android Parcel, plus an int flags field
 * that the public constructor sets.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRange implements Parcelable {
    public static final Creator<ParcelableRange> CREATOR = new Creator<ParcelableRange>() {
        @Override
        public ParcelableRange createFromParcel(Parcel in) {
            return new ParcelableRange(in);
        }

        @Override
        public ParcelableRange[] newArray(int size) {
            return new ParcelableRange[size];
        }
    };
    public int startIndex;
    public int endIndex;
    public String label;
    public int flags = 0;

    public ParcelableRange(int startIndex, int endIndex, String label, int flags) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.label = label;
        this.flags = flags;
    }

    /**
     * Reads startIndex, endIndex and label in the order writeToParcel writes them, so any change
     * on one side must be mirrored on the other.
     */
    protected ParcelableRange(Parcel in) {
        startIndex = in.readInt();
        endIndex = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        dest.writeString(label);
    }
}
