/*
 * Holds one eraser stroke (its path, stroke width and two flip values) and carries it through a
 * Parcel. The coordinate lists stored in the path are what calculateNewPoints rescales and redraws
 * the path from.
 */
package com.dratavo.editor.editor_signature.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of erase in photo.
 *
 * Return the saved params for the eraser.
 */
public class EraseDrawContainer implements Parcelable {

    public PathS path;
    public int strokeWidth;
    public int flipHorizontal;
    public int flipVertical;

    public EraseDrawContainer(PathS path, int strokeWidth, int flipHorizontal, int flipVertical) {
        this.path = path;
        this.strokeWidth = strokeWidth;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    /**
     * Reads in the order writeToParcel writes: a marker byte, the path, then three ints. A zero
     * marker leaves path null and the ints at 0.
     */
    protected EraseDrawContainer(Parcel in) {
        if (in.readByte() == 0) {
            path = null;
        } else {
            path = (PathS) in.readSerializable();
            strokeWidth = in.readInt();
            flipHorizontal = in.readInt();
            flipVertical = in.readInt();
        }
    }

    public static final Creator<EraseDrawContainer> CREATOR = new Creator<EraseDrawContainer>() {
        @Override
        public EraseDrawContainer createFromParcel(Parcel in) {
            return new EraseDrawContainer(in);
        }

        @Override
        public EraseDrawContainer[] newArray(int size) {
            return new EraseDrawContainer[size];
        }
    };

    /**
     * Divides each stored point by the ratios, writes it back, and redraws the path as a smoothed
     * curve. The first point starts a fresh contour, and each later point adds a quadratic segment
     * with the previous point as control and the midpoint as end. Example with ratios 2 and 2 and
     * points (10,20),(30,40): the points become (5,10),(15,20), drawn as moveTo(5,10) then
     * quadTo(5,10,10,15). yCoordinates must be at least as long as xCoordinates.
     */
    public void calculateNewPoints(float ratioX, float ratioY) {
        for (int i = 0; i < path.xCoordinates.size(); i++) {
            Float xCoordinate = path.xCoordinates.get(i);
            Float yCoordinate = path.yCoordinates.get(i);

            float newX = xCoordinate / ratioX;
            float newY = yCoordinate / ratioY;

            path.xCoordinates.set(i, newX);
            path.yCoordinates.set(i, newY);

            if (i == 0) {
                path.reset();
                path.moveTo(newX, newY);
            } else {
                path.quadTo(path.xCoordinates.get(i - 1),
                        path.yCoordinates.get(i - 1),
                        (newX + path.xCoordinates.get(i - 1)) / 2,
                        (newY + path.yCoordinates.get(i - 1)) / 2);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) 1);
        dest.writeSerializable(path);
        dest.writeInt(strokeWidth);
        dest.writeInt(flipHorizontal);
        dest.writeInt(flipVertical);
    }
}
