/*
 * Opens documents for the user after checking what they are allowed to do with them. Entry points
 * upload a local file, fetch a project by form id, clone a form, or follow a routing container,
 * and each ends in initProjectRx. initProjectRx asks for VIEW or FILL permission and either routes
 * to the editor or reacts to the refusal (PIN dialog, web page, message). Uploads poll the project
 * info, through ProjectInfoRetryFunction, until the server reports a final status. Most
 * subscriptions go into the shared compositeDisposable, which is cleared on an auth error. The
 * permission check instead lives in its own field.
 */
package com.dratavo.mydocs.activity;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.fragment.app.FragmentActivity;

import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.exceptions.BadResponseException;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dratavo.mydocs.presenters.CheckPermissionPresenter;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.RouterContainer;
import com.dalreza.network.AuthError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;

public class ProjectActionPresenter extends CheckPermissionPresenter<ProjectActionListView> {
    /**
     * Permission names sent to the permission check; viewOnly selects VIEW, otherwise FILL is
     * requested.
     */
    private static final String PERMISSION_VIEW = "VIEW";
    public static final String PERMISSION_FILL = "FILL";

    /**
     * Kept from openProject so that the no-argument uploadAndOpenFile() can later read the
     * document URL and folder id.
     */
    private RouterContainer routerContainer;
    /**
     * The current permission-check subscription, held apart from compositeDisposable so a new
     * check can cancel only the previous one.
     */
    private Disposable subscribe;

    /**
     * Checks permission for one project and, if allowed, opens the editor with the logged-in
     * user's id. A refusal is turned into a PermissionException so the error handler can show the
     * matching UI. The pin is passed on to the check for locked projects.
     */
    public void initProjectRx(boolean viewOnly, String projectId, String systemId,
                              int requestCode, String pin) {

        Log.e("ATTACHED", "initProjectRx");
        // Disposing the previous check first means only the latest request can route to the editor
        // or show dialogs.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }

        // Loading is shown when the check starts and hidden in doFinally, so it is dismissed on
        // success, error and disposal alike.
        subscribe = getCheckPermissionObservable(
                viewOnly ? PERMISSION_VIEW : PERMISSION_FILL, projectId, pin)
                .doOnSubscribe(s -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .map(response -> {
                    // Throwing inside map turns a refusal into an error, so the success branch
                    // only ever receives true.
                    if (!response.isAllowed()) {
                        throw new PermissionException(response);
                    }
                    return true;
                }).subscribe(isAllowed -> {
                    if (isAllowed) {
                        final LoginResponse data = appDataManager.getLoginResponse();
                        getView().routeToEditor(projectId, data.userId, systemId, requestCode);
                    }
                }, throwable -> {
                    // For a PermissionException, processPermissionsError always returns true, so
                    // the error is fully handled there. Every other error falls through to
                    // processError.
                    if (throwable instanceof PermissionException
                            && (processPermissionsError(throwable, viewOnly, projectId, systemId, requestCode, pin)
                            || throwable.getCause() == null || throwable.getCause().getMessage() == null)) {
                        return;
                    }

                    processError(throwable);
                });
    }

    /**
     * Turns a refused permission into UI. A locked project gets the PIN dialog. Otherwise a valid
     * web URL in the response is opened and a non-empty message is shown; both can happen for one
     * response. Returns false only when the throwable is not a PermissionException.
     */
    private boolean processPermissionsError(Throwable throwable, boolean viewOnly, String projectId,
                                            String systemId, int requestCode, String pin) {
        PermissionException exception = throwable instanceof
                PermissionException ? (PermissionException) throwable : null;
        if (exception != null) {
            // A PermissionException without a response is treated as handled, with nothing shown.
            if (exception.getPermissionResponse() == null) {
                return true;
            }
            if (exception.getPermissionResponse().isLocked()) {
                getView().showPinDialog(viewOnly, projectId, systemId);
            } else {
                // The location must be non-empty and match Android's WEB_URL pattern before a
                // browser view is launched; anything else is ignored.
                if (!TextUtils.isEmpty(exception.getPermissionResponse().location) &&
                        Patterns.WEB_URL.matcher(exception.getPermissionResponse().location).matches()) {
                    getView().launchWebSite(exception.getPermissionResponse().location,
                            exception.getPermissionResponse().locationTitle);
                }

                if (!TextUtils.isEmpty(exception.getPermissionResponse().message)) {
                    getView().showCustomDialog(exception.getPermissionResponse().message);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void processError(Throwable error) {
        // An auth error cancels all pending work in compositeDisposable and sends the user to
        // login; connection errors only show a socket message.
        if (error instanceof AuthError) {
            compositeDisposable.clear();
            getView().dismissLoading();
            getView().showLoginActivity();
        } else if (error instanceof ConnectException || error instanceof UnknownHostException) {
            getView().showCustomDialog(R.string.socket_connection_error);
        } else {
            // Other errors drop any pending import data before the base class reports them.
            getView().clearImportData();
            super.processError(error);
        }
    }

    /**
     * Uploads a local file into a folder, waits until the server finishes processing it, caches
     * the loaded project in the session, and then opens it in fill mode. An empty path does
     * nothing.
     */
    public void uploadAndOpenFile(final String url, final String id, Long folderId) {
        if (TextUtils.isEmpty(url)) return;
        File fileName = new File(url);

        // The limit is 25 * 1024 * 1024 = 26,214,400 bytes; a file of exactly that size is still
        // uploaded. A missing file has length 0 and passes this check.
        if (fileName.length() > 25 * 1024 * 1024) {
            getView().showCustomDialog(R.string.file_size_limit);
            return;
        }

        // A null folder id is sent as 0.
        if (folderId == null) {
            folderId = 0L;
        }

        // The project info is zipped with the fully loaded project so both reach the next step.
        // The folder id comes back as a string and is parsed with Long.parseLong, so a non-numeric
        // value ends in processError.
        final Disposable disposable = appDataManager.uploadFile(fileName, folderId, id)
                .toObservable()
                .flatMap(uploadResponse -> getProjectInfoWithRetry(uploadResponse.id))
                .flatMap(projectResponse -> Observable.zip(
                        Observable.just(projectResponse),
                        appDataManager.loadProject(projectResponse.project.id,
                                Long.parseLong(projectResponse.project.folderid))
                                .toObservable(), ContainerSecond::new))
                .map(projectResponse -> {
                    // The loaded project is stored as the session's current project before the
                    // editor is opened, so it is available when routing happens.
                    MyDocsSession.getInstance().setCurrentProject(
                            projectResponse.getSecond());
                    return projectResponse.getFirst();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> getView().showLoading())
                .doFinally(() -> {
                    // Runs on success and on error, so the list is refreshed even when the upload
                    // fails.
                    getView().dismissLoading();
                    getView().updateData();
                })
                .subscribe(response -> {
                    getView().clearImportData();
                    // The new project id is used as both project id and system id, and the file is
                    // opened in fill mode.
                    initProjectRx(false, response.project.id, response.project.id,
                            200, null);
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Re-fetches project info until its status is FINISHED, ERROR or PROTECTED. Any other status
     * becomes a BadResponseException carrying the raw status, which retryWhen hands to
     * ProjectInfoRetryFunction to wait and resubscribe.
     */
    private Observable<ProjectInfoResponse> getProjectInfoWithRetry(String projectId) {
        return appDataManager.getProjectInfo(projectId).toObservable()
                .flatMap(response -> {
                    // A non-numeric status throws NumberFormatException; that is not a
                    // BadResponseException, so it ends the chain instead of being retried.
                    final int status = Integer.parseInt(response.project.status);
                    if (status == ProjectInfoResponse.ProjectStatus.STATE_FINISHED.status
                            || status == ProjectInfoResponse.ProjectStatus.STATE_ERROR.status
                            || status == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status) {
                        return Observable.just(response);
                    }
                    return Observable.error(new BadResponseException(response.project.status));
                }).retryWhen(errors -> errors.flatMap(new ProjectInfoRetryFunction(this)));
    }

    /**
     * Resolves a form id to a project id on the server and opens that project in fill mode, again
     * using the same id as system id.
     */
    public void uploadByFormId(String formId) {
        final Disposable disposable = appDataManager.getProjectByFormId(formId)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(projectId -> {
                    getView().clearImportData();
                    initProjectRx(false, projectId, String.valueOf(projectId), 200, null);
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Dispatches on how the app was opened. URI openings first ask the view to check storage
     * permissions; form-id openings load by form id; push openings branch on the folder id. Other
     * opening types and a null container do nothing.
     */
    public void openProject(RouterContainer routerContainer, final FragmentActivity activity) {
        if (routerContainer == null) {
            return;
        }
        this.routerContainer = routerContainer;
        if (routerContainer.getOpeningType() == LoginDataContainer.OpeningType.TYPE_URI) {
            getView().checkStoragePermissions();
        } else if (routerContainer.getOpeningType() == LoginDataContainer.OpeningType.TYPE_FORM_ID) {
            uploadByFormId(routerContainer.getDocumentId());
        } else if (routerContainer.getOpeningType() == LoginDataContainer.OpeningType.TYPE_PUSH) {
            // Folder -2: the project and the -2 folder structure are loaded together. A project
            // whose attr_template is "1" shows that folder's projects on the activity; any other
            // goes through the auth flow. The activity must be an
            // AbstractFragmentActivityWithProgress or the cast fails.
            if (routerContainer.getFolderId() == -2) {
                final Disposable disposable = appDataManager.loadProject(routerContainer.getDocumentId(),
                        routerContainer.getFolderId())
                        .zipWith(appDataManager.getFoldersStructure(-2L), ContainerSecond::new)
                        .doOnSubscribe(disposable1 -> getView().showLoading())
                        .doFinally(this::dismissLoading)
                        .subscribe(container -> {
                            if ("1".equals(container.getFirst().attr_template)) {
                                ((AbstractFragmentActivityWithProgress) activity).
                                        showProjects(container.getSecond().
                                                getFolder(-2));
                            } else {
                                getView().openProjectAuthFlow(container.getFirst());
                            }
                        }, this::processError);
                compositeDisposable.add(disposable);
            } else if (routerContainer.getFolderId() == -17) {
                // Folder -17 with documents to select: only the folder structure is loaded, made
                // the session's current folder, and the selection is shown.
                if (routerContainer.getDocumentsForSelection() != null) {
                    final Disposable disposable = appDataManager.getFoldersStructure(-17L)
                            .doOnSubscribe(disposable1 -> getView().showLoading())
                            .doFinally(this::dismissLoading)
                            .subscribe(folderStructure -> {
                                MyDocsSession.getInstance().setCurrentFolder(
                                        folderStructure.getFolder(-17));
                                getView().showFilledFormWithSelection(routerContainer.getDocumentsForSelection());
                            }, this::processError);
                    compositeDisposable.add(disposable);
                } else {
                    // Folder -17 without a selection: the project and folder are loaded together,
                    // the folder becomes current, and the activity shows that project's filled
                    // forms.
                    final Disposable disposable = appDataManager.loadProject(routerContainer.getDocumentId(),
                            routerContainer.getFolderId())
                            .zipWith(appDataManager.getFoldersStructure(-17L), ContainerSecond::new)
                            .doOnSubscribe(disposable1 -> getView().showLoading())
                            .doFinally(this::dismissLoading)
                            .subscribe(containerSecond -> {
                                MyDocsSession.getInstance().setCurrentFolder(
                                        containerSecond.getSecond().getFolder(-17));
                                ((AbstractFragmentActivityWithProgress) activity).showFilledForms(containerSecond.getFirst());
                            }, this::processError);
                    compositeDisposable.add(disposable);
                }
            } else {
                final Disposable disposable = appDataManager.loadProject(routerContainer.getDocumentId(),
                        routerContainer.getFolderId())
                        .doOnSubscribe(disposable1 -> getView().showLoading())
                        .doFinally(this::dismissLoading)
                        .subscribe(p -> {
                            // Example: an s2s project in folder -3 that is not shared with me
                            // skips the auth flow and reaches initProjectRx with viewOnly false.
                            // An s2s project in any other folder, or any shared-with-me project,
                            // goes to the auth flow. A plain project opens view-only.
                            if ((p.isS2s() && routerContainer.getFolderId() !=
                                    -3L) ||
                                p.isSharedWithMe()) {
                                getView().openProjectAuthFlow(p);
                            } else {
                                initProjectRx(!p.isS2s(), p.project_id, p.provideCorrectSysId(),
                                        200, null);
                            }
                        }, this::processError);
                compositeDisposable.add(disposable);
            }
        }
    }

    public void uploadAndOpenFile() {
        // Relies on openProject having stored routerContainer; no explicit id is passed, so the
        // upload uses null for it.
        uploadAndOpenFile(routerContainer.getDocumentUrl(), null, routerContainer.getFolderId());
    }

    /**
     * Clones the given form on the server and opens the resulting project id in fill mode, using
     * it as both project id and system id.
     */
    public void initFormProject(String formId) {
        final Disposable disposable = appDataManager.cloneProject(formId)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(s -> initProjectRx(false, s, s,
                        200, null), this::processError);
        compositeDisposable.add(disposable);
    }
}
