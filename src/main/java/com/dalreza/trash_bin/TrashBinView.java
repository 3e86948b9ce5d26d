/*
 * View contract that the trash bin presenter drives through getView(). It covers folder and
 * project lists, counts, toolbar and menu state, dialogs, navigation, encryption notices and the
 * results of clear, delete and put-back actions, and it inherits loading display and retry.
 * TrashBinPresenter2 calls only part of it, for example showListItems, showFolderContent,
 * showSnackbar, showTotalCount and the loading and progress calls.
 */
package com.dalreza.trash_bin;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.Retryable;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.Project;

import java.util.List;

interface TrashBinView extends BaseLoadingView, Retryable {
    void openFolderView(Folder folder);

    void showDeleteDialog(Folder folder);

    void showProject(Project file);

    /**
     * The presenter passes 0 after clearing, 1 after deleting and 2 after restoring, the same
     * numbers as the ACTION_ constants.
     */
    void showSnackbar(boolean isSuccessRestoring, int duration, int messageId, String fileName, String folderName);

    void showTotalCount(Integer count);

    /**
     * The presenter passes a raw list of FolderComparator-sorted folders followed by projects,
     * together with the folder being shown.
     */
    void showListItems(List items, Folder parentFolder);

    void showFolderContent(FolderStructure folderStruct, Folder currFolder);

    void showFolderName(String folderName);

    void showEmptyState();

    void showEncryptionLevel(int encryptionLevel);

    /**
     * Called when the current folder id cannot be found in the loaded trash structure.
     */
    void showFolderMissing();

    void showEncryptedNotice();

    /**
     * Called when the loaded structure has no root folder with id -100.
     */
    void showEmptyError();

    void hideProgress();

    /**
     * Action codes taken by showActionResult.
     */
    int ACTION_CLEAR_TB = 0;
    int ACTION_DELETE_FILE = 1;
    int ACTION_PUTBACK_FILE = 2;

    void showShimmer();

    void stopShimmer();

    void updateMenu();

    /**
     * trashbinDocsCount is the number of documents left in the trash bin.
     */
    void enableMenu(Integer trashbinDocsCount);

    void closeCurrentFragment();

    void goBack();

    void goToStartPageTrashBin();

    void updateCurrentFolder(FolderStructure folderStructure, Folder currentFolder);

    /**
     * items holds the sorted folders followed by projects.
     */
    void updateDataset(List<Object> items, Folder currentFolder);

    /**
     * action is one of the ACTION_ constants; fileName and folderName fill the message and may be
     * null.
     */
    void showActionResult(boolean success, int action, int messageRes, String fileName, String folderName);

    void showActionList(Project project);

    void openFolder(Folder folder);

    void updateToolbar(int titleRes);

    void updateToolbar(String title);

    void showDeleteFolderDialog(Folder folder);

    void checkMultiSelect();
}
