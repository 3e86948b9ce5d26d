/*
 * Builds the shared part of a project-delete request: a map with the selected folder id under
 * "selectedFolder" and a delete type name under "type", which subclasses extend with per-project
 * keys. setFolderId must be called before apply, or "selectedFolder" maps to null.
 */
package com.utils.mapers.delete;

import com.dratavo.mydocs.data.IMultiSelectItem;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

/**
 * Base delete mapper methods for deletion of projects in folders.
 */
public abstract class BaseProjectDeleteMapper implements Function<List<IMultiSelectItem>, HashMap<String, Object>> {
    private Long folderId;

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    @Override
    public HashMap<String, Object> apply(List<IMultiSelectItem> items) throws Exception {
        HashMap<String, Object> query = new HashMap<>();
        query.put("selectedFolder", folderId);
        // getDeleteType is virtual, so a subclass override decides the value stored here even
        // though the base apply does the put.
        query.put("type", getDeleteType());

        return query;
    }

    protected String getDeleteType() {
        return DeleteMapperFactory.DeleteTypes.DELETE_TYPE_TRASH_BIN.name();
    }
}
