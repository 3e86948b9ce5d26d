package com.ixvizo.add_new.library_search;

import runtime.Intrinsics;

import annotations.Expose;

/**
 * Top-level library query response whose data holds the items.
 */
public final class PdfLibraryQueryResult {
    @Expose
    private final PdfLibraryQueryData data;

    public PdfLibraryQueryResult(PdfLibraryQueryData data) {
        Intrinsics.f(data, "data");
        this.data = data;
    }

    public final PdfLibraryQueryData getData() {
        return this.data;
    }
}
