/*
 * Routes management actions chosen for one or more documents and folders to view dialogs, screens
 * and data-manager calls, then completes each action when a dialog's positive button is pressed.
 * The selection lives in items: onAction, the setters and the copy, rename and delete entry points
 * fill it first, and the handlers read it later, mostly through its first entry. Action names are
 * looked up in a map built once in the constructor, and dialog results come back through
 * onClickPositiveButton by numeric ID. Each asynchronous call is added to compositeDisposable, and
 * the selection is saved to and restored from a Bundle as JSON.
 */
package com.dratavo.mydocs.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign;
import com.ixvizo.project_simple_action.ProjectSimpleActionType;
import com.ixvizo.ui_elements.SnackBarNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.view.ManagedActionsView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ManagedActionsPresenter extends CheckPermissionPresenter<ManagedActionsView> {


    /**
     * Set by appComponent.inject in the constructor and used to log each action whose name is
     * found in the map.
     */
    @Inject
    GAManager analyticsManager;

    /**
     * Bundle keys under which onSaveInstanceState writes the selected projects and folders as JSON
     * arrays and onCreate reads them back.
     */
    private static final String TAG_PROJECTS = "PROJECTS";
    private static final String TAG_FOLDERS = "FOLDERS";

    /**
     * Current selection that the actions work on; both setItems overloads replace it, but onCreate
     * appends to it.
     */
    private ArrayList<IMultiSelectItem> items = new ArrayList<>();

    /**
     * Maps an action name to its handler and is read by onAction.
     */
    private Map<String, ManageActionClick> manageActionsMap;

    public ManagedActionsPresenter() {
        // Runs before the map is built, so analyticsManager is set before any action can be
        // logged.
        DrataVoApplication.appComponent.inject(this);
        manageActionsMap = getManageActionsMap();
    }


    /**
     * A null argument is ignored, so the previous selection stays in place.
     */
    public void setItems(final IMultiSelectItem project) {
        if (project == null) {
            return;
        }
        items.clear();
        items.add(project);
    }

    /**
     * The elements are copied in, so later changes to the caller's list do not alter the
     * selection.
     */
    public void setItems(final List<IMultiSelectItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change the selection.
     */
    public List<IMultiSelectItem> getItems() {
        return items;
    }

    /**
     * Each handler reads items when it runs, not when the map is built, so it sees whatever
     * selection onAction left. COPY, RENAME, MARK_AS_TEMPLATE, CONTACT_WITH_SENDER, TAG and
     * ADD_EMPTY_PAGES use only the first selected item, CLEAR and MOVE use only the projects, and
     * DELETE passes the whole list, folders included.
     */
    private Map<String, ManageActionClick> getManageActionsMap() {
        Map<String, ManageActionClick> manageActionsMap = new HashMap<>();

        manageActionsMap.put("COPY", () -> {
            processCopy();
        });

        manageActionsMap.put("RENAME", this::showRenameDialog);

        manageActionsMap.put("DELETE", () -> {
            getView().showDeleteDialog(items);
        });

        manageActionsMap.put("CLEAR", () -> getView().showClearDialog(getProjectsList()));
        manageActionsMap.put("ADD_EMPTY_PAGES", () -> checkAddEmptyPagesPermission());
        manageActionsMap.put("MOVE", () -> getView().startMoveActivity(getProjectsList()));

        manageActionsMap.put("MARK_AS_TEMPLATE", () -> toggleTemplates(getCurrentProject()));

        manageActionsMap.put("CONTACT_WITH_SENDER", () -> getView().startSendActivity(getCurrentProject()));
        manageActionsMap.put("TAG", () -> getView().startTagActivity(getCurrentProject()));

        return manageActionsMap;
    }

    /**
     * A non-null project replaces the selection; null keeps the current one. Unknown names do
     * nothing and are not logged; for example onAction("RENAME", p) logs "managed_actions" with
     * "RENAME" and then opens the rename flow for p.
     */
    public void onAction(String action, Project project) {
        if (project != null) {
            setItems(project);
        }

        ManageActionClick onClick = manageActionsMap.get(action);
        if (onClick != null) {
            analyticsManager.eventAction("managed_actions", action);
            onClick.onManageActionClick();
        }
    }

    /**
     * Passing null makes onAction keep the selection already set through setItems.
     */
    public void onMultiselectAction(String action) {
        onAction(action, null);
    }

    /**
     * Checks the ADD_EMPTY_PAGES permission for the first selected project. When it is allowed,
     * multi-select state is checked and the add-pages dialog opens; otherwise the no-permission
     * dialog is shown.
     */
    private void checkAddEmptyPagesPermission() {
        Disposable d = getCheckPermissionObservable(
                "ADD_EMPTY_PAGES", getCurrentProject().project_id)
                .subscribe(checkPermissionResponse -> {
                    if (checkPermissionResponse.isAllowed()) {

                        getView().checkMultiSelect();
                        getView().showAddPagesDialog(getCurrentProject());
                    } else {
                        // Bound before the dialog is shown, so pressing OK hands the response and
                        // the add_empty_pages text to handlePermissionResponse.
                        getView().setErrorDialogOkButtonAction(() -> getView().handlePermissionResponse(checkPermissionResponse, R.string.add_empty_pages));

                        getView().showNoPermissionDialog(checkPermissionResponse);
                    }
                }, this::processError);
        compositeDisposable.add(d);
    }

    /**
     * Both branches first fetch a unique file name for the first selected project, with loading
     * shown until the call ends either way. The new design passes that name as the initial value
     * to the simple-action screen in duplicate mode, started for a result. The old design shows
     * the copy dialog pre-filled with it.
     */
    private void processCopy() {
        if (Utils.isNewDesign(DrataVoApplication.getAppContext())) {
            Disposable d = appDataManager.getUniqueFilename(getCurrentProject().project_id)
                    .doOnSubscribe(disposable -> getView().showLoading())
                    .doFinally(this::dismissLoading)
                    .subscribe(uniqFileName -> {
                        // Both this cast and the Activity cast below require the view to be an
                        // Activity.
                        Intent intent = Utils.getIntentLandOrPort((Context) getView(), ProjectSimpleActionActivityNewDesign.class);
                        intent.putExtra("key_project_id", getCurrentProject().project_id);
                        intent.putExtra("INITIAL_VALUE_KEY", uniqFileName);
                        intent.putExtra("ACTION_TYPE_KEY", ProjectSimpleActionType.PROJECT_DUPLICATE);
                        ((Activity) getView()).startActivityForResult(intent, 2227);
                    }, this::processError);
            compositeDisposable.add(d);
        } else {
            Disposable d = appDataManager.getUniqueFilename(getCurrentProject().project_id)
                    .doOnSubscribe(disposable -> getView().showLoading())
                    .doFinally(this::dismissLoading)
                    .subscribe(uniqFileName -> getView().showCopyDialog(uniqFileName), this::processError);
            compositeDisposable.add(d);
        }
    }

    /**
     * Flips the template mark through appDataManager and then refreshes multi-select state and the
     * whole list. getView()::dismissLoading binds the view when the chain is built.
     */
    private void toggleTemplates(Project project) {
        Disposable d = appDataManager.toggleTemplate(project.project_id)
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> {
                    getView().checkMultiSelect();
                    getView().updateAll(null);
                }, this::processError);
        compositeDisposable.add(d);
    }

    // dialogID identifies the dialog whose positive button was pressed
    public void onClickPositiveButton(Object listener, int dialogID) {
        // The listener's type depends on the ID: a String name for 1, 9 and 7, an Integer page
        // count for 4, a Bundle for 136 and 134, and it is unused for the rest. A null name stays
        // null for rename but becomes "Empty name" for both copy paths. Unlisted IDs do nothing.
        switch (dialogID) {
            case 1:
                renameFile(listener != null ? (String) listener : null
                );
                break;
            case 2:
                // false selects the moved-to-trash message, while IDs 10 and 11 pass true for the
                // deleted message.
                deleteItems(false);
                break;
            case 3:
                clearFile();
                break;
            case 9:
                copyFile(listener != null ? (String) listener : "Empty name");
                break;
            case 10:
                deleteItems(true);
                break;
            case 11:
                deleteItems(true);
                break;
            case 4:
                addPages((Integer) listener);
                break;
            case 7:
                copyTemplate(
                        listener != null ? (String) listener : "Empty name"
                );
                break;
            case 136:
                getView().continuePaymentAction(listener instanceof Bundle ? (Bundle) listener : null);
                break;

            case 120:
                getView().openEmailForSupport();
                break;
            case 121:
                getView().openEmailForSupport();
                break;
            case 117:
                getView().goToSettings();
                break;
            case 130:
                getView().sendUnconfirmedOperations();
                break;
            case 123:
                getView().handleErrorDialogOkButton();
                break;
            case 134:
                unlockDocument(listener);
                break;
        }
    }

    /**
     * Only a Bundle payload is handled; an empty inputText shows a popup, and
     * unlockProtectedDocument is not called.
     */
    private void unlockDocument(Object listener) {
        if (listener instanceof Bundle) {
            Bundle bundle = (Bundle) listener;
            String password = bundle.getString("inputText");
            if (TextUtils.isEmpty(password)) getView().showPopup(R.string.password_is_empty);
            else getView().unlockProtectedDocument(bundle);
        }
    }

    /**
     * Copies the first selected project under the new name, rejecting an empty one first.
     * concatWith subscribes to the view's update-all Single only after the copy stream completes.
     * Loading is dismissed on each response or on error, and each response opens the project given
     * by new_project_id.
     */
    private void copyTemplate(String newProjectName) {
        if (TextUtils.isEmpty(newProjectName)) {
            getView().showPopup(R.string.form_name_is_empty);
            return;
        }

        Disposable d = appDataManager.copyTemplate(getCurrentProject().project_id, newProjectName)
                .doOnSubscribe(disposable -> getView().showLoading())
                .concatWith(s -> getView().getUpdateAllSingle(null).subscribe())
                .doOnNext(copyProjectResponse -> getView().dismissLoading())
                .doOnError(throwable -> getView().dismissLoading())
                .subscribe(r ->
                                getView().openProject(false, r.new_project_id, String.valueOf(r.new_project_id), 200, null),
                        this::processError);
        compositeDisposable.add(d);
    }

    /**
     * Expects a non-empty selection whose first entry is a project; get(0) throws on an empty list
     * and the cast throws for a folder.
     */
    private Project getCurrentProject() {
        return (Project) items.get(0);
    }

    /**
     * Zero pages is rejected before any call, with a snackbar in the new design or a custom dialog
     * otherwise. If the pages are added but result is false, a generic "Error" is shown in the
     * same two styles. On success, multi-select state is checked and the current project opens.
     */
    public void addPages(Integer numberOfPages) {
        // Read once, so the empty-input check and the response handler use the same design choice.
        boolean isNewDesign = Utils.isNewDesign(DrataVoApplication.getAppContext());

        if (numberOfPages == 0) {
            if (isNewDesign) {
                SnackBarNewDesign.showError((Activity) getView(), null, getString(R.string.warning_toast_edittext_empty), 0, null);
            } else {
                getView().showCustomDialog(R.string.warning_toast_edittext_empty);
            }
            return;
        }

        Disposable d =
                appDataManager.addEmptyPages(getCurrentProject().getItemId(), numberOfPages)
                        .doOnSubscribe(disposable -> getView().showLoading())
                        .doFinally(getView()::dismissLoading)
                        .subscribe(addEmptyPagesResponse -> {
                            if (!addEmptyPagesResponse.result) {
                                if (isNewDesign) {
                                    SnackBarNewDesign.showError((Activity) getView(), null, "Error", 0, null);
                                } else {
                                    getView().showResultDialog(false, "Error");
                                }
                                return;
                            }
                            getView().checkMultiSelect();
                            getView().openProject(getCurrentProject());
                        }, this::processError);
        compositeDisposable.add(d);
    }

    /**
     * Keeps only projects, in selection order; a selection of folders only gives an empty list.
     */
    public List<Project> getProjectsList() {
        List<Project> projectList = new ArrayList<>();
        for (IMultiSelectItem item : items) {
            if (!item.isFolder()) {
                projectList.add((Project) item);
            }
        }
        return projectList;
    }

    /**
     * Clears the selected projects, skipping folders, then refreshes and reports success; no
     * loading indicator is shown.
     */
    private void clearFile() {
        Disposable d = appDataManager.clearDocuments(getProjectsList())
                .subscribe(() -> {
                    getView().checkMultiSelect();
                    getView().updateAll(null);
                    getView().showResultDialog(true, R.string.project_cleared);
                }, this::processError);
        compositeDisposable.add(d);
    }

    /**
     * Deletes every selected item, folders included; the flag only picks the success message.
     */
    private void deleteItems(final boolean deleteFromShared) {
        Disposable d = appDataManager.deleteItems(items)
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(project -> {
                    getView().checkMultiSelect();
                            getView().updateAll(null);
                            getView().showResultDialog(true, deleteFromShared ? R.string.managed_action_deleted_successful : R.string.managed_action_moved_to_trash_bin_successful);
                        }
                        , this::processError);
        compositeDisposable.add(d);
    }

    /**
     * Rejects a null or empty name with a popup before any call; otherwise it renames the first
     * selected project and refreshes the list.
     */
    private void renameFile(final String newName) {
        if (TextUtils.isEmpty(newName)) {
            getView().showPopup(R.string.form_name_is_empty);
            return;
        }

        Disposable d = appDataManager.renameDocument(getCurrentProject().project_id, newName)
                .subscribe(() -> {
                    getView().checkMultiSelect();
                    getView().updateAll(null);
                    getView().showResultDialog(true, R.string.managed_action_renamed_successful);
                }, this::processError);
        compositeDisposable.add(d);
    }

    /**
     * Copies the first selected project under fileName; an empty name is rejected with a popup.
     */
    private void copyFile(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            getView().showPopup(R.string.form_name_is_empty);
            return;
        }

        Disposable d = appDataManager.copyFile(fileName, getCurrentProject().project_id)
                .subscribe(() -> {
                    getView().checkMultiSelect();
                    getView().updateAll(null);
                    getView().showResultDialog(true, R.string.managed_action_copy_successful);
                }, this::processError);
        compositeDisposable.add(d);
    }

    /**
     * An empty selection writes no keys, so onCreate restores nothing. Projects and folders are
     * serialized separately so that each can be read back as a concrete array type. For example,
     * two projects and one folder give a two-element PROJECTS array and a one-element FOLDERS
     * array.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (items.size() != 0) {
            Gson gson = new Gson();

            List<Project> projectList = new ArrayList<>();
            List<Folder> folderList = new ArrayList<>();

            for (IMultiSelectItem item : items) {
                if (item.isFolder()) {
                    folderList.add((Folder) item);
                } else {
                    projectList.add((Project) item);
                }
            }

            Project[] projects = new Project[projectList.size()];
            projectList.toArray(projects);

            Folder[] folders = new Folder[folderList.size()];
            folderList.toArray(folders);

            outState.putString(TAG_PROJECTS, gson.toJson(projects));
            outState.putString(TAG_FOLDERS, gson.toJson(folders));
        }
    }

    /**
     * Appends rather than replaces, projects first and then folders, so a mixed selection may come
     * back in a different order and change which item is first.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        String projects = savedInstanceState.getString(TAG_PROJECTS);
        String folders = savedInstanceState.getString(TAG_FOLDERS);

        if (!TextUtils.isEmpty(projects)) {
            Project[] projectList = new Gson().fromJson(projects, Project[].class);
            items.addAll(Arrays.asList(projectList));
        }

        if (!TextUtils.isEmpty(folders)) {
            Folder[] folderList = new Gson().fromJson(folders, Folder[].class);
            items.addAll(Arrays.asList(folderList));
        }
    }

    @Override
    public void handleError(int checkPermissionResponseID, String message) {
        getView().showResultDialog(false, message);
    }

    /**
     * Handler type stored in manageActionsMap, with one no-argument method per action.
     */
    public interface ManageActionClick {
        void onManageActionClick();
    }

    /**
     * Replaces the selection and starts the copy flow for its first entry.
     */
    public void copyProject(List<IMultiSelectItem> items) {
        setItems(items);
        processCopy();
    }

    /**
     * When the first item is a folder, the view renames it and the selection is left unchanged;
     * otherwise the list becomes the selection before the rename flow starts.
     */
    public void renameProject(List<IMultiSelectItem> items) {
        if (items.get(0).isFolder()) getView().renameFolder((Folder) items.get(0));
        else {
            setItems(items);
            showRenameDialog();
        }
    }

    /**
     * The new design starts the simple-action screen in rename mode, with the current filename as
     * the initial value and the same request code as duplicate. The old design shows the view's
     * own rename dialog.
     */
    public void showRenameDialog() {
        if (Utils.isNewDesign(DrataVoApplication.getAppContext())) {
            Intent intent = Utils.getIntentLandOrPort((Context) getView(), ProjectSimpleActionActivityNewDesign.class);
            intent.putExtra("key_project_id", getCurrentProject().project_id);
            intent.putExtra("INITIAL_VALUE_KEY", getCurrentProject().filename);
            intent.putExtra("ACTION_TYPE_KEY", ProjectSimpleActionType.PROJECT_RENAME);
            ((Activity) getView()).startActivityForResult(intent, 2227);
        } else {
            getView().showRenameDialog(getCurrentProject());
        }
    }

    /**
     * Sets the selection, then shows the delete dialog for the caller's list.
     */
    public void deleteProjects(List<IMultiSelectItem> items) {
        setItems(items);
        getView().showDeleteDialog((ArrayList) items);
    }
}
