/*
 * View contract that the project-action presenter drives: loading feedback, routing into the
 * editor, PIN and unlock dialogs, list refreshes, opening a web page, and clearing imported data
 * after a flow ends or fails.
 */
package com.dratavo.mydocs.activity;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingWihProgressView;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

public interface ProjectActionListView extends BaseLoadingWihProgressView {

    /**
     * The request code is passed through so the caller can match the editor's result; the
     * presenter always passes 200.
     */
    void routeToEditor(String projectId, String userId, String systemId, int requestCode);

    void showUnlockProjectDialog(Bundle arguments);

    /**
     * Shown when a permission check reports the project as locked, so the user can supply a PIN
     * for the same mode and ids.
     */
    void showPinDialog(boolean viewOnly, String projectId, String systemId);

    void showFilledFormWithSelection(long[] documents);

    void checkStoragePermissions();

    void updateData();

    void updateProjectList(ProjectsStructure data);

    void updateAll(ProjectsStructure projects,
                   ProjectsStructure sharedProjects,
                   FolderStructure folders);

    void updateFolderList(FolderStructure data);

    void openProjectAuthFlow(Project project);

    void launchWebSite(String url, String title);

    void updateRecentList(ProjectsStructure data);

    void updateFolderAndProjectList(FoldersWithProjectsStructure data);

    /**
     * The presenter calls this after a successful import and also on generic errors, so pending
     * import input is not reused.
     */
    void clearImportData();
}
