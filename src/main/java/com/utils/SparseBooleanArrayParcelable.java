/*
 * Makes a SparseBooleanArray parcelable by writing its size, then one int key and one byte (1 for
 * true, 0 for false) per entry in index order. CREATOR reads the same layout back through the
 * Parcel constructor.
 */
package com.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * A SparseBooleanArray that can be kept in a saved instance state.
 */
public class SparseBooleanArrayParcelable extends SparseBooleanArray implements Parcelable {

    public SparseBooleanArrayParcelable() {
    }

    protected SparseBooleanArrayParcelable(Parcel in) {
        // Reads in the order writeToParcel wrote: the count, then a key and a flag for each entry.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Any non-zero byte reads back as true.
            put(in.readInt(), in.readByte() != 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reading side knows how many key and flag pairs follow.
        dest.writeInt(size());
        for (int i = 0; i < size(); i++) {
            dest.writeInt(keyAt(i));
            dest.writeByte((byte) (valueAt(i) ? 1 : 0));
        }
    }

    public static final Creator<SparseBooleanArrayParcelable> CREATOR = new Creator<SparseBooleanArrayParcelable>() {
        @Override
        public SparseBooleanArrayParcelable createFromParcel(Parcel in) {
            return new SparseBooleanArrayParcelable(in);
        }

        @Override
        public SparseBooleanArrayParcelable[] newArray(int size) {
            return new SparseBooleanArrayParcelable[size];
        }
    };
}
