/*
 * DiffUtil callback over two lists of mixed row objects. A null list counts as empty, so its rows
 * are never read. Identity is decided by class first, then by getItemId for IMultiSelectItem rows
 * and by equals for the rest, while content equality always uses equals.
 */
package com.utils.diffutils;

import androidx.recyclerview.widget.DiffUtil;

import com.dratavo.mydocs.data.IMultiSelectItem;

import java.util.List;
import java.util.Objects;

/**
 * Compares two lists of folders and projects: rows are the same item when they are of the same
 * kind with the same id, and unchanged when they are equal.
 */
public class FoldersProjectAdapterDiffUtilsCallbacks extends DiffUtil.Callback {

    private final List<?> newList;
    private final List<?> oldList;

    /**
     * The new list comes first in the arguments, before the old one.
     */
    public FoldersProjectAdapterDiffUtilsCallbacks(List<?> newList, List<?> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        // Rows of different classes are never the same item, and when either row is null they
        // match only if both are null.
        if (oldItem == null || newItem == null || oldItem.getClass() != newItem.getClass()) {
            return oldItem == newItem;
        }
        // Both rows share a class here, so checking the old row is enough before casting the new
        // one; two rows with id 5 match even if their other fields differ.
        if (oldItem instanceof IMultiSelectItem) {
            return Objects.equals(((IMultiSelectItem) oldItem).getItemId(), ((IMultiSelectItem) newItem).getItemId());
        }
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals also treats two null rows as unchanged.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
