package l2f.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dalletro.ui.ChipItem;

import java.util.Objects;

/**
 * It is a simple label object with implementation of {@link ChipItem}.
 */
public class Label implements ChipItem {

    private String text;

    public Label(String text) {
        this.text = text;
    }

    /**
     * Reads the same single string that writeToParcel writes.
     */
    protected Label(Parcel in) {
        text = in.readString();
    }

    public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };

    @Override
    public String getLabel() {
        return text;
    }

    /**
     * Equality is decided by the text only. hashCode is derived from the same text, so two equal
     * labels give the same hash code in hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Label label = (Label) obj;
        return Objects.equals(text, label.text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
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
