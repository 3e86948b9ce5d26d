/*
 * Host screen callbacks for the current folder, toolbar state and titles, with the loading methods
 * inherited from BaseLoadingView.
 */
package com.dalreza.trash_bin;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.mydocs.data.FolderStructure;

interface TrashBinHostView extends BaseLoadingView {
    void setCurrentFolder(long currentFolderId, FolderStructure folderStructure);
    void updateToolbar(boolean clickable, boolean showMenu);
    void showTitle(int titleRes, String fileName);
    void showTitle(String title, String fileName);
}
