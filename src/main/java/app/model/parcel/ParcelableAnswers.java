/*
 * Carries thirteen string answers across an Android Parcel. The no-argument constructor leaves
 * every field as an empty string. The Parcel constructor overwrites all thirteen fields in order,
 * so a restored instance holds exactly what was written, including null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableAnswers implements Parcelable {
    /**
     * Android reads this static CREATOR field by name to rebuild single instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<ParcelableAnswers> CREATOR = new Creator<ParcelableAnswers>() {
        @Override
        public ParcelableAnswers createFromParcel(Parcel in) {
            return new ParcelableAnswers(in);
        }

        @Override
        public ParcelableAnswers[] newArray(int size) {
            return new ParcelableAnswers[size];
        }
    };
    public String value1 = "";
    public String value2 = "";
    public String value3 = "";
    public String value4 = "";
    public String value5 = "";
    public String value6 = "";
    public String value7 = "";
    public String value8 = "";
    public String value9 = "";
    public String value10 = "";
    public String value11 = "";
    public String value12 = "";
    public String value13 = "";

    /**
     * Reads value1 through value13 in the same order writeToParcel writes them. Reordering one
     * side without the other moves every later value into the wrong field.
     */
    protected ParcelableAnswers(Parcel in) {
        value1 = in.readString();
        value2 = in.readString();
        value3 = in.readString();
        value4 = in.readString();
        value5 = in.readString();
        value6 = in.readString();
        value7 = in.readString();
        value8 = in.readString();
        value9 = in.readString();
        value10 = in.readString();
        value11 = in.readString();
        value12 = in.readString();
        value13 = in.readString();
    }

    public ParcelableAnswers() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value1);
        dest.writeString(value2);
        dest.writeString(value3);
        dest.writeString(value4);
        dest.writeString(value5);
        dest.writeString(value6);
        dest.writeString(value7);
        dest.writeString(value8);
        dest.writeString(value9);
        dest.writeString(value10);
        dest.writeString(value11);
        dest.writeString(value12);
        dest.writeString(value13);
    }
}
