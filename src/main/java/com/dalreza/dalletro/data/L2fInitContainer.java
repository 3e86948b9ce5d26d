/*
 * Carries the starting parameters of the document flow through a Parcel, for either creating a
 * document or editing an existing one. The two static factories are the only way to build one
 * outside a Parcel. Each factory sets one id and leaves the other null, and isEditFlow tells the
 * two modes apart.
 */
package com.dalreza.dalletro.data;

import android.os.Parcel;
import android.os.Parcelable;

public class L2fInitContainer implements Parcelable {

    private String createId;

    private String editId;

    /**
     * -1 in edit mode, where no folder is given.
     */
    private long folderId;

    /**
     * Sets editId and leaves createId null; the folder id is fixed at -1.
     */
    public static L2fInitContainer forEditing(String editId) {
        return new L2fInitContainer(null, editId, -1L);
    }

    /**
     * The upload id is stored as createId, and editId stays null.
     */
    public static L2fInitContainer forCreating(String uploadId, long folderId) {
        return new L2fInitContainer(uploadId, null, folderId);
    }

    private L2fInitContainer(String uploadId, String editId, long folderId) {
        this.createId = uploadId;
        this.editId = editId;
        this.folderId = folderId;
    }

    /**
     * Field order must match writeToParcel: createId, editId, then folderId.
     */
    protected L2fInitContainer(Parcel in) {
        createId = in.readString();
        editId = in.readString();
        folderId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createId);
        dest.writeString(editId);
        dest.writeLong(folderId);
    }

    public String getCreateId() {
        return createId;
    }

    public String getEditId() {
        return editId;
    }

    public long getFolderId() {
        return folderId;
    }

    /**
     * Only editId is checked, so forEditing(null) is reported as a create flow.
     */
    public boolean isEditFlow() {
        return editId != null;
    }

    public static final Creator<L2fInitContainer> CREATOR = new Creator<L2fInitContainer>() {
        @Override
        public L2fInitContainer createFromParcel(Parcel in) {
            return new L2fInitContainer(in);
        }

        @Override
        public L2fInitContainer[] newArray(int size) {
            return new L2fInitContainer[size];
        }
    };
}
