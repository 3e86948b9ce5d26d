/*
 * Top-level library query response holding one data object marked @Expose for Gson; null data is
 * rejected.
 */
package com.ixvizo.add_new.library_search;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;

public final class PdfLibraryQueryResult {
    @Expose
    private final PdfLibraryQueryData data;

    public PdfLibraryQueryResult(PdfLibraryQueryData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final PdfLibraryQueryData getData() {
        return this.data;
    }
}
