/*
 * Callbacks for a screen that manages a list of projects: adding, updating, removing and detailing
 * a project, reporting save, sync, move, copy, rename, export, signature and share results, and
 * switching between empty, offline, loading, retry and selection states. Through BaseMydocsView it
 * also takes the permission, filter and document callbacks.
 */
package com.dratavo.mydocs.view;

import com.dratavo.mydocs.data.Project;

public interface ProjectMenuView extends BaseMydocsView {

    void showProjectAdded(Project project);

    void showProjectUpdate(Project project, boolean resort, int position);

    void showProjectRemoved(Project project);

    void showProjectStatus(Project project, boolean isEncrypted);

    void showProjectDetails(Project project);

    void showTitle(String title);

    void showSaveResult(boolean added, String text);

    void dismiss();

    void refreshList();

    void showSyncResult(boolean success, String summary);

    void showMoveResult(String movedItems, String targetFolder);

    void showCopyResult(String copiedItems, String targetFolder);

    void showMessage(int resId, String details);

    void showEmptyState();

    void hideEmptyState();

    /**
     * Progress is keyed by a task id, so reports from several tasks can share this callback.
     */
    void showProgressValue(long taskId, int value);

    void showPasswordPrompt(String filename);

    void showDeleteConfirm(long timeoutMs);

    void showCountdown(long millis);

    void hideDialog();

    void showSignatureResult(String fileName, String redirectUrl);

    void showExportResult(String fileName, String format, String url);

    void showOfflineState();

    void showProjectShared(Project project);

    void showLoading();

    void showSelectionState(boolean enabled, int count);

    void showShareDialog(String shareLink);

    void showRetry();

    void showWarning(String message);

    void showFolderOpened(Long parentId);

    void showFileCreated(String extension, String titlePart);

    void showRenameResult(String oldName, String newName, String projectTitle);

    void showFileDeleted(String fileName);
}
