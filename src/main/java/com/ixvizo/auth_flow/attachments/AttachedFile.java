/*
 * Describes one attached file by the id of its owning document, its own id, a display name and a
 * position number, and writes these four values to a Parcel in that order. The nested Creator
 * reads them back in the same order, so the write and read sequences must stay aligned. Equality
 * and hashing use all four fields. The view model relies on parentId and order to find the row
 * that a server result replaces.
 */
package com.ixvizo.auth_flow.attachments;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AttachedFile implements Parcelable {

    public static final Parcelable.Creator<AttachedFile> CREATOR = new Creator();

    private long parentId;
    private long id;
    private String name;
    /**
     * Position within the owning document; the adapter also uses it as the item id, and a new
     * upload takes the current highest value plus one.
     */
    private int order;

    public AttachedFile(
            final long parentId,
            final long id,
            final String name,
            final int order
    ) {

        this.parentId = parentId;
        this.id = id;
        this.name = name;
        this.order = order;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getParentId() {
        return this.parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof AttachedFile)) {
                return false;
            } else {
                AttachedFile that = (AttachedFile) other;
                if (this.parentId != that.parentId) {
                    return false;
                } else if (this.id != that.id) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else {
                    return this.order == that.order;
                }
            }
        }
    }

    public final int getOrder() {
        return this.order;
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(this.parentId);
        // Folds parentId, id, name and then order with the multiplier 31, covering the same fields
        // as equals.
        hash = (hash * 31 + Long.hashCode(this.id)) * 31 + this.name.hashCode();
        return hash * 31 + this.order;
    }

    @Override
    public String toString() {
        long parentId = this.parentId;
        long id = this.id;
        String name = this.name;
        int order = this.order;
        StringBuilder builder = new StringBuilder();

        builder.append("S2SAttachedFile(parentId=");
        builder.append(parentId);
        builder.append(", id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", order=");
        builder.append(order);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(
            final Parcel out,
            final int flags
    ) {

        out.writeLong(this.parentId);
        out.writeLong(this.id);
        out.writeString(this.name);
        out.writeInt(this.order);
    }

    private static final class Creator
            implements Parcelable.Creator<AttachedFile> {
        @Override
        public final AttachedFile createFromParcel(final Parcel parcel) {

            // Java evaluates arguments left to right, so the two readLong calls yield parentId
            // then id, mirroring writeToParcel.
            return new AttachedFile(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt()
            );
        }

        @Override
        public final AttachedFile[] newArray(final int size) {
            return new AttachedFile[size];
        }
    }

}
