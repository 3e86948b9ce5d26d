/*
 * Carries one drawn stroke: its width, a smoothing flag, a colour string and a flat float array of
 * control points. Gson reads it through its @Expose fields, and Parcelable moves it between
 * Android components.
 */
package com.dratavo.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.gson.annotations.Expose;

public class Curve implements Parcelable {
    @Expose
    public float lineWidth;
    @Expose
    public boolean smoothing;
    @Expose
    public String color;
    @Expose
    public float[] controlPoints;

    @Override
    public String toString() {
        return "Curve{" +
                "lineWidth=" + lineWidth +
                ", smoothing=" + smoothing +
                ", color='" + color + '\'' +
                ", controlPoints=" + Arrays.toString(controlPoints) +
                '}';
    }

    public Curve() {  }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null points array comes back
     * as null, because Parcel marks it with a length of -1.
     */
    protected Curve(Parcel in) {
        lineWidth = in.readFloat();
        smoothing = in.readByte() != 0;
        color = in.readString();
        controlPoints = in.createFloatArray();
    }

    public static final Creator<Curve> CREATOR = new Creator<Curve>() {
        @Override
        public Curve createFromParcel(Parcel in) {
            return new Curve(in);
        }

        @Override
        public Curve[] newArray(int size) {
            return new Curve[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lineWidth);
        // The boolean travels as a byte: 1 for true, 0 for false.
        dest.writeByte((byte) (smoothing ? 1 : 0));
        dest.writeString(color);
        dest.writeFloatArray(controlPoints);
    }
}
