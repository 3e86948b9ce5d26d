/*
 * Carries optional send settings. Boxed Boolean flags let null mean "not set". copyFromSource uses
 * that null to overlay only the values a source actually has, and the Parcelable methods move the
 * holder between Android components. After a parcel round trip every flag comes back non-null.
 */
package com.dalreza.s2s.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.lang.reflect.Field;

public class LanraRoHolder implements Parcelable {

    @Expose
    public Boolean defaultSettings;
    @Expose
    public Boolean hippa;
    @Expose
    public Boolean documentId;
    @Expose
    public Boolean ersd;
    public String dateExpiration;
    public String sendingDate;
    @Expose
    public Boolean phoneNumber;
    @Expose
    public Boolean socialMedia;
    @Expose
    public Boolean photo;
    public String password;

    public LanraRoHolder() {
    }

    /**
     * Walks the fields declared by source's runtime class and writes each non-null value into the
     * same-named field here. Null entries in source keep this object's current values. Inherited
     * fields are not visited. A field name missing on this class raises NoSuchFieldException.
     */
    public void copyFromSource(LanraRoHolder source) throws NoSuchFieldException, IllegalAccessException {
        Class<?> sourceClass;
        Class<?> targetClass;
        Field[] sourceFields;
        Field targetField;
        Object value;
        sourceClass = source.getClass();
        targetClass = this.getClass();
        sourceFields = sourceClass.getDeclaredFields();
        for (Field sourceField : sourceFields) {
            sourceField.setAccessible(true);
            targetField = targetClass.getDeclaredField(sourceField.getName());
            targetField.setAccessible(true);
            value = sourceField.get(source);
            if (value != null) {
                targetField.set(this, value);
            }
        }
    }

    /**
     * Reads back in exactly the order writeToParcel writes; a flag written from null returns as
     * false, so null and false can't be told apart afterwards.
     */
    protected LanraRoHolder(Parcel in) {
        defaultSettings = in.readByte() != 0;
        hippa = in.readByte() != 0;
        documentId = in.readByte() != 0;
        ersd = in.readByte() != 0;
        dateExpiration = in.readString();
        sendingDate = in.readString();
        phoneNumber = in.readByte() != 0;
        socialMedia = in.readByte() != 0;
        photo = in.readByte() != 0;
        password = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A flag that is still null is written as false.
        dest.writeByte((byte) (Boolean.TRUE.equals(defaultSettings) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(hippa) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(documentId) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(ersd) ? 1 : 0));
        dest.writeString(dateExpiration);
        dest.writeString(sendingDate);
        dest.writeByte((byte) (Boolean.TRUE.equals(phoneNumber) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(socialMedia) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(photo) ? 1 : 0));
        dest.writeString(password);
    }

    /**
     * Android requires this static creator to rebuild holders, single or in arrays, from a Parcel.
     */
    public static final Creator<LanraRoHolder> CREATOR = new Creator<LanraRoHolder>() {
        @Override
        public LanraRoHolder createFromParcel(Parcel in) {
            return new LanraRoHolder(in);
        }

        @Override
        public LanraRoHolder[] newArray(int size) {
            return new LanraRoHolder[size];
        }
    };
}
