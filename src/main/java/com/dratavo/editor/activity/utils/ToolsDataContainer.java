/*
 * Parcelable that carries a tool's position, size, ids, subtype and restricted subtypes between
 * activities inside an Intent. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order: four floats, a null-flag byte with an optional long, pageId,
 * clientId, subtype, an array length, then the array. Any field added to one side must be added at
 * the same position on the other, or every later read shifts.
 */
package com.dratavo.editor.activity.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolsDataContainer implements Parcelable {

    private float x;
    private float y;

    private float height;
    private float width;

    private String clientId;
    private String subtype;
    private String[] restrictSubTypes;
    private Long localId;
    private int pageId;

    public ToolsDataContainer(float x, float y, float height, float width, Long localId,
                              int pageId, String clientId, String[] restrictSubTypes) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        this.localId = localId;
        this.pageId = pageId;
        this.clientId = clientId;
        this.restrictSubTypes = restrictSubTypes;
    }

    /**
     * Subtype is not a constructor argument; returning this lets a caller chain it right after
     * construction.
     */
    public ToolsDataContainer setSubtype(String subtype) {
        this.subtype = subtype;
        return this;
    }

    protected ToolsDataContainer(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        height = in.readFloat();
        width = in.readFloat();
        // A leading byte of 0 encodes a null localId, because a Parcel cannot write a null long
        // directly.
        if (in.readByte() == 0) {
            localId = null;
        } else {
            localId = in.readLong();
        }
        pageId = in.readInt();
        clientId = in.readString();
        subtype = in.readString();
        // A length of 0 stands for both a null and an empty array, so an empty array written out
        // is read back as null.
        int len = in.readInt();
        if (len > 0) {
            restrictSubTypes = new String[len];
            in.readStringArray(restrictSubTypes);
        }
    }

    public static final Creator<ToolsDataContainer> CREATOR = new Creator<ToolsDataContainer>() {
        @Override
        public ToolsDataContainer createFromParcel(Parcel in) {
            return new ToolsDataContainer(in);
        }

        @Override
        public ToolsDataContainer[] newArray(int size) {
            return new ToolsDataContainer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 to report no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeFloat(height);
        parcel.writeFloat(width);
        if (localId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(localId);
        }
        parcel.writeInt(pageId);
        parcel.writeString(clientId);
        parcel.writeString(subtype);
        // The length goes first so the reader can decide whether an array follows and size it
        // before readStringArray.
        parcel.writeInt(restrictSubTypes != null ? restrictSubTypes.length : 0);
        if (restrictSubTypes != null && restrictSubTypes.length > 0)
            parcel.writeStringArray(restrictSubTypes);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public Long getLocalId() {
        return localId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSubtype() {
        return subtype;
    }

    public String[] getRestrictSubTypes() {
        return restrictSubTypes;
    }
}
