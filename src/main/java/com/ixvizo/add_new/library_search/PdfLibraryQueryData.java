/*
 * Wraps the list of result items in a library query response; items is its one field marked
 * @Expose for Gson, and a null list is rejected.
 */
package com.ixvizo.add_new.library_search;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;

public final class PdfLibraryQueryData {
    @Expose
    private final List<PdfLibraryQueryResultItem> items;

    public PdfLibraryQueryData(List<PdfLibraryQueryResultItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public final List<PdfLibraryQueryResultItem> getItems() {
        return this.items;
    }
}
