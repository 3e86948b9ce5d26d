/*
 * Callbacks for a list of mixed entries with an active-folders-only flag, an empty state and a
 * settings dialog.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

public interface PermissionListView extends LoadingView {
    void showItems(List<Object> listEntries, boolean onlyActiveFolders);

    void showEmpty();

    void showGoToSettingsDialog(String isOrganization);
}
