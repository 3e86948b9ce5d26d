/*
 * Handles folder menu actions for a folder screen: each action type maps to a dialog or a request,
 * the chosen folder is kept for the dialog results that follow, and rename, removal and
 * share-permission calls go through MyDocsRepository and PermissionPresenter. onFolderAction must
 * run before onDialogAction, because both the rename and the removal read the stored folder. An
 * UnauthorizedException disposes pending calls and reports the lost session to the view; other
 * errors go to the base handler.
 */
package app.mydocs.presenter;

import app.api.UnauthorizedException;
import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.PermissionResponse;
import app.views.contracts.FolderView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FolderPresenter extends PermissionPresenter<FolderView> {

    @Inject
    protected MyDocsRepository api;

    /**
     * Set by onFolderAction, even for types that do nothing, and read by the later dialog and
     * request callbacks.
     */
    private Folder folder;

    public FolderPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    /**
     * The match is exact and case-sensitive; an unknown type only stores the folder, and a null
     * type throws.
     */
    public void onFolderAction(String type, Folder folder) {
        this.folder = folder;

        if (type.equals("RENAME")) {
            getView().showRenameDialog(folder);
        } else if (type.equals("DELETE")) {
            getView().showDeleteDialog(folder, false);
        } else if (type.equals("EDIT_SMART_FOLDER_KEY") ) {
            getView().showEditSmartFolderDialog(folder);
        } else if (type.equals("DELETE_SMART_FOLDER_KEY") ) {
            getView().showDeleteDialog(folder, true);
        } else if (type.equals("SHARE")) {
            requestShare(folder.id);
        } else if (type.equals("SHARE_SETTINGS")) {
            getView().openShareSettings(folder.id, 1);
        }
    }

    // Request code 5 comes from the rename dialog, 6 from the delete dialog.
    public boolean onDialogAction(Object dialogResult, int requestCode) {
        if (requestCode == 5) {

            // The rename dialog's result must be a String.
            renameFolder((String) dialogResult);
            return true;

        } else if (requestCode == 6) {

            // The delete dialog's result is not read; the removal request runs for the stored
            // folder.
            fetchFolderStatus();
            return true;
        }

        return false;
    }

    private void renameFolder(String folderName) {
        // Only the empty string is rejected, with a message and no request.
        if (folderName.length() == 0) {
            getView().showCustomDialog(R.string.dialog_factory_rename_message);
        } else {
            // On success the dialog closes and the view gets the stored folder object.
            Disposable status = api.updateSignature(folder
                    .id, folderName)

                    .doOnSubscribe(this::showRenameLoading)
                    .doFinally(this::hideRenameLoading)
                    .subscribe(this::onRenameSuccess, this::handleError);

            disposables.add(status);
        }
    }

    private void onRenameSuccess() {
        getView().hideRenameDialog();
        getView().onFolderRenamed(folder);
    }

    private void hideRenameLoading() {
        getView().dismissLoading();
    }

    private void showRenameLoading(Disposable d) {
        getView().showLoading();
    }

    private void fetchFolderStatus() {
        // On success the view receives the stored folder, not the returned status.
        Disposable status = api.removeProjectById(folder.id)

                .doOnSubscribe(this::showLoadingForStatus)
                .doFinally(this::hideLoadingForStatus)
                .subscribe(this::onFolderStatusLoaded, this::handleError);

        disposables.add(status);
    }

    private void onFolderStatusLoaded(ResponseStatus status) {
        getView().showFolderInfo(folder);
    }

    private void hideLoadingForStatus() {
        getView().dismissLoading();
    }

    private void showLoadingForStatus(Disposable d) {
        getView().showLoading();
    }

    /**
     * The folder id is sent as text with the "SHARE_FOLDER" action; an allowed result opens the
     * folder, otherwise the view gets a retry action that shows the permission dialog.
     */
    public void requestShare(long id) {
        Disposable permission = requestPermission("SHARE_FOLDER", String.valueOf(id))
                .subscribe((result) -> handleShareResponse(id, result), this::handleError);
        disposables.add(permission);
    }

    private void handleShareResponse(long id, PermissionResponse result) {
        if (result.isAllowed()) {
            getView().openFolder(id, false);
        } else {
            getView().setRetryAction(() -> showShareDialog(result));
            getView().showPermissionError(result);
        }
    }

    private void showShareDialog(PermissionResponse result) {
        getView().showPermissionDialog(result, R.string.form_action_fragment_button_share);
    }

    @Override
    public void handleError(Throwable e) {
        if (e instanceof UnauthorizedException) {
            // Pending requests held in disposables are cancelled before loading is dismissed and
            // the view is told.
            disposables.dispose();
            getView().dismissLoading();
            getView().onUnauthorized();
        } else super.handleError(e);
    }

}
