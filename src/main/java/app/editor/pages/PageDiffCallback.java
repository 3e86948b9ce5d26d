/*
 * Diff rules for PdfPage lists: two entries are the same item only when they are one object, and
 * their contents match when their page ids are equal.
 */
package app.editor.pages;

import androidx.recyclerview.widget.DiffUtil;

import editor.tools.PdfPage;

public final class PageDiffCallback extends DiffUtil.ItemCallback<PdfPage> {

    @Override
    public boolean areContentsTheSame(PdfPage oldItem, PdfPage newItem) {
        return oldItem.getPageId() == newItem.getPageId();
    }

    @Override
    public boolean areItemsTheSame(PdfPage oldItem, PdfPage newItem) {
        // Items are matched by reference
        return oldItem == newItem;
    }
}
