/*
 * Drives the filled-forms screen: it loads the list, and on user actions it downloads, exports,
 * saves to box or deletes the selected forms through appDataManager. A loading indicator stays up
 * for the life of each request. Download and export first go through the storage-permission
 * handler and then ask the server for the embed permission on the project. Only when that is
 * allowed does the file request run; a refusal becomes a PermissionException that handleThrowable
 * turns into a dialog. Every subscription goes into compositeDisposable, and each action reads the
 * project id from the first selected form, so the list must not be empty.
 */
package com.dratavo.mydocs.presenters;

import android.Manifest;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.exceptions.BadResponseException;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dratavo.mydocs.view.FilledFormsView;
import com.dalreza.download_manager.FileDoesNotDownloadException;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FilledFormsPresenter extends CheckPermissionPresenter<FilledFormsView> {

    /**
     * Permission key sent, with the project id, to the server-side check that must allow a
     * download or export.
     */
    private static final String PERMISSION_L2F3_MYFORMS_EMBED = "L2F3_MYFORMS_EMBED";

    public FilledFormsPresenter() {
        // Dependencies are injected through the application-wide component when the presenter is
        // built.
        DrataVoApplication.appComponent.inject(this);
    }

    public void onCreateView(String projectId) {
        // -777777 is the folder id under which the filled forms sort order is stored
        SortListBuilder.SortOrder filledFormsSortingOrder = SortListBuilder.getSortOrderForFolder(-777777L);
        // The stored sort name is sent with the request so the list arrives already ordered;
        // doFinally hides the loader on success, on error and on disposal alike.
        Disposable disposable = appDataManager.getFilledForms(projectId, filledFormsSortingOrder.sortName)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(getView()::showFilledForms, this::processError);
        compositeDisposable.add(disposable);
    }

    public void onDownloadClick(List<FilledFormsResponse.Data.DataInner> filledForms, PermissionRequestHandler permissionRequestHandler, String projectName) {
        // The first callback shows the settings dialog with the storage-permission text and the
        // second does the actual work; the handler decides which one runs.
        permissionRequestHandler.requestPermission(
                () -> getView().showGoToSettingsDialog(DrataVoApplication.getAppContext().getString(R.string.external_storage_permission)),
                () -> {
                    // The project id comes from the first form only, so all selected forms are
                    // treated as one project; an empty list throws IndexOutOfBoundsException here.
                    Disposable disposable = getCheckPermissionObservable(PERMISSION_L2F3_MYFORMS_EMBED, String.valueOf(filledForms.get(0).parent_project_id))
                            .flatMapSingle(r -> {
                                // A refusal is turned into an error Single so it skips the success
                                // branch and reaches handleThrowable with its PermissionResponse
                                // attached.
                                if (r.isAllowed()) {
                                    // Only the first form feeds the name, even when several are
                                    // selected.
                                    String fileName = buildFilledFormsFileName(filledForms.get(0), projectName);
                                    return appDataManager.downloadFilledForms(String.valueOf(filledForms.get(0).parent_project_id), fileName, getIds(filledForms));
                                } else {
                                    return Single.error(new PermissionException(r));
                                }
                            })
                            .doOnSubscribe(subscription -> getView().showLoading())
                            .doFinally(getView()::dismissLoading)
                            .subscribe(
                                    f -> {
                                        // On success the multi-select mode is closed, the view is
                                        // told the document is ready and the list is refreshed.
                                        getView().checkMultiSelect();
                                        getView().onDocumentLoaded();
                                        getView().updateForms();
                                    },
                                    throwable -> handleThrowable(throwable, R.string.download)
                            );
                    compositeDisposable.add(disposable);
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
        );
    }

    public void onSaveToMyBoxClick(List<FilledFormsResponse.Data.DataInner> filledForms) {
        Disposable disposable = appDataManager.saveFilledFormsToMyBox(String.valueOf(filledForms.get(0).parent_project_id), getIds(filledForms))
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(
                        r -> {
                            getView().checkMultiSelect();
                            getView().onSavedToMyBox("", r.message);
                            getView().updateForms();
                        },
                        this::processError
                );
        compositeDisposable.add(disposable);
    }

    public void onExportClick(List<FilledFormsResponse.Data.DataInner> filledForms, PermissionRequestHandler permissionRequestHandler, String projectName) {
        permissionRequestHandler.requestPermission(
                () -> getView().showGoToSettingsDialog(DrataVoApplication.getAppContext().getString(R.string.external_storage_permission)),
                () -> {
                    // Same flow as the download, but it calls exportFilledForms and later passes
                    // R.string.export so a permission retry is labelled as an export.
                    Disposable disposable = getCheckPermissionObservable(PERMISSION_L2F3_MYFORMS_EMBED, String.valueOf(filledForms.get(0).parent_project_id))
                            .flatMapSingle(r -> {
                                if (r.isAllowed()) {
                                    String fileName = buildFilledFormsFileName(filledForms.get(0), projectName);
                                    return appDataManager.exportFilledForms(String.valueOf(filledForms.get(0).parent_project_id), fileName, getIds(filledForms));
                                } else {
                                    return Single.error(new PermissionException(r));
                                }
                            })
                            .doOnSubscribe(subscription -> getView().showLoading())
                            .doFinally(() -> getView().dismissLoading())
                            .subscribe(
                                    f -> {
                                        getView().checkMultiSelect();
                                        getView().onDocumentLoaded();
                                        getView().updateForms();
                                    },
                                    throwable -> handleThrowable(throwable, R.string.export)
                            );
                    compositeDisposable.add(disposable);
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
        );
    }

    /**
     * Joins project name, form email and form id with underscores and adds no extension; for
     * example "Survey", "user" and 42 give "Survey_user_42".
     */
    private String buildFilledFormsFileName(FilledFormsResponse.Data.DataInner filledForm, String projectName) {
        return new StringBuilder(projectName)
                .append("_")
                .append(filledForm.email)
                .append("_")
                .append(filledForm.id)
                .toString();
    }

    private void handleThrowable(Throwable throwable, int resId) {
        // A permission refusal gets its own dialog, server and download failures share one generic
        // message, and anything else falls back to processError.
        if (throwable instanceof PermissionException) {
            PermissionResponse permissionResponse = ((PermissionException) throwable).getPermissionResponse();
            // The OK action is set before the dialog is shown, so pressing OK hands the response
            // and the action label (download or export) back to the view.
            getView().setErrorDialogOkButtonAction(() -> getView().handlePermissionResponse(permissionResponse, resId));
            getView().showNoPermissionDialog(permissionResponse);
        } else if (throwable instanceof BadResponseException || throwable instanceof FileDoesNotDownloadException) {
            getView().showCustomDialog(R.string.social_login_error);
        } else {
            processError(throwable);
        }
    }

    public void onDeleteClick(List<FilledFormsResponse.Data.DataInner> filledForms) {
        // -777777 is the folder id under which the filled forms sort order is stored
        SortListBuilder.SortOrder filledFormsSortingOrder = SortListBuilder.getSortOrderForFolder(-777777L);
        // The delete request carries the sort name, and its result replaces the shown list
        // directly, so no separate reload follows.
        Disposable disposable = appDataManager.deleteFilledForms(filledForms.get(0).parent_project_id, getIds(filledForms), filledFormsSortingOrder.sortName)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(
                        r -> {
                            getView().checkMultiSelect();
                            getView().showFilledForms(r);
                        }, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * Ids are converted to strings in list order; an empty list gives an empty array.
     */
    private String[] getIds(List<FilledFormsResponse.Data.DataInner> filledForms) {
        String[] filledFormsIds = new String[filledForms.size()];
        for (int i = 0; i < filledForms.size(); i++) {
            filledFormsIds[i] = String.valueOf(filledForms.get(i).id);
        }
        return filledFormsIds;
    }
}
