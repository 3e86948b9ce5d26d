package com.dratavo.editor.pages_list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.dratavo.editor.model.PdfPage;

/**
 * A page list item is the page object itself; pages with the same id have the same content.
 */
public final class PagesDiffUtilCallback extends DiffUtil.ItemCallback<PdfPage> {

    @Override
    public boolean areItemsTheSame(@NonNull PdfPage oldItem, @NonNull PdfPage newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull PdfPage oldItem, @NonNull PdfPage newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
