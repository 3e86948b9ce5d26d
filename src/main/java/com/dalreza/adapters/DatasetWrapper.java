package com.dalreza.adapters;

import com.dratavo.SortListBuilder;

import java.util.List;

/**
 * The rows an adapter shows, with the folder they belong to and the sort order they are shown in,
 * shared by the adapter and its delegates.
 */
public class DatasetWrapper {

    private List<Object> dataset;
    private long folderId;
    private SortListBuilder.SortOrder sortOrder;

    public DatasetWrapper(List<Object> dataset) {
        this.dataset = dataset;
    }

    public List<Object> getDataset() {
        return dataset;
    }

    public void setDataset(List<Object> dataset) {
        this.dataset = dataset;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public SortListBuilder.SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortListBuilder.SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}
