package com.dratavo.mydocs.data;

import android.util.SparseIntArray;

/**
 * Navigation state of the My Docs screens for the running process: the open folder (and the
 * separate folder, such as Shared with me or Smart folders, it belongs to), the project the user
 * acts on, the selected tab and the selected position in each tab.
 */
public class MyDocsSession {

    public static final MyDocsSession INSTANCE = new MyDocsSession();

    private static final long NO_SEPARATE_FOLDER = Long.MIN_VALUE;

    private Folder currentFolder = Folder.MY_BOX_FOLDER;
    private long separateFolderId = NO_SEPARATE_FOLDER;
    private Project currentProject;
    private int currentSelectedTabId;
    private final SparseIntArray selectedPositions = new SparseIntArray();

    private MyDocsSession() {
    }

    public static MyDocsSession getInstance() {
        return INSTANCE;
    }

    public synchronized Folder getCurrentFolder() {
        return currentFolder;
    }

    public synchronized void setCurrentFolder(Folder folder) {
        if (folder == null) {
            return;
        }
        currentFolder = folder;
        if (Folder.isSeparateFolder(folder.id)) {
            separateFolderId = folder.id;
        } else if (!isInsideSeparateFolder(folder)) {
            separateFolderId = NO_SEPARATE_FOLDER;
        }
    }

    /**
     * Opens the folder with the given id from the loaded structure; an id that is not in the
     * structure leaves the current folder as it is.
     */
    public synchronized void setCurrentFolder(FolderStructure structure, long folderId) {
        if (structure == null) {
            return;
        }
        setCurrentFolder(structure.getFolder(folderId));
    }

    /**
     * Whether the open folder is the given separate folder or one of its sub folders.
     */
    public synchronized boolean isInSeparateFolder(long folderId) {
        return separateFolderId == folderId;
    }

    private boolean isInsideSeparateFolder(Folder folder) {
        if (folder.location == null) {
            return false;
        }
        if (separateFolderId == Folder.SHARED_WITH_ME_FOLDER_ID) {
            return folder.isSharedWithMe();
        }
        if (separateFolderId == Folder.SMART_FOLDER_ID) {
            return folder.isSmart();
        }
        return false;
    }

    public synchronized Project getCurrentProject() {
        return currentProject;
    }

    public synchronized void setCurrentProject(Project project) {
        currentProject = project;
    }

    public synchronized int getCurrentSelectedTabId() {
        return currentSelectedTabId;
    }

    public synchronized void setCurrentSelectedTabId(int tabId) {
        currentSelectedTabId = tabId;
    }

    /**
     * The selected position in the given tab, 0 when none was stored.
     */
    public synchronized int getSelectedPosition(int tabId) {
        return selectedPositions.get(tabId, 0);
    }

    public synchronized void setSelectedPosition(int tabId, int position) {
        selectedPositions.put(tabId, position);
    }
}
