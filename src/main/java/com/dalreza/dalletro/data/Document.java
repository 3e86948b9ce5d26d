/*
 * Chip value for one named document, passed between screens as a Parcelable and compared by its
 * name alone. Its chip text is the name, and writeToParcel and the Parcel constructor move that
 * single string.
 */
package com.dalreza.dalletro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalreza.dalletro.utils.ChipItem;

import java.util.Objects;

/**
 * Chip for a document the recipient is asked to attach; the chip text is the document name.
 */
public class Document implements ChipItem {
    private String name;

    public Document(String name) {
        this.name = name;
    }

    /**
     * Reads back the one string that writeToParcel wrote.
     */
    protected Document(Parcel in) {
        name = in.readString();
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * Two documents with the same name, including both null, are equal, so collections treat them
     * as duplicates; a subclass instance never equals a Document because the classes must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Document that = (Document) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes only the name, which keeps it consistent with equals.
        return Objects.hash(name);
    }

    public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
