/*
 * Handles the folder menu: onClickButton remembers the chosen folder and opens the dialog or flow
 * for the label, and the dialog result comes back through onDialogClick, which renames or deletes
 * that remembered folder. onClickButton therefore has to run before onDialogClick, because folder
 * is null until then. Sharing is gated by a server permission check, and auth errors cancel
 * pending requests and open the login screen.
 */
package com.dratavo.mydocs.presenters;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.view.FoldersView;
import com.dalreza.data.AppDataManager;
import com.dalreza.network.AuthError;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FoldersPresenter extends CheckPermissionPresenter<FoldersView> {
    private static final String PERMISSION_SHARE = "SHARE_FOLDER";

    @Inject
    protected AppDataManager dataManager;
    /**
     * Set by onClickButton and read later by renameFolder and deleteFolder.
     */
    private Folder folder;

    public FoldersPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    /**
     * The folder is stored before the label is matched, so it is kept even when the label is
     * unknown and nothing else happens.
     */
    public void onClickButton(String label, Folder folder) {
        this.folder = folder;
        // Labels are compared exactly, case included.
        if (label.equals("RENAME")) {
            getView().showRenameFolderDialog(folder);
        } else if (label.equals("DELETE")) {
            getView().showDeleteFolderDialog(folder, false);
        } else if (label.equals("EDIT_SMART_FOLDER_KEY")) {
            getView().showSmartFolderActivity(folder);
        } else if (label.equals("DELETE_SMART_FOLDER_KEY")) {
            getView().showDeleteFolderDialog(folder, true);
        } else if (label.equals("SHARE")) {
            checkSharePermissions(folder.id);
        } else if (label.equals("SHARE_SETTINGS")) {
            getView().startShareStatusFlow(folder.id, 1);
        }
    }

    public void checkSharePermissions(long folderId) {
        // When allowed, the share flow starts as a plain (not settings) share; otherwise the
        // no-permission dialog is shown, with an OK action that passes the share label back to the
        // view.
        Disposable disposable = getCheckPermissionObservable(PERMISSION_SHARE, String.valueOf(folderId))
                .subscribe(
                        r -> {
                            if (r.isAllowed()) {
                                getView().startShareFlow(folderId, false);
                            } else {
                                getView().setErrorDialogOkButtonAction(() -> getView().handlePermissionResponse(r, R.string.form_action_fragment_button_share));
                                getView().showNoPermissionDialog(r);
                            }
                        }, this::processError
                );
        compositeDisposable.add(disposable);
    }

    // dialog code 5 renames the folder, 6 deletes it
    public boolean onDialogClick(Object object, int dialogCode) {
        // Returns true when the code was handled here, so the caller can deal with any other code
        // itself; for code 5 the object must be a String, or the cast throws ClassCastException.
        if (dialogCode == 5) {
            renameFolder((String) object);
            return true;
        } else if (dialogCode == 6) {
            deleteFolder();
            return true;
        } else {
            return false;
        }
    }

    private void deleteFolder() {
        Disposable disposable = dataManager.deleteFolder(folder.id)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(
                        f -> getView().onDeletingFolderSuccessful(folder),
                        this::processError
                );
        compositeDisposable.add(disposable);
    }

    private void renameFolder(String name) {
        // An empty name shows a message and sends no request; a name of only spaces passes this
        // check.
        if (name.length() == 0) {
            getView().showCustomDialog(R.string.dialog_factory_rename_message);
        } else {
            Disposable disposable = dataManager.renameFolder(folder.id, name)
                    .doOnSubscribe(subscription -> getView().showLoading())
                    .doFinally(() -> getView().dismissLoading())
                    .subscribe(() -> {
                                getView().checkMultiSelect();
                                getView().onRenamingFolderSuccessful(folder);
                            }
                            , this::processError
                    );
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void processError(Throwable throwable) {
        // On an auth error every request still running in this presenter is disposed and the
        // loader is hidden before login opens; other errors use the base handling.
        if (throwable instanceof AuthError) {
            compositeDisposable.clear();
            getView().dismissLoading();
            getView().showLoginActivity();
        } else {
            super.processError(throwable);
        }
    }
}
