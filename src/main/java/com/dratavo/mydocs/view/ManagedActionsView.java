/*
 * Callbacks for a screen of projects inside folders: listing, filtering, selecting and opening
 * projects, the dialogs and screens for each manage action and their results, and upload, payment,
 * permission and saved-state hooks. It extends BaseMydocsView and CheckPermissionView, so an
 * implementer supplies those callbacks too. Loading is exposed as RxJava Singles, each delivering
 * one TripleHolder or an error.
 */
package com.dratavo.mydocs.view;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.mvp_base.CheckPermissionView;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;

import io.reactivex.functions.Action;

import io.reactivex.Single;

import holder.TripleHolder;

import java.util.ArrayList;
import java.util.List;

public interface ManagedActionsView extends BaseMydocsView, CheckPermissionView {

    /**
     * The subscriber receives exactly one TripleHolder or an error; sortAction is an RxJava
     * Action, whose run may throw.
     */
    Single<TripleHolder> loadProjects(Action sortAction);

    void showProjects(List<Project> projects);

    void showFilteredProjects(List<Project> projects);

    void hideProjects();

    void showProjectAdded(Project project);

    void showProjectEdit(Project project);

    void showProjectDelete(Project project);

    void showSortOrder(Action sortAction);

    void showSelectedItems(ArrayList<IMultiSelectItem> items);

    /**
     * The state goes into a Bundle, so whatever is saved must be a type a Bundle holds, such as
     * primitives, strings or Parcelables.
     */
    void saveState(Bundle bundle);

    void restoreState(Bundle bundle);

    void showFolder(Folder currentFolder);

    void showProjectOpened(Project item);

    void showProjectSelected(Project item);

    void showEmptyView();

    void openEmailForSupport();

    void showSelectionMode(boolean isSelectionMode, int size);

    void showUploadStatus(boolean uploadMode, String filename, String path, int progress, String pdfUrl);

    void refresh();

    void showSearchHint(String text);

    void hideSearchHint();

    void showCount(int size);

    void showProgressMessage(boolean isAdding, String title);

    // answers of the manage actions (copy, rename, delete, clear, move, tag, add pages)

    void checkMultiSelect();

    /**
     * Reloads the folder tree and the current folder's projects; the action runs once they are
     * shown.
     */
    void updateAll(Action onLoaded);

    /**
     * Takes the same Action type as updateAll but hands back a Single, so the caller decides when
     * and how the TripleHolder result is consumed.
     */
    Single<TripleHolder> getUpdateAllSingle(Action onLoaded);

    void showResultDialog(boolean success, String message);

    void showResultDialog(boolean success, @StringRes int message);

    void showPopup(@StringRes int message);

    void showCopyDialog(String uniqueFileName);

    void showRenameDialog(Project project);

    void renameFolder(Folder folder);

    void showDeleteDialog(ArrayList<IMultiSelectItem> items);

    void showClearDialog(List<Project> projects);

    void showAddPagesDialog(Project project);

    void startMoveActivity(List<Project> projects);

    void startSendActivity(Project project);

    void startTagActivity(Project project);

    void openTags(Project project);

    void openProject(Project project);

    void openProject(boolean viewOnly, String projectId, String systemId, int requestCode, String pin);

    void unlockProtectedDocument(Bundle bundle);

    void setPendingAction(Action pendingAction);

    void setErrorDialogOkButtonAction(Action action);

    void handleErrorDialogOkButton();

    void handlePermissionResponse(PermissionResponse response, int permFilledFormMsgId);

    void showNoPermissionDialog(PermissionResponse response);

    void continuePaymentAction(Bundle paymentArguments);

    void goToSettings();

    void sendUnconfirmedOperations();

    void openFolder(Folder folder);

    /**
     * The copy-as dialog, which stays open while the copy is made.
     */
    DialogFragment getCopyDialog(String tag);
}
