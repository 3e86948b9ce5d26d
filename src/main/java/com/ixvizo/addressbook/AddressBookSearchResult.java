/*
 * Carries the recipients matched by a search together with two list-size counts, with equality,
 * hashing and text output over all three fields. The five-argument constructor fills in defaults
 * from a bit mask, which is how the no-argument constructor gets an empty list and two zero
 * counts.
 */
package com.ixvizo.addressbook;

import androidx.annotation.NonNull;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.List;

public final class AddressBookSearchResult implements Serializable {

    @NonNull
    private List<? extends AddressBookRecipient> resultList;
    private int originalListSize;
    private int secondSourceListSize;

    public AddressBookSearchResult() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced: the list becomes an
        // empty list, both counts become 0, and the null passed for the list is never stored.
        this(null, 0, 0, 7, null);
    }

    public AddressBookSearchResult(@NonNull List<? extends AddressBookRecipient> resultList,
                                   int originalListSize, int secondSourceListSize) {
        this.resultList = resultList;
        this.originalListSize = originalListSize;
        this.secondSourceListSize = secondSourceListSize;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AddressBookSearchResult(
            List resultList, int originalListSize, int secondSourceListSize, int mask, DefaultConstructorMarker marker) {
        // Each bit replaces one argument: mask 2 keeps resultList and secondSourceListSize as
        // given but forces originalListSize to 0.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : resultList,
                (mask & 2) != 0 ? 0 : originalListSize,
                (mask & 4) != 0 ? 0 : secondSourceListSize);
    }

    public final List<AddressBookRecipient> getResultList() {
        // The cast only narrows the wildcard type for callers; the same list object is returned,
        // not a copy.
        return (List<AddressBookRecipient>) resultList;
    }

    public final int getSecondSourceListSize() {
        return secondSourceListSize;
    }

    public final void setOriginalListSize(int originalListSize) {
        this.originalListSize = originalListSize;
    }

    public final void setResultList(@NonNull List<? extends AddressBookRecipient> list) {
        resultList = list;
    }

    public final void setSecondSourceListSize(int secondSourceListSize) {
        this.secondSourceListSize = secondSourceListSize;
    }

    /**
     * Lists are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * uses the list's own equals. So two results holding equal recipients in the same order, with
     * equal counts, are equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AddressBookSearchResult)) {
            return false;
        }
        AddressBookSearchResult other = (AddressBookSearchResult) object;
        if (!Intrinsics.areEqual(resultList, other.resultList)) {
            return false;
        }
        if (originalListSize != other.originalListSize) {
            return false;
        }
        return secondSourceListSize == other.secondSourceListSize;
    }

    public int hashCode() {
        // Combines the three fields with multiplier 31 to match equals; for a list hash h and
        // counts 2 and 5 the result is (h * 31 + 2) * 31 + 5.
        return (resultList.hashCode() * 31 + originalListSize) * 31 + secondSourceListSize;
    }

    public String toString() {
        List<? extends AddressBookRecipient> list = resultList;
        int originalSize = originalListSize;
        int secondSourceSize = secondSourceListSize;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AddressBookSearchResult(resultList=");
        stringBuilder.append(list);
        stringBuilder.append(", originalListSize=");
        stringBuilder.append(originalSize);
        stringBuilder.append(", secondSourceListSize=");
        stringBuilder.append(secondSourceSize);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
