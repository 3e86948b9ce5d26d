/*
 * Identifies one editor field by project id and field id, and can be passed through an Android
 * Parcel. Two fields are equal when both ids match, and null ids match only null.
 */
package com.dalreza.dalletro.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class L2fEditorField implements Parcelable {
    private String projectId;
    private String fieldId;

    public L2fEditorField(String projectId, String fieldId) {
        this.projectId = projectId;
        this.fieldId = fieldId;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other swaps projectId and fieldId.
     */
    protected L2fEditorField(Parcel in) {
        projectId = in.readString();
        fieldId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(fieldId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fEditorField that = (L2fEditorField) o;
        return Objects.equals(projectId, that.projectId) && Objects.equals(fieldId, that.fieldId);
    }

    public String getProjectId() {
        return projectId;
    }

    public String getFieldId() {
        return fieldId;
    }

    @Override
    public String toString() {
        return "L2fEditorField{" +
                "projectId='" + projectId + '\'' +
                ", fieldId='" + fieldId + '\'' +
                '}';
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<L2fEditorField> CREATOR = new Creator<L2fEditorField>() {
        @Override
        public L2fEditorField createFromParcel(Parcel in) {
            return new L2fEditorField(in);
        }

        @Override
        public L2fEditorField[] newArray(int size) {
            return new L2fEditorField[size];
        }
    };
}
