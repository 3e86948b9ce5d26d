/*
 * Holds the deserialized folder tree, a map of top-level folders keyed by name, together with an
 * action mask, and looks folders up by id or by key. An id lookup wraps the top-level map in a
 * temporary root carrying FAKE_ROOT_FOLDER_ID and searches it depth first, while a key lookup
 * recurses through each subFolders map.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;
import com.utils.ActionConstants;

import java.util.HashMap;
import java.util.Map;

public class FolderStructure {
    @Expose
    public Rows rows = new Rows();
    @Expose
    public ActionConstants mask;

    /**
     * Depth first: returns the first match in map iteration order, or null when no folder in this
     * subtree has the id.
     */
    private Folder getFolder(Folder folder, long id) {
        if (folder.getId() == id) return folder;
        else {
            Folder selectedFolderResult = null;
            for (Folder f : folder.subFolders.values()) {
                selectedFolderResult = getFolder(f, id);
                if (selectedFolderResult != null && selectedFolderResult.getId() == id) {
                    return selectedFolderResult;
                }
            }
        }
        return null;
    }

    /**
     * The fake root is never stored, and asking for FAKE_ROOT_FOLDER_ID returns it.
     */
    public Folder getFolder(long id) {
        Folder fake = new Folder();
        fake.id = Folder.FAKE_ROOT_FOLDER_ID;
        fake.subFolders = rows.folders;
        return getFolder(fake, id);
    }

    public Folder getFolderByName(String name) {
        return getFolderByName(name, rows.folders);
    }

    /**
     * Matches map keys, not Folder.name, and skips null subFolders maps.
     */
    public Folder getFolderByName(String name, Map<String, Folder> folderList) {
        for(Map.Entry<String, Folder> item : folderList.entrySet()) {
            if(item.getKey().equals(name))
                return item.getValue();
            else if(item.getValue().subFolders != null) {
                Folder found = getFolderByName(name, item.getValue().subFolders);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches only within the trash bin's subtree, so a folder with the same id elsewhere is not
     * returned.
     */
    public Folder getFolderInTrashbin(long id) {
        return getFolder(getFolder(Folder.TRASH_BIN_ID), id);
    }

    public static class Rows {
        @Expose
        public Map<String, Folder> folders = new HashMap<>();
    }
}
