/*
 * Folder-list screen contract that combines loading and permission-check views. It receives the
 * results of deleting and renaming folders and opens rename, delete and smart-folder screens. It
 * also starts the share and share-status flows and shows login, permission and result dialogs. The
 * permission and error-dialog methods match those in BaseActionView but are declared here
 * directly.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.CheckPermissionView;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.PermissionResponse;

import io.reactivex.functions.Action;

public interface FoldersView extends BaseLoadingView, CheckPermissionView {
    void onDeletingFolderSuccessful(Folder folderToDelete);
    void onRenamingFolderSuccessful(Folder remoteFolder);
    void checkMultiSelect();
    void showLoginActivity();
    void handlePermissionResponse(PermissionResponse response, int requestCode);
    void showNoPermissionDialog(PermissionResponse response);
    void launchWebSite(PermissionResponse response, int requestCode, int id);
    void showResultDialog(boolean status, String message);
    void setErrorDialogOkButtonAction(Action action);
    void showRenameFolderDialog(Folder folderToRename);
    void showDeleteFolderDialog(Folder folderToDelete, boolean isMultiple);
    /**
     * Unlike ActionsView.startShareFlow, this one takes a user id and a filled-forms flag.
     */
    void startShareFlow(Long userId, boolean isFilledForms);
    void startShareStatusFlow(long id, int reviewsCount);
    void showSmartFolderActivity(Folder folderToPopup);
}
