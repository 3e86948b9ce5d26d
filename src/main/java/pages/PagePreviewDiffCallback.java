/*
 * Tells a paging list how to compare page previews: two entries count as the same item only when
 * they are the identical object, and their contents count as unchanged when their page indices
 * match.
 */
package pages;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PagePreviewDiffCallback extends DiffUtil.ItemCallback<PagePreview> {
    @Override
    public boolean areContentsTheSame(PagePreview oldItem, PagePreview newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getPageIndex() == newItem.getPageIndex();
    }

    @Override
    public boolean areItemsTheSame(PagePreview oldItem, PagePreview newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem == newItem;
    }
}
