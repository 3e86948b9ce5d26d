package com.ixvizo.add_new.library_search;

import java.util.List;

import runtime.Intrinsics;

import annotations.Expose;

/**
 * Wrapper for the item list inside a library query response.
 */
public final class PdfLibraryQueryData {
    @Expose
    private final List<PdfLibraryQueryResultItem> items;

    public PdfLibraryQueryData(List<PdfLibraryQueryResultItem> items) {
        Intrinsics.f(items, "items");
        this.items = items;
    }

    public final List<PdfLibraryQueryResultItem> getItems() {
        return this.items;
    }
}
