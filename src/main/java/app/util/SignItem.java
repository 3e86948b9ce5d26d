/*
 * Carries a sign's placement and content between components as a Parcelable: position, size, an
 * optional image id, subType, curve text, a name and path strings. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and encoding, or every field after the
 * first mismatch is read wrong. The public constructor leaves name null; withName sets it on the
 * same instance and returns that instance for chaining.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public class SignItem implements Parcelable {
    public static final Creator<SignItem> CREATOR = new Creator<SignItem>() {
        @Override
        public SignItem createFromParcel(Parcel in) {
            return new SignItem(in);
        }

        @Override
        public SignItem[] newArray(int size) {
            return new SignItem[size];
        }
    };
    private float x;
    private float y;
    private float width;
    private float height;
    private Long imageId;
    private int subType;
    private String name;
    private String curves;
    private String[] paths;

    public SignItem(float x, float y, float width, float height,
                    Long imageId,
                    int subType,
                    String curves,
                    String[] paths) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imageId = imageId;
        this.subType = subType;
        this.curves = curves;
        this.paths = paths;
    }

    protected SignItem(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        // A leading byte marks whether imageId is present. A 0 means null and no long follows, so
        // the long is read only after a nonzero byte.
        imageId = in.readByte() == 0 ? null : in.readLong();
        subType = in.readInt();
        curves = in.readString();
        // name is read right after curves, matching the write order; it is non-null only if
        // withName was called before parceling.
        name = in.readString();
        int length = in.readInt();
        // A written length of 0 covers both a null and an empty array and leaves paths null here.
        // readStringArray needs an array of exactly the written length, which is why the array is
        // allocated first.
        if (length > 0) {
            paths = new String[length];
            in.readStringArray(paths);
        }
    }

    public String getCurves() {
        return curves;
    }

    public float getWidth() {
        return width;
    }

    public Long getImageId() {
        return imageId;
    }

    public int getSubType() {
        return subType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] getPaths() {
        return paths;
    }

    public String getName() {
        return name;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public SignItem withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Writes this <code>SignItem</code> to a <code>Parcel</code>. The order of the fields
     * must match the order in which the parcel constructor reads them.
     *
     * @param dest receives the data.
     * @param flags not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(width);
        dest.writeFloat(height);
        if (imageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(imageId);
        }
        dest.writeInt(subType);
        dest.writeString(curves);
        dest.writeString(name);
        // The count is written even for a null array so the reader always finds an int at this
        // point.
        dest.writeInt(paths != null ? paths.length : 0);
        if (paths != null && paths.length > 0) {
            dest.writeStringArray(paths);
        }
    }
}
