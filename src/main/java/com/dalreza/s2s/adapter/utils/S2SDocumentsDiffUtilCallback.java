/*
 * Tells DiffUtil how two snapshots of document lists line up, so the list can animate moves,
 * inserts, removals and changes instead of redrawing everything. Rows are paired by identity
 * first, and contents are compared only for paired rows.
 */
package com.dalreza.s2s.adapter.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.dalreza.s2s.model.data.S2SDocument;

import java.util.List;
import java.util.Objects;

/**
 * Compares two document lists: the same local document is the same item, and its contents are
 * unchanged while name, type, status, position and fillable flag are equal.
 */
public class S2SDocumentsDiffUtilCallback extends DiffUtil.Callback {

    private final List<S2SDocument> oldList;
    private final List<S2SDocument> newList;

    public S2SDocumentsDiffUtilCallback(List<S2SDocument> oldList, List<S2SDocument> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on localId alone. A renamed or re-statused document is therefore the same
        // row with changed contents, not a removal plus an insert.
        return oldList.get(oldItemPosition).localId == newList.get(newItemPosition).localId;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        S2SDocument oldDocument = oldList.get(oldItemPosition);
        S2SDocument newDocument = newList.get(newItemPosition);
        // Position is compared too, so a reordered document counts as changed and is rebound.
        // Objects.equals lets name or type be null on either side.
        return Objects.equals(oldDocument.fileName, newDocument.fileName)
                && Objects.equals(oldDocument.fileType, newDocument.fileType)
                && oldDocument.status == newDocument.status
                && oldDocument.position == newDocument.position
                && oldDocument.isFillable == newDocument.isFillable;
    }
}
