/*
 * View callbacks for confirmations, folder contents, coded messages and a busy flag with a fatal
 * variant, on top of the inherited loading display.
 */
package com.dalreza.trash_bin;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dratavo.mydocs.data.FolderStructure;

interface TrashBinStateView extends LoadingView {

    void showConfirmation(String title, String message);

    void showFolderContents(long trashbinId, FolderStructure folderContent);

    void showMessage(int code, String message);

    void setBusy(boolean busy, boolean fatal);
}
