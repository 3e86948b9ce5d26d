/*
 * Callbacks for a folder list: per-folder create, rename, delete, move, state and selection
 * changes, task progress, and permission and filter prompts.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.ApiView;
import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.PermissionResponse;

import io.reactivex.functions.Action;

public interface FolderListView extends LoadingView, ApiView {

    void showFolderCreated(Folder folder);

    void showFolderRenamed(Folder folder);

    void showFolderDeleted(Folder folder);

    void showFolderMoved(Folder folder);

    void showFolderState(Folder folder, boolean isEncrypted);

    /**
     * folderId is a boxed Long, so implementers must allow for null.
     */
    void showFolderSelected(Long folderId, boolean isSelected);

    void showProgressValue(long taskId, int value);

    void hideFolderList();

    void refreshFolders();

    /**
     * These three signatures match BaseMydocsView's, which this interface does not extend; one
     * class implementing both needs each method only once.
     */
    void showPermissionRequest(PermissionResponse permissionResponse, int permissionIndex);

    void showPermissionDenied(PermissionResponse permissionResponse);

    void showFilter(Action sortAction);

}
