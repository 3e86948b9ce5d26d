/*
 * Wraps a single String so it can be passed through a Parcel. writeToParcel writes the text, and
 * CREATOR rebuilds an instance with the Parcel constructor, which reads it back.
 */
package app.cloud2;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableString implements Parcelable {


    public static final Creator<ParcelableString> CREATOR = new Creator<ParcelableString>() {
        @Override
        public ParcelableString createFromParcel(Parcel in) {
            return new ParcelableString(in);
        }

        @Override
        public ParcelableString[] newArray(int size) {
            return new ParcelableString[size];
        }
    };
    private String text;

    /**
     * Reads exactly one string, matching the single write in writeToParcel. A null text is written
     * as null and read back as null.
     */
    protected ParcelableString(Parcel in) {
        text = in.readString();
    }

    public ParcelableString(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
