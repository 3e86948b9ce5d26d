/*
 * Holds one document with its id, name and list of attached files, and lets it travel through a
 * Parcel so it can be kept in saved state or passed between components. writeToParcel writes the
 * id, the name, the file count and then each file through that file's own writeToParcel. The
 * nested Creator reads them back in exactly that order. Equality and hash codes cover all three
 * fields, so two documents match only when their file lists are equal element by element.
 */
package com.ixvizo.auth_flow.attachments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AttachedDocument implements Parcelable {

    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AttachedDocument> CREATOR = new Creator();

    private long id;
    private String name;
    /**
     * The constructor keeps the given list itself and getAttachments hands that same list out, so
     * callers that add or remove files change this document, including its equals and hashCode
     * results.
     */
    private List<AttachedFile> attachments;

    public AttachedDocument(final long id, final String name, final List<AttachedFile> attachments) {
        super();

        this.id = id;
        this.name = name;
        this.attachments = attachments;
    }

    public final List<AttachedFile> getAttachments() {
        return this.attachments;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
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
            if (!(other instanceof AttachedDocument)) {
                return false;
            } else {
                AttachedDocument that = (AttachedDocument) other;
                if (this.id != that.id) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.attachments, that.attachments);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(this.id);
        // Combines id, name and list hash with the usual multiplier 31, covering the same fields
        // that equals compares.
        return (hash * 31 + this.name.hashCode()) * 31 + this.attachments.hashCode();
    }

    @Override
    public String toString() {
        long id = this.id;
        String name = this.name;
        List attachments = this.attachments;
        StringBuilder builder = new StringBuilder();

        builder.append("S2SAttachedDocument(id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", attachments=");
        builder.append(attachments);
        builder.append(')');

        return builder.toString();
    }

    @Override
    public void writeToParcel(
            final Parcel out,
            final int flags
    ) {

        out.writeLong(this.id);
        out.writeString(this.name);
        List<AttachedFile> files = this.attachments;

        // The count goes first so createFromParcel knows how many file records follow; for two
        // files the layout is long, string, int 2, then two runs of long, long, string, int.
        out.writeInt(files.size());
        Iterator<AttachedFile> it = files.iterator();

        while (it.hasNext()) {
            AttachedFile file = it.next();
            file.writeToParcel(out, flags);
        }
    }

    private static final class Creator
            implements Parcelable.Creator<AttachedDocument> {
        @Override
        public final AttachedDocument createFromParcel(final Parcel parcel) {

            long id = parcel.readLong();
            String name = parcel.readString();
            int size = parcel.readInt();
            List<AttachedFile> files = new ArrayList<>(size);

            for (int i = 0; i != size; ++i) {
                files.add(AttachedFile.CREATOR.createFromParcel(parcel));
            }

            return new AttachedDocument(id, name, files);
        }

        @Override
        public final AttachedDocument[] newArray(final int size) {
            return new AttachedDocument[size];
        }
    }

}
