/*
 * Parcelable stroke made of a SmoothPath plus color, alpha and width. rescale divides every stored
 * point by the given factors and rebuilds the path from them as smoothed quadratic segments. The
 * path travels through a Parcel by Java serialization.
 */
package editor2;

import android.os.Parcel;
import android.os.Parcelable;

public class StrokeItem implements Parcelable {
    public SmoothPath path;
    public int color;
    public int alpha;
    public int strokeWidth;

    protected StrokeItem(Parcel in) {
        // A zero lead byte means a null path, with the other fields left at 0; writeToParcel
        // always writes 1.
        if (in.readByte() == 0) {
            path = null;
        } else {
            path = (SmoothPath) in.readSerializable();
            color = in.readInt();
            alpha = in.readInt();
            strokeWidth = in.readInt();
        }
    }

    public StrokeItem(SmoothPath path, int color, int alpha, int strokeWidth) {
        this.path = path;
        this.color = color;
        this.alpha = alpha;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Requires yPoints to be at least as long as xPoints. With no points the loop does nothing and
     * the existing path is kept.
     */
    public void rescale(float scaleX, float scaleY) {
        for (int i = 0; i < path.xPoints.size(); i++) {
            Float xPoint = path.xPoints.get(i);
            Float yPoint = path.yPoints.get(i);
            // A factor of 2 turns the point (10,10) into (5,5).
            float x = xPoint / scaleX;
            float y = yPoint / scaleY;

            path.xPoints.set(i, x);
            path.yPoints.set(i, y);

            if(i == 0){
                path.reset();
                path.moveTo(x, y);
            }
            else
                path.quadTo(path.xPoints.get(i-1), path.yPoints.get(i-1), (x + path.xPoints.get(i-1))/2, (y + path.yPoints.get(i-1))/2);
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
        dest.writeInt(color);
        dest.writeInt(alpha);
        dest.writeInt(strokeWidth);
    }

    public static final Creator<StrokeItem> CREATOR = new Creator<StrokeItem>() {
        @Override
        public StrokeItem createFromParcel(Parcel in) {
            return new StrokeItem(in);
        }

        @Override
        public StrokeItem[]newArray(int size) {
            return new StrokeItem[size];
        }
    };
}
