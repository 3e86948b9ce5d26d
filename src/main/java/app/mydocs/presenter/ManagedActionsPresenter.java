/*
 * Runs document-management actions such as copy, rename, delete, clear, add pages, move and tag on
 * the items the user has selected. The selection lives in selectedItems. runAction,
 * setSelectedItem(s) and restoreState fill it, and the actions read it. runAction looks up an id
 * in the action map, logs it and runs it. Many actions only open a view dialog, and the user's
 * answer comes back through onDialogResult, which routes it by dialog id to the repository call
 * that does the work. Repository calls show the view's loading state, refresh the view on success
 * and are kept in the inherited disposables container.
 */
package app.mydocs.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.ixvizo.project_simple_action.ProjectActionType;
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.dialog.ErrorDialogFragment;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.view.ManagedActionsView;

import torvalin.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class ManagedActionsPresenter extends PermissionPresenter<ManagedActionsView> {

    /**
     * Holds the current selection, which can mix projects and folders. getSelectedProject treats
     * the first entry as the project being acted on, so any action that uses it needs a non-empty
     * selection whose first item is a Project.
     */
    private ArrayList<IMultiSelectItem> selectedItems = new ArrayList<>();
    /**
     * Built during field initialisation, after selectedItems, so its method references are bound
     * to this instance before the constructor body runs. Its keys are the action ids that
     * runAction accepts.
     */
    private Map<String, ManagedAction> actionHandlers = createActionMap();

    /**
     * Must be set, through injection or ManagedActionsBinder, before runAction is called, because
     * runAction logs through it.
     */
    AnalyticsTracker analytics;

    public interface ManagedAction {
        void run();
    }

    public ManagedActionsPresenter() {

        DrataVoApplication.appComponent.inject(this);
    }

    /**
     * If the permission is allowed, the add-pages dialog opens for the selected project. If not, a
     * pending action that re-shows the permission request is stored on the view first, so the view
     * already holds it when the denial is shown.
     */
    private void handlePermissionForAction(PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {

            getView().checkMultiSelect();
            getView().showAddPagesDialog(getSelectedProject());

        } else {

            getView().setPendingAction(() -> showAddEmptyPagesDialog(permissionResponse));
            getView().showPermissionDenied(permissionResponse);
        }
    }

    private void onProjectCleared() {
        getView().checkMultiSelect();
        getView().updateAll(null);
        getView().showResultDialog(true, R.string.project_cleared);
    }

    private void onProjectCopied() {
        getView().checkMultiSelect();
        getView().updateAll(null);
        getView().showResultDialog(true, R.string.managed_action_copy_successful);
    }

    /**
     * Status passed to openProject after a copy succeeds.
     */
    private static final int SUCCESS_STATUS = 200;

    private void showCopyProgress(Disposable __) {
        getView().showLoading();
    }

    private void closeCopyDialog(CopyProjectResponse response) {
        getView().getCopyDialog(null).dismiss();
    }

    private void hideCopyProgress(CopyProjectResponse response) {
        getView().dismissLoading();
    }

    private void onCopyError(Throwable __) {
        getView().dismissLoading();
    }

    /**
     * Opens the newly created project, passing its id both as a number and as a string, together
     * with SUCCESS_STATUS.
     */
    private void onProjectCopySuccess(CopyProjectResponse response) {
        getView().openProject(
                false,
                response.new_project_id,
                String.valueOf(response.new_project_id),
                SUCCESS_STATUS,
                null);
    }

    private void showDeleteProgress(Disposable __) {
        getView().showLoading();
    }

    /**
     * When move is true the deleted message is shown, and when it is false the moved-to-trash
     * message is shown. onDialogResult passes true for dialogs 10 and 11 and false for dialog 2.
     */
    private void onDeleteResult(boolean move, ResponseStatus deletionResult) {
        getView().checkMultiSelect();
        getView().updateAll(null);
        getView().showResultDialog(true, move ? R.string.managed_action_deleted_successful
                : R.string.managed_action_moved_to_trash_bin_successful);
    }

    private void deleteProject() {
        getView().showDeleteDialog(selectedItems);
    }

    private void clearProject() {
        getView().showClearDialog(getProjectsOnly());
    }

    private void onAddEmptyPagesAction() {
        requestAddEmptyPagesPermission();
    }

    private void moveProject() {
        getView().startMoveActivity(getProjectsOnly());
    }

    /**
     * Sends the selected project to moveProjects, which submits its project_id to the repository
     * and refreshes the view when done.
     */
    private void markAsTemplate() {
        moveProjects(getSelectedProject());
    }

    private void contactSender() {
        getView().startSendActivity(getSelectedProject());
    }

    private void tagProject() {
        getView().openTags(getSelectedProject());
    }

    /**
     * Starts the simple-action screen in duplicate mode, prefilled with the name that copyProject
     * fetched, under request code 2227, which openRenameScreen also uses. Only the action type
     * extra differs. The view must be both a Context and an Activity for the casts to succeed.
     */
    private void openDuplicateAction(String initialValue) {
        Intent intent = AppUtils.createActivityIntent((Context) getView(), ProjectSimpleActionActivityNewDesign.class);
        intent.putExtra("key_project_id", getSelectedProject().project_id);
        intent.putExtra("INITIAL_VALUE_KEY", initialValue);
        intent.putExtra("ACTION_TYPE_KEY", ProjectActionType.PROJECT_DUPLICATE);
        ((Activity)getView()).startActivityForResult(intent, 2227);
    }

    private void showRenameProgress(Disposable __) {
        getView().showLoading();
    }

    private void onRenameRequested(String projectName) {
        getView().showCopyDialog(projectName);
    }

    private void showCopyProgressAfter(Disposable __) {
        getView().showLoading();
    }

    private void onRenameSuccess() {
        getView().checkMultiSelect();
        getView().updateAll(null);
        getView().showResultDialog(true, R.string.managed_action_renamed_successful);
    }

    private void showMoveProgress(Disposable __) {
        getView().showLoading();
    }

    private void onMoveDone() {
        getView().checkMultiSelect();
        getView().updateAll(null);
    }


    /**
     * Both branches first fetch the selected project's file name. The old design shows the copy
     * dialog with that name, and the new design opens the duplicate screen prefilled with it. The
     * design flag is read when the copy starts.
     */
    private void copyProject() {

        Disposable action = !AppUtils.hasNewDesign(DrataVoApplication.getAppContext())
                ? repository.getFileNameFromResponse(getSelectedProject().project_id)
                .doOnSubscribe(this::showRenameProgress)
                .doFinally(this::hideLoading)
                .subscribe(this::onRenameRequested, this::handleError)
                : repository.getFileNameFromResponse(getSelectedProject().project_id)
                .doOnSubscribe(this::showCopyProgressAfter)
                .doFinally(this::hideLoading)
                .subscribe(this::openDuplicateAction, this::handleError);

        disposables.add(action);
    }

    /**
     * A null or empty name only shows a popup. Otherwise the rename runs without a loading
     * indicator and refreshes the view on success.
     */
    private void renameProject(String projectName) {
        if (TextUtils.isEmpty(projectName)) {
            getView().showPopup(R.string.form_name_is_empty);
        } else {
            disposables.add(repository
                    .renameProject(getSelectedProject().project_id, projectName)
                    .subscribe(this::onRenameSuccess, this::handleError));
        }
    }

    private void moveProjects(Project destFolder) {
        disposables.add(repository
                .submitDocument(destFolder.project_id)
                .doOnSubscribe(this::showMoveProgress)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::onMoveDone, this::handleError));
    }

    /**
     * Only a Bundle is handled, and any other value, null included, is ignored. An empty inputText
     * shows a popup instead of unlocking the document.
     */
    private void onPasswordEntered(Object object) {

        if (object instanceof Bundle) {
            Bundle args = (Bundle)object;
            if (TextUtils.isEmpty(args.getString("inputText"))) {
                getView().showPopup(R.string.password_is_empty);
            } else {
                getView().unlockProtectedDocument(args);
            }
        }
    }

    /**
     * Passes ADD_EMPTY_PAGES as the first argument and the project id as the second. A permission
     * response goes to handlePermissionForAction and an error goes to handleError.
     */
    private void requestAddEmptyPagesPermission() {
        Disposable disposable = requestPermission("ADD_EMPTY_PAGES", getSelectedProject().project_id)
                .subscribe(permissionResponse -> {
                    handlePermissionForAction(permissionResponse);
                }, this::handleError);

        disposables.add(disposable);
    }

    /**
     * Sends only the project entries of the selection to setProjectFolder, and on success reports
     * through onProjectCleared.
     */
    private void requestMarkAsTemplate() {
        Disposable disposable = repository.setProjectFolder(getProjectsOnly())
                .subscribe(this::onProjectCleared, this::handleError);

        disposables.add(disposable);
    }

    /**
     * onDialogResult turns a null value into "Empty name", so only an empty string reaches the
     * popup. A non-empty name is sent along with the selected project's id, and success is
     * reported through onProjectCopied.
     */
    private void duplicateWithName(String name) {

        if (TextUtils.isEmpty(name)) {
            getView().showPopup(R.string.form_name_is_empty);
            return;
        }

        Disposable disposable = repository.renameProjectFile(name, getSelectedProject().project_id)
                .subscribe(this::onProjectCopied, this::handleError);

        disposables.add(disposable);
    }

    /**
     * Handles null the same way as duplicateWithName. On success the steps run in this order: the
     * copy dialog closes, loading is dismissed, then onProjectCopySuccess opens the new project.
     * On error, loading is dismissed before handleError runs.
     */
    private void copyProjectAs(String name) {
        if (TextUtils.isEmpty(name)) {
            getView().showPopup(R.string.form_name_is_empty);
            return;
        }

        Disposable disposable =
                repository
                .copyProject(getSelectedProject().project_id, name)
                .doOnSubscribe(this::showCopyProgress)
                .doOnSuccess(this::closeCopyDialog)
                .doOnSuccess(this::hideCopyProgress)
                .doOnError(this::onCopyError)
                .subscribe(this::onProjectCopySuccess, this::handleError);

        disposables.add(disposable);
    }

    /**
     * Removes every selected item, projects and folders alike. The flag only chooses the success
     * message in onDeleteResult.
     */
    private void deleteOrMoveProjects(boolean move) {

        Disposable disposable = repository
                .removeItems(selectedItems)
                .doOnSubscribe(this::showDeleteProgress)
                .doFinally(getView()::dismissLoading)
                .subscribe((ResponseStatus deletionResult) -> {
                    onDeleteResult(move, deletionResult);
                }, this::handleError);
        disposables.add(disposable);
    }

    /**
     * For example, a selection [Folder, Project] throws ClassCastException here, and an empty
     * selection throws IndexOutOfBoundsException.
     */
    private Project getSelectedProject() {
        return (Project)selectedItems.get(0);
    }

    private Map<String, ManagedAction> createActionMap() {
        Map<String, ManagedAction> actionMap = new HashMap<>();
        actionMap.put("COPY", this::copyProject);
        actionMap.put("RENAME", this::openRenameScreen);
        actionMap.put("DELETE", this::deleteProject);
        actionMap.put("CLEAR", this::clearProject);
        actionMap.put("ADD_EMPTY_PAGES", this::onAddEmptyPagesAction);
        actionMap.put("MOVE", this::moveProject);
        actionMap.put("MARK_AS_TEMPLATE", this::markAsTemplate);
        actionMap.put("CONTACT_WITH_SENDER", this::contactSender);
        actionMap.put("TAG", this::tagProject);
        return actionMap;
    }

    private void showAddPagesProgress(Disposable __) {
        getView().showLoading();
    }

    private void onAddEmptyPagesResult(boolean isNewDesign, AddEmptyPagesResponse response) {
        if (response.result) {
            getView().checkMultiSelect();
            getView().openProject(getSelectedProject());
        } else {
            if (isNewDesign) {
                DialogUtils.showMessage((Activity)getView(), null, "Error", 0, null);
            } else {
                getView().showResultDialog(false, "Error");
            }
        }
    }

    private void showAddEmptyPagesDialog(PermissionResponse permissionResponse) {
        getView().showPermissionRequest(permissionResponse, R.string.add_empty_pages);
    }

    /**
     * A null selectedItem keeps the current selection. An unknown id does nothing and is not
     * logged. A known id is logged under managed_actions before its action runs.
     */
    public void runAction(String actionId, Project selectedItem) {

        if (selectedItem != null) {
            setSelectedItem(selectedItem);
        }

        ManagedAction action = actionHandlers.get(actionId);
        if (action != null) {
            analytics.logItemSelection("managed_actions", actionId);
            action.run();
        }
    }

    /**
     * Routes a dialog's answer by its id, and ids not listed are ignored. Each case casts the
     * value, so each dialog must return the type its case expects: a String for 1, 9 and 7, and an
     * Integer for 4.
     */
    public void onDialogResult(Object value, int dialogId) {

        switch (dialogId) {
            case 1:
                renameProject(value != null ? (String)value : null);
                break;
            case 9:
                duplicateWithName(value != null ? (String)value : "Empty name");
                break;
            case 7:
                copyProjectAs(value != null ? (String)value : "Empty name");
                break;
            case 4:
                addEmptyPages((Integer)value);
                break;
            case 3:
                requestMarkAsTemplate();
                break;
            case ErrorDialogFragment.ERROR_DIALOG_ID:
                getView().handleErrorDialogOkButton();
                break;
            case 10:
            case 11:
                deleteOrMoveProjects(true);
                break;
            case 2:
                deleteOrMoveProjects(false);
                break;
            case DialogFactory.ID_DOCUMENT_IS_PROTECTED_DIALOG:
                onPasswordEntered(value);
                break;
            case DialogFactory.ID_SEND_OPERATIONS:
                getView().sendUnconfirmedOperations();
                break;
            case DialogFactory.ID_CONTACT_SUPPORT:
            case DialogFactory.ID_CONTACT_SUPPORT_FINALIZE:
                getView().openEmailForSupport();
                break;
            case DialogFactory.ID_GOTO_SETTINGS:
                getView().goToSettings();
                break;
            case 136:
                // Any value other than a Bundle is passed on as null.
                getView().continuePaymentAction(value instanceof Bundle ? (Bundle)value : null);
                break;
        }
    }

    /**
     * Adds to the selection rather than replacing it, putting all projects before all folders. A
     * saved selection [Folder A, Project B] therefore comes back as [B, A]. A null state or
     * missing keys add nothing.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        String projectsJson = savedInstanceState.getString("PROJECTS");
        String foldersJson = savedInstanceState.getString("FOLDERS");

        if (!TextUtils.isEmpty(projectsJson)) {
            Project[] items = new Gson().fromJson(projectsJson, Project[].class);
            selectedItems.addAll(Arrays.asList(items));
        }

        if (!TextUtils.isEmpty(foldersJson)) {
            Folder[] items = new Gson().fromJson(foldersJson, Folder[].class);
            selectedItems.addAll(Arrays.asList(items));
        }
    }

    public void runSelectedAction(String actionId) {
        runAction(actionId, null);
    }

    /**
     * An empty selection writes nothing, which restoreState reads as no saved selection. Otherwise
     * items are split by isFolder into a Project array and a Folder array, stored as JSON under
     * PROJECTS and FOLDERS.
     */
    public void saveState(Bundle outState) {
        if (selectedItems.size() != 0) {

            Gson gson = new Gson();

            List<Project> projects = new ArrayList<>();
            List<Folder> folders = new ArrayList<>();

            for (IMultiSelectItem item : selectedItems) {
                if (item.isFolder()) {
                    folders.add((Folder)item);
                } else {
                    projects.add((Project)item);
                }
            }

            Project[] projectsArray = new Project[projects.size()];
            projects.toArray(projectsArray);

            Folder[] foldersArray = new Folder[folders.size()];
            folders.toArray(foldersArray);

            outState.putString("PROJECTS", gson.toJson(projectsArray));
            outState.putString("FOLDERS", gson.toJson(foldersArray));
        }
    }

    /**
     * Needs a non-empty list. If the first item is a folder, that folder opens and the selection
     * is left unchanged. Otherwise the whole list becomes the selection and the rename screen
     * opens.
     */
    public void onItemsSelected(List<IMultiSelectItem> selectedItems) {
        if (selectedItems.get(0).isFolder()) {
            getView().openFolder((Folder)selectedItems.get(0));
        } else {
            setSelectedItems(selectedItems);
            openRenameScreen();
        }
    }

    /**
     * A null item leaves the selection unchanged, and any other item replaces it with a one-item
     * selection.
     */
    public void setSelectedItem(IMultiSelectItem item) {
        if (item == null) {
            return;
        }

        selectedItems.clear();
        selectedItems.add(item);
    }

    /**
     * httpCode is not used, and every error is shown as a failed result dialog with the message.
     */
    @Override
    public void showError(Integer httpCode, String message) {
        getView().showResultDialog(false, message);
    }

    /**
     * Copies the given items into the presenter's own list, so later changes to the argument list
     * do not change the selection.
     */
    public void setSelectedItems(List<IMultiSelectItem> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    /**
     * The old design shows a rename dialog. The new design opens the simple-action screen in
     * rename mode, prefilled with the project's current filename, under request code 2227.
     */
    public void openRenameScreen() {
        if (!AppUtils.hasNewDesign(DrataVoApplication.getAppContext())) {
            getView().showRenameDialog(getSelectedProject());
        } else {
            Intent intent = AppUtils.createActivityIntent((Context) getView(), ProjectSimpleActionActivityNewDesign.class);
            intent.putExtra("key_project_id", getSelectedProject().project_id);
            intent.putExtra("INITIAL_VALUE_KEY", getSelectedProject().filename);
            intent.putExtra("ACTION_TYPE_KEY", ProjectActionType.PROJECT_RENAME);
            ((Activity)getView()).startActivityForResult(intent, 2227);
        }
    }

    /**
     * Zero pages only shows a warning, as a message in the new design or a custom dialog in the
     * old one. Any other count is sent to the repository with the selected project's item id.
     */
    public void addEmptyPages(Integer numberOfPages) {

        // Read once here and captured by the result handler, so the error path uses the value from
        // when the request started.
        boolean isNewDesign = AppUtils.hasNewDesign(DrataVoApplication.getAppContext());

        if (numberOfPages == 0) {
            if (isNewDesign) {
                String message = getStringOrEmpty(R.string.warning_toast_edittext_empty);
                DialogUtils.showMessage((Activity)getView(), null, message, 0, null);
            } else {
                getView().showCustomDialog(R.string.warning_toast_edittext_empty);
            }
            return;
        }

        Disposable disposable = repository.addEmptyPages(getSelectedProject().getItemId(), numberOfPages)
                .doOnSubscribe(this::showAddPagesProgress)
                .doFinally(getView()::dismissLoading)
                .subscribe(response -> onAddEmptyPagesResult(isNewDesign, response), this::handleError);

        disposables.add(disposable);
    }

    /**
     * Replaces the selection with the list, then starts the copy flow on its first item.
     */
    public void setSelectedItemsFromList(List<IMultiSelectItem> items) {
        setSelectedItems(items);
        copyProject();
    }

    /**
     * The list must be an ArrayList, because it is cast to one for showDeleteDialog.
     */
    public void onMultiSelectTriggered(List<IMultiSelectItem> items) {
        setSelectedItems(items);
        getView().showDeleteDialog((ArrayList<IMultiSelectItem>)items);
    }

    /**
     * Returns a new list on each call, holding the selection's projects in their order with
     * folders dropped.
     */
    public List<Project> getProjectsOnly() {
        List<Project> projects = new ArrayList<>();
        for (IMultiSelectItem item : selectedItems) {
            if (item.isFolder()) {
                continue;
            }

            projects.add((Project)item);
        }

        return projects;
    }
}
