/*
 * Holds the sender's signing options, with toggles kept as nullable Booleans. mergeFrom uses
 * reflection to copy another settings object's non-null fields onto this one, leaving this
 * object's values wherever the other is null. The Parcelable methods move the settings between
 * Android components, and the parcel constructor reads in the order writeToParcel writes, so both
 * must change together.
 */
package com.dalreza.s2s.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

import com.google.gson.annotations.Expose;

public class SigningSettings implements Parcelable {

    @Expose public Boolean defaultSettings;
    @Expose public Boolean hippa;
    @Expose public Boolean documentId;
    @Expose public Boolean ersd;
    public String senderName;
    public String senderEmail;
    @Expose public Boolean phoneNumber;
    @Expose public Boolean socialMedia;
    @Expose public Boolean photo;
    public String message;
    public String password;
    public String expirationDate;

    public SigningSettings() {
    }

    /**
     * Every Boolean comes back non-null, because a 0 byte becomes false. A toggle that was null
     * before parcelling therefore reads as false, and a later mergeFrom from such a copy
     * overwrites every toggle.
     */
    protected SigningSettings(Parcel in) {
        defaultSettings = in.readByte() != 0;
        hippa = in.readByte() != 0;
        documentId = in.readByte() != 0;
        ersd = in.readByte() != 0;
        senderName = in.readString();
        senderEmail = in.readString();
        phoneNumber = in.readByte() != 0;
        socialMedia = in.readByte() != 0;
        photo = in.readByte() != 0;
        message = in.readString();
        password = in.readString();
        expirationDate = in.readString();
    }

    /**
     * For each field declared on the argument's class, finds the field with the same name on
     * SigningSettings and copies the value only when it is not null. For example, if this object
     * has hippa true and the argument has hippa null and photo false, hippa stays true and photo
     * becomes false. A field on the argument's class with no same-named field here raises
     * NoSuchFieldException.
     */
    public void mergeFrom(SigningSettings settings) throws IllegalAccessException, NoSuchFieldException {
        Field[] fields = settings.getClass().getDeclaredFields();
        for (Field field : fields) {
            // setAccessible lets the copy read and write fields whatever their access modifier.
            field.setAccessible(true);
            Field sourceField = SigningSettings.class.getDeclaredField(field.getName());

            sourceField.setAccessible(true);
            Object value = field.get(settings);
            if (value != null) {
                sourceField.set(this, value);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Boolean field that is still null is written as false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (Boolean.TRUE.equals(defaultSettings) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(hippa) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(documentId) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(ersd) ? 1 : 0));
        dest.writeString(senderName);
        dest.writeString(senderEmail);
        dest.writeByte((byte) (Boolean.TRUE.equals(phoneNumber) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(socialMedia) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(photo) ? 1 : 0));
        dest.writeString(message);
        dest.writeString(password);
        dest.writeString(expirationDate);
    }

    public static final Creator<SigningSettings> CREATOR = new Creator<SigningSettings>() {
        @Override
        public SigningSettings createFromParcel(Parcel in) {
            return new SigningSettings(in);
        }

        @Override
        public SigningSettings[] newArray(int size) {
            return new SigningSettings[size];
        }
    };
}
