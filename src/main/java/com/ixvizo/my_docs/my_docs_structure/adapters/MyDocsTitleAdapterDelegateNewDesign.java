/*
 * Placeholder row that shows the title shimmer layout.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import com.dratavo.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyDocsTitleAdapterDelegateNewDesign extends MyDocsShimmerAdapterDelegateNewDesign {
    @Override // com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsShimmerAdapterDelegateNewDesign, app.mydocs.ui.BaseAdapterDelegate
    public int getViewType() {
        return R.layout.my_docs_shimmer_title_new_design;
    }

    @Override // com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsShimmerAdapterDelegateNewDesign, app.mydocs.ui.BaseAdapterDelegate
    public boolean isForViewType(List<Object> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) == DocsAdapterType.Title;
    }
}
