/*
 * Routes the action a user picks for a document project to a handler and runs that handler as an
 * RxJava chain. The constructor builds a map from action keys to handlers. onClick stores the
 * chosen project in a field and then dispatches to the handler for that key. Most handlers first
 * ask the server through getCheckPermissionObservable whether the action is allowed, then tell the
 * view to start a flow or show a denial or payment dialog. Each subscription is added to
 * compositeDisposable, and many chains show loading on subscribe and dismiss it in doFinally. The
 * stored project is saved and restored as JSON across instance state, so handlers that read the
 * field still work after the screen is recreated.
 */
package com.dratavo.mydocs.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.PrintActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectStatusResponse;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.exceptions.AppIsNotInstalledException;
import com.dratavo.mydocs.exceptions.BadResponseException;
import com.dratavo.mydocs.exceptions.CloudException;
import com.dratavo.mydocs.exceptions.FileUploadException;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dratavo.mydocs.view.ActionsView;
import com.dratavo.utils.FileUtils;
import com.dalreza.data.AppDataManager;
import com.dalreza.s2s.model.S2SModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * appDataManager, compositeDisposable, errorHandler, processError, getCheckPermissionObservable,
 * showLoading and dismissLoading are inherited. Every permission request below goes through that
 * inherited observable.
 */
public class ActionsPresenter extends CheckPermissionPresenter<ActionsView> {
    /**
     * Bundle key that tells the payment dialog which permission failed; it is set by the SIGN_NOW
     * error path in exportProjectToSignNow.
     */
    public static final String PERMISSION_KEY = "permissionKey";
    /**
     * Where a permission constant is also a key in actionsMap, the same string selects the handler
     * and is sent to the server as the permission to check.
     */
    public static final String PERMISSION_DALLETRO = "EMBED";
    public static final String PERMISSION_SIGN_NOW = "SIGN_NOW";
    private static final String PERMISSION_MESSANGERS = "messengers";
    public static final String PERMISSION_AUDIT_TRAIL = "AUDIT_TRAIL";
    public static final String PERMISSION_MOVE_TO_MYBOX = "MOVE_TO_MY_DOCS";
    public static final String PERMISSION_ADD_EMPTY_PAGES = "ADD_EMPTY_PAGES";
    /**
     * These four values are compared with ProjectStatusResponse.status while polling. COMPLETED
     * ends polling with a result, DELETED and FAILED end it with an error, and any other status is
     * retried.
     */
    private static final String PROJECT_STATUS_DELETED = "DELETED";
    private static final String PROJECT_STATUS_FAILED = "FAILED";
    private static final String PROJECT_STATUS_UPDATED = "UPDATED";
    private static final String PROJECT_STATUS_COMPLETED = "COMPLETED";
    private static final String PERMISSION_S2S_SETTINGS = "SEND_TO_SIGN_SETTINGS";
    private static final String PERMISSION_S2S = "SEND_TO_SIGN";
    private static final String PERMISSION_PRINT = "PRINT";
    private static final String PERMISSION_EMAIL = "EMAIL";
    private static final String PERMISSION_FAX = "FAX";
    private static final String PERMISSION_PMAIL = "PMAIL";
    private static final String PERMISSION_SAVE_AS = "SAVE_AS";
    private static final String PERMISSION_SMS = "SMS";
    private static final String PERMISSION_VIEW = "VIEW";
    private static final String PERMISSION_SHARE = "SHARE";
    private static final String PERMISSION_ATTACHMENT = "SEND_TO_SIGN_ATTACHMENT";
    private static final String PERMISSION_DALLETRO_RESEND = "DALLETRO_SETTINGS";
    /**
     * Passed to launchWebSite when the caller expects no result back.
     */
    public static final int NO_REQUEST_CODE = -1;
    /**
     * Bundle key under which the current project is stored as JSON in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String TAG_PROJECT = "CURRENT_PROJECT";
    private static final String NEW_S2S_CLONE_STATE = "10";
    /**
     * If the project info returns this cloneState, the S2S settings action opens the web site
     * instead of the in-app status flow.
     */
    private static final String OLD_S2S_CLONE_STATE = "3";
    /**
     * When checkS2SVersion reports this version, send-to-sign starts the in-app flow instead of
     * the web site.
     */
    private static final String NEW_S2S_KEY = "s2o";
    /**
     * Bundle key for the payment plan preselected in the payment dialog; 2 is stored when the
     * server says a premium subscription is needed.
     */
    public static final String SELECTED_PAYMENT_PLAN_KEY = "selected_payment_plan";
    /**
     * Package name checked with isAppInstalled to choose between exporting directly and routing to
     * the store page.
     */
    public static final String SIGN_NOW_PACKAGE_NAME = "com.signnow.android";
    /**
     * Delay in milliseconds between project status polls in getProjectStatusWithRetry.
     */
    public static final long RETRY_DELAY = 500;
    public static final int MAX_RETRY_COUNT = 15;

    /**
     * Filled by the injection call in the constructor, so it is null until that call returns.
     */
    @Inject
    protected GAManager googleAnalitycManager;

    /**
     * Used here only to record editor and export tracking events.
     */
    private DialogActionListPresenter presenter;
    /**
     * Maps each action key to its handler. Keys missing from the map fall through to the
     * "implemented later" dialog in onClick.
     */
    private Map<String, ActionClick> actionsMap;

    /**
     * Project the last action targeted. Many handlers read this field instead of their lambda
     * argument, so it must be set before they run.
     */
    private Project project;

    /**
     * Injection runs first so that googleAnalitycManager and the other injected members are set.
     * The lambdas in the map only read presenter when a click happens, so building the map before
     * creating presenter is fine.
     */
    public ActionsPresenter() {
        DrataVoApplication.appComponent.inject(this);
        actionsMap = getActionsMap();
        presenter = new DialogActionListPresenter();
    }

    /**
     * Builds a new map on each call. Each lambda receives the clicked project and, for
     * ADD_TO_MY_FORMS, an optional list.
     */
    private Map<String, ActionClick> getActionsMap() {
        Map<String, ActionClick> actionsMap = new HashMap<>();

        // FILL and SIGN ignore the lambda arguments: openProject reads the project field, which
        // onClick has already set.
        actionsMap.put("FILL",
                (project, dialogProjects) -> openProject());

        actionsMap.put("SIGN",
                (project, dialogProjects) -> openProject());

        // Opens the project with mode flag true, whereas openEditor passes false.
        actionsMap.put(PERMISSION_VIEW,
                (project, dialogProjects) -> {
                    presenter.trackEventEditor();
                    getView().openProjectInMode(project, true);
                });

        actionsMap.put("CREATE",
                (project, dialogProjects) -> getView().showCopyTemplateDialog(project));

        actionsMap.put(PERMISSION_PRINT,
                (project, dialogProjects) -> {
                    presenter.trackEventExport(1);
                    googleAnalitycManager.eventAction("mydocs_choice","Print");
                    checkPrintPermission(project.project_id);
                });

        actionsMap.put(PERMISSION_EMAIL,
                (project, dialogProjects) -> {
                    presenter.trackEventExport(2);
                    googleAnalitycManager.eventAction("mydocs_choice","Email");
                    checkEmailPermission(project.project_id);
                });

        actionsMap.put(PERMISSION_SMS,
                (project, dialogProjects) -> {
                    // For SMS, PERMISSION_SMS is passed as the package name.
                    // checkLinkToFilePermissions uses that value to recognise SMS and skip the
                    // installed-app check.
                    checkLinkToFilePermissions(project.project_id, PERMISSION_SMS, PERMISSION_SMS, project.fileType);
                    googleAnalitycManager.eventAction("mydocs_choice","SMS");
                });

        actionsMap.put("VIBER",
                (project, dialogProjects) -> {
                    // Messaging actions pass the Android package of the target app. That package
                    // is checked for installation and later receives the link.
                    checkLinkToFilePermissions(project.project_id, "VIBER", "com.viber.voip", project.fileType);
                    googleAnalitycManager.eventAction("mydocs_choice","Viber");
                });

        actionsMap.put("WHATS_APP",
                (project, dialogProjects) -> {
                    checkLinkToFilePermissions(project.project_id, "WHATS_APP", "com.whatsapp", project.fileType);
                    googleAnalitycManager.eventAction("mydocs_choice","Whats app");
                });

        actionsMap.put("MESSENGER",
                (project, dialogProjects) -> {
                    checkLinkToFilePermissions(project.project_id, "MESSENGER", "com.facebook.orca", project.fileType);
                    googleAnalitycManager.eventAction("mydocs_choice","Messenger");
                });

        actionsMap.put(PERMISSION_FAX,
                (project, dialogProjects) -> {
                    presenter.trackEventExport(3);
                    googleAnalitycManager.eventAction("mydocs_choice","Fax");
                    checkFaxPermission(project.project_id);
                });

        actionsMap.put(PERMISSION_SAVE_AS,
                (project, dialogProjects) -> {
                    presenter.trackEventExport(4);
                    googleAnalitycManager.eventAction("mydocs_choice","save_as");
                    // A null formId tells startCloudActivity there is no specific filled form; the
                    // whole project is saved.
                    checkCloudPermissions(project.project_id, project.filename, null);
                });

        actionsMap.put(PERMISSION_SHARE,
                (project, dialogProjects) -> {
                    presenter.trackEventExport(5);
                    googleAnalitycManager.eventAction("mydocs_choice","Share");
                    checkSharePermissions(project.project_id);
                });
        // Shares a template through the same permission check and flow as SHARE; only the
        // analytics label differs.
        actionsMap.put("SHARE_TEMPLATE",
                (project, dialogProjects) -> {
                    presenter.trackEventExport(5);
                    googleAnalitycManager.eventAction("mydocs_choice","Share Template");
                    checkSharePermissions(project.project_id);
                });

        actionsMap.put(PERMISSION_S2S,
                (project, dialogProjects) -> {
                    // Goes through openS2SActivity, which records the export event and runs the
                    // send-to-sign permission check with analytics turned on.
                    checkS2SNextScreen(project.project_id, "myforms");
                    googleAnalitycManager.eventAction("mydocs_choice","SendToSign");
                });

        actionsMap.put(PERMISSION_DALLETRO,
                (project, dialogProjects) -> {
                    presenter.trackEventExport(7);
                    googleAnalitycManager.eventAction("mydocs_choice","DalleTro");
                    checkLinkToFillPermission(false, project.project_id);
                });

        // Only shows a confirmation dialog. The resend request itself is sent by onResendConfirmed
        // once the user confirms.
        actionsMap.put("S2S_RESEND", (project, dialogProjects) ->
                getView().showDialogResendSignToSign());

        actionsMap.put(PERMISSION_MOVE_TO_MYBOX, (project, dialogProjects) ->
                copyToMyBox(project));

        // The keys become "EMAIL_RESEND" and "FAX_RESEND". They run the same permission check as
        // the first send but record no analytics.
        actionsMap.put(PERMISSION_EMAIL + "_RESEND", (project, dialogProjects) ->
                checkEmailPermission(project.project_id));

        actionsMap.put(PERMISSION_FAX + "_RESEND", (project, dialogProjects) ->
                checkFaxPermission(project.project_id));

        // Passing true skips the "LinkToFill Action" analytics call made for a first-time link.
        actionsMap.put(PERMISSION_DALLETRO_RESEND, (project, dialogProjects) ->
                checkLinkToFillPermission(true, project.project_id));

        // Uses the project field instead of the lambda argument, because checkAttachmentPermission
        // takes no parameters.
        actionsMap.put(PERMISSION_ATTACHMENT, (project, dialogProjects) ->
                checkAttachmentPermission());

        actionsMap.put(PERMISSION_SHARE + "_SETTINGS", (project, dialogProjects) -> checkShareSettings(project.project_id));

        // Passing false records no analytics before the S2S settings check.
        actionsMap.put(PERMISSION_S2S_SETTINGS, (project, dialogProjects) -> checkSendToSignStatusPermission(false, project.project_id));
        actionsMap.put("TRASH_BIN_PUT_BACK", (project, dialogProjects) -> getView().putBackProject(project));
        actionsMap.put("DELETE", (project, dialogProjects) -> getView().deleteProject(project));
        actionsMap.put("FILLED_FORMS", (project, projectList) -> getView().showFilledForms(project));

        // The only handler that works without a project: if project is null, the provided list is
        // used instead. This lets a bulk add pass several projects.
        actionsMap.put("ADD_TO_MY_FORMS", (project, projectList) ->
                addToMyForms(project != null ? Collections.singletonList(project) : projectList));

        actionsMap.put("SIGN_NOW", (project, projectList) -> {
            exportProjectToSignNow(project.project_id);
            googleAnalitycManager.eventAction("mydocs_choice", "Sign Now");
        });

        return actionsMap;
    }

    /**
     * Entry point for every action from the actions dialog or list. The project is stored before
     * dispatch so that handlers and their later async callbacks all see the same project.
     */
    public void onClick(Project project, List<Project> projectsList, String typeKey) {
        // Leaves a breadcrumb in the crash log so that a crash report shows which project was
        // being acted on.
        FirebaseCrashlytics.getInstance().log("onClick Project : " + project + " time : " + System.currentTimeMillis());
        this.project = project;
        ActionClick actionClick = actionsMap.get(typeKey);
        if (actionClick != null) {
            actionClick.onClick(project, projectsList);
        } else {
            // Unknown keys are not an error; the user is told the action is not available yet.
            getView().showCustomDialog(R.string.form_action_fragment_implemented_later);
        }
    }

    /**
     * Restores one project from the trash. The optional action runs only after a successful
     * response, once the result message has been shown.
     */
    public void putBackProject(Project project, Action action) {
        List<Project> projects = Collections.singletonList(project);

        Disposable disposable = appDataManager.restore(projects)
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(message -> {
                    getView().showActionResult(message.result, message.message);
                    if (action != null) {
                        action.run();
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * On success the whole activity is closed instead of refreshing the list; a failure goes to
     * processError and leaves the activity open.
     */
    private void addToMyForms(List<Project> projects) {
        Disposable disposable = appDataManager.addSuggestedFormsByIds(projects)
                .doOnSubscribe(__ -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(__ -> getView().closeActivity(), this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * The projectId argument drives the permission check and the flow id, but the current share
     * state is read from the project field.
     */
    public void checkShareSettings(String project_id) {
        Disposable disposable = getCheckPermissionObservable(PERMISSION_SHARE + "_SETTINGS", project_id)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        // For example, shareViaLink 1 gives state 2 and any other value gives
                        // state 0. A denied response with no message shows nothing, through
                        // showToast.
                        int state = project.shareViaLink == 1 ? 2 : 0;
                        getView().startShareStatusFlow(Long.parseLong(project_id), state);
                    } else {
                        showToast(response);
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Sends the project's system id along with its project id. The project is saved into S2SModel
     * as soon as the chain is subscribed, before the response arrives, so the attachments flow can
     * read it.
     */
    public void checkAttachmentPermission() {
        Disposable disposable = getCheckPermissionObservable(PERMISSION_ATTACHMENT, project.project_id, null, Long.valueOf(project.system_id))
                .doOnSubscribe(__ -> {
                    getView().showLoading();
                    S2SModel.getInstance().saveCurrentProject(project);
                })
                .doFinally(getView()::dismissLoading)
                .subscribe(response -> {
                            if (response.isAllowed()) {
                                getView().startAttachmentsFlow();
                            } else {
                                // A locked response is dropped without any dialog; only unlocked
                                // denials show the access-denied dialog.
                                if (!response.isLocked()) {
                                    showAccessDeniedDialog(project.project_id, PERMISSION_ATTACHMENT, response);
                                }
                            }
                        },
                        this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * The flag is passed on to showL2F unchanged. It also decides whether the first-time analytics
     * action is recorded.
     */
    public void checkLinkToFillPermission(boolean hasLinkToFileForThisUser, String projectId) {
        if (!hasLinkToFileForThisUser) {
            googleAnalitycManager.sendAction("LinkToFill Action");
        }
        Disposable disposable = getCheckPermissionObservable(PERMISSION_DALLETRO, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().showL2F(hasLinkToFileForThisUser, projectId);
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_DALLETRO, response);
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * The server's S2S version is fetched even when permission is denied, because flatMap always
     * runs. The pair keeps the version result in first and the permission response in second.
     */
    public void checkSendToSignPermission(boolean sendAction, String projectId) {
        if (sendAction) {
            googleAnalitycManager.sendAction("SendToSign Action");
        }
        Disposable disposable = getCheckPermissionObservable(PERMISSION_S2S, projectId)
                .flatMap(response -> appDataManager.checkS2SVersion()
                        .map(version -> version.getData().version.equals(NEW_S2S_KEY))
                        .map(isNew -> new Pair<>(isNew, response)))
                .subscribe(resultPair -> {
                    if (resultPair.second.isAllowed()) {
                        if (resultPair.first) {
                            getView().startS2SFlow(Long.parseLong(projectId));
                        } else {
                            getView().launchWebSite(resultPair.second, R.string.form_action_fragment_button_send_to_sign, ActionsPresenter.NO_REQUEST_CODE);
                        }
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_S2S, resultPair.second);
                    }
                }, this::processError);


        compositeDisposable.add(disposable);
    }

    /**
     * Unlike checkSendToSignPermission, project info is fetched only when permission is allowed.
     * Note that here the pair holds the permission response in first and the old-clone-state flag
     * in second.
     */
    private void checkSendToSignStatusPermission(boolean sendAction, String projectId) {
        if (sendAction) {
            googleAnalitycManager.sendAction("SendToSign Action");
        }
        Disposable disposable = getCheckPermissionObservable(PERMISSION_S2S_SETTINGS, projectId)
                .flatMap(response -> {
                    if (response.isAllowed()) {
                        // zip waits for the project info and pairs it with the permission
                        // response. The boolean is true only when cloneState equals
                        // OLD_S2S_CLONE_STATE.
                        return Observable.zip(
                                appDataManager.getProjectInfo(projectId).toObservable().subscribeOn(Schedulers.io()),
                                Observable.just(response),
                                (projectInfoResponse, permissionResponse)
                                        -> new Pair<>(permissionResponse, projectInfoResponse.project.cloneState.equals(OLD_S2S_CLONE_STATE)));
                    } else {
                        // A denied response skips the project-info request and pairs the response
                        // with false, so the subscriber goes straight to the access-denied dialog.
                        return Observable.just(new Pair<>(response, false));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultPair -> {
                    if (resultPair.first.isAllowed()) {
                        if (resultPair.second) {
                            getView().launchWebSite(resultPair.first, R.string.form_action_fragment_button_send_to_sign,
                                    ActionsPresenter.NO_REQUEST_CODE);
                        } else {
                            // The status flow gets the system id of the session's current project,
                            // not of the project field.
                            getView().startS2SStatusFlow(MyDocsSession.getInstance().getCurrentProject().system_id);
                        }
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_S2S_SETTINGS, resultPair.first);
                    }

                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Records the share analytics action before the permission request is sent, so it is counted
     * even if the check fails.
     */
    public void checkSharePermissions(String projectId) {
        googleAnalitycManager.sendAction("Share Action");
        Disposable disposable = getCheckPermissionObservable(PERMISSION_SHARE, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().startShareFlow(Long.parseLong(projectId));
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_SHARE, response);
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * projectName and formId go to the cloud activity only when SAVE_AS is allowed.
     */
    public void checkCloudPermissions(String projectId, String projectName, String formId) {
        Disposable disposable = getCheckPermissionObservable(PERMISSION_SAVE_AS, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().startCloudActivity(projectId, projectName, formId);
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_SAVE_AS, response);
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Builds a link to the project file, waits until it is ready, and hands URL and PIN to the
     * chosen app or to SMS. Permission denial and a missing app are turned into UI actions and end
     * the chain quietly.
     */
    public void checkLinkToFilePermissions(String projectId, String linkToFilePermissionName, String packageName, String fileType) {
        // SMS is detected by the sentinel package value, not by the permission name.
        boolean isSMS = packageName.equals(PERMISSION_SMS);
        boolean isAppInstalled = true;
        String targetPackageName = packageName;
        // The install check is skipped for SMS. For apps, isAppInstalled is asked first for the
        // given package.
        if (!isSMS && !isAppInstalled(packageName)) {
            // fall back to the lite messenger when the regular one is missing
            if (packageName.equals("com.facebook.orca")) {
                // Only this one package has a fallback. If the fallback is also missing,
                // isAppInstalled stays false and the user is sent to the store.
                targetPackageName = "com.facebook.mlite";
                isAppInstalled = isAppInstalled(targetPackageName);
            } else {
                isAppInstalled = false;
            }

        }
        // Copies into final locals so that the lambdas below can capture them.
        final boolean finalIsAppInstalled = isAppInstalled;
        final String finalPackageName = targetPackageName;
        // Every non-SMS target is checked against the single "messengers" permission, not a
        // per-app one.
        Disposable disposable = getCheckPermissionObservable(isSMS ? PERMISSION_SMS : PERMISSION_MESSANGERS, projectId)
                .map(response -> {
                            if (!response.isAllowed())
                                throw new PermissionException(response);
                            if (!finalIsAppInstalled)
                                throw new AppIsNotInstalledException(DrataVoApplication.getAppContext()
                                        .getString(R.string.app_is_not_installed), packageName);
                            return true;
                        }
                )
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof AppIsNotInstalledException) {
                        getView().routeToPlayMarket(((AppIsNotInstalledException) throwable).packageName);
                        return Observer::onComplete;
                    }
                    if (throwable instanceof PermissionException) {
                        getView().showPaymentErrorDialog(projectId, linkToFilePermissionName, finalPackageName, null);
                        return Observer::onComplete;
                    }
                    return Observable.error(throwable);
                })
                .flatMap(aBoolean -> appDataManager.createLinkToFile(projectId, fileType)
                        .flatMap(data -> appDataManager.checkLinkToFileStatus(data.data.processId)
                                .retryWhen(throwableObservable -> throwableObservable.flatMap(new ActionsPresenterClosure(this)))))
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(projectFileLinkResponse -> getView()
                                .sendLinkToFileMessage(finalPackageName,
                                        projectFileLinkResponse.data.url,
                                        projectFileLinkResponse.data.pin),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * Checks permission, then loads the account's user. If both email and user are unverified, a
     * PIN is requested and the verify dialog is shown. Otherwise the project is exported to the
     * app at SIGN_NOW_PACKAGE_NAME, or the user is routed to its store page.
     */
    public void exportProjectToSignNow(String projectId) {
        final Disposable disposable = getCheckPermissionObservable(PERMISSION_SIGN_NOW, projectId)
                .flatMap(permissionResponse -> {
                    if (!permissionResponse.isAllowed()) {
                        // Sent on as an error so that the error consumer below can build the
                        // payment dialog arguments.
                        return Observable.error(new PermissionException(permissionResponse));
                    }

                    return appDataManager.getAccountSettings().map(accountSettingsResponse -> accountSettingsResponse.user);
                })
                .flatMap(user -> {
                    // Both flags must be 0. If either the email or the user is verified, the
                    // export goes ahead.
                    if (user.emailVerified == 0 && user.userVerified == 0) {
                        return appDataManager.getPinForEmailVerification(user.email)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(response -> {
                                    getView().showVerifyEmailDialog(user.email, projectId);
                                    // The boolean is ignored by the subscriber; it only lets the
                                    // chain complete after the dialog is shown.
                                    return false;
                                });
                    } else {
                        // The view is called here, inside flatMap, and the export uses the stored
                        // JWT token.
                        if (isAppInstalled(SIGN_NOW_PACKAGE_NAME)) {
                            getView().exportProjectToSingNow(appDataManager.getJwtToken(), projectId);
                        } else {
                            getView().routeToSignNowPlayMarket(appDataManager.getJwtToken(), projectId);
                        }
                    }
                    return Observable.just(true);
                })
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(result -> {
                }, t -> {
                    if (t instanceof PermissionException) {
                        Bundle b = new Bundle();
                        b.putString(PERMISSION_KEY, PERMISSION_SIGN_NOW);
                        PermissionResponse permissionResponse = ((PermissionException) t).getPermissionResponse();
                        // Example: a response that needs premium adds plan 2 to the bundle;
                        // otherwise only PERMISSION_KEY is set.
                        if (permissionResponse.isNeedPremiumSubscription()) {
                            b.putInt(SELECTED_PAYMENT_PLAN_KEY, 2);
                        }
                        getView().showPaymentErrorDialogWithArguments(projectId, PERMISSION_SIGN_NOW, null, t.getMessage(), b);
                    } else {
                        processError(t);
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Second half of the verification path. A correct PIN closes the dialog and continues the
     * export exactly as the verified branch of exportProjectToSignNow does.
     */
    public void sendVerifyEmailPin(String pin, String projectId) {
        final Disposable disposable = appDataManager.sendForEmailVerification(pin)
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(success -> {
                    getView().dismissVerifyEmailDialog();
                    if (isAppInstalled(SIGN_NOW_PACKAGE_NAME)) {
                        getView().exportProjectToSingNow(appDataManager.getJwtToken(), projectId);
                    } else {
                        getView().routeToSignNowPlayMarket(appDataManager.getJwtToken(), projectId);
                    }
                }, throwable -> {
                    // Errors are shown inside the verify dialog, not through processError, so the
                    // user can correct the PIN.
                    Pair<Integer, String> errorMessagePair = errorHandler.handleError(throwable);
                    getView().showVerifyEmailDialogError(errorMessagePair.second);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Requests a new PIN for the email in the cached user info; success shows nothing.
     */
    public void resendEmailWithPin() {
        final Disposable disposable = appDataManager
                .getPinForEmailVerification(appDataManager.getUserInfo().email)
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(message -> {
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * A denied check becomes a PermissionException, so it reaches processError instead of a
     * payment dialog.
     */
    public void copyToMyBox(Project project) {

        Disposable disposable = getCheckPermissionObservable(PERMISSION_MOVE_TO_MYBOX, project.project_id, null, Long.valueOf(project.system_id))
                .flatMap(response -> {
                    if (response.isAllowed()) {
                        return appDataManager.copyToMyBox(project);
                    } else {
                        return Observable.error(new PermissionException(response));
                    }
                })
                .subscribe(copyResponse -> getView().showActionResult(copyResponse.result.booleanValue(), copyResponse.message), this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * Analytics is recorded before the check, so denied attempts are counted too.
     */
    public void checkFaxPermission(String projectId) {
        googleAnalitycManager.sendAction("Fax Action");
        Disposable disposable = getCheckPermissionObservable(PERMISSION_FAX, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().showFaxActivity(projectId);
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_FAX, response);
                    }
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * An allowed response is passed on whole to launchWebSite, which opens the page for this
     * action.
     */
    public void checkPmailPermission(String projectId) {
        googleAnalitycManager.sendAction("Pmail Action");
        Disposable disposable = getCheckPermissionObservable(PERMISSION_PMAIL, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().launchWebSite(response, R.string.form_actionbar_pmail, NO_REQUEST_CODE);
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_PMAIL, response);
                    }
                }, this::processError);
        compositeDisposable.add(disposable);
    }


    /**
     * Unlike fax and print, no analytics is recorded here; the EMAIL handler in actionsMap records
     * it before calling this.
     */
    public void checkEmailPermission(String projectId) {
        Disposable disposable = getCheckPermissionObservable(PERMISSION_EMAIL, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().showEmailActivity(projectId);
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_EMAIL, response);
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * A non-empty location in the response leads to the payment dialog; an empty one shows the
     * plain no-permission dialog built from the response.
     */
    private void showAccessDeniedDialog(String projectId, String permissionKey, PermissionResponse response) {
        if (!response.location.isEmpty()) {
            getView().showPaymentErrorDialog(projectId, permissionKey, null, null);
        } else {
            getView().showNoPermissionDialog(response);
        }
    }

    /**
     * Print, like email, runs only the permission check here; tracking happens in the map handler.
     */
    public void checkPrintPermission(String projectId) {
        Disposable disposable = getCheckPermissionObservable(PERMISSION_PRINT, projectId)
                .subscribe(response -> {
                    if (response.isAllowed()) {
                        getView().startPrintActivity(projectId);
                    } else {
                        showAccessDeniedDialog(projectId, PERMISSION_PRINT, response);
                    }
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * Downloads the exported PDF, saves it under filename, and passes the File to
     * exportFileMethod, whose message closes the activity with RESULT_OK. finishAction, if given,
     * becomes the OK action of the error dialog.
     */
    public void exportProjectSaveAs(Context context, String projectId, String[] filledForms,
                                    String filename, String cloudType,
                                    Action finishAction, Function<File, Observable<String>> exportFileMethod) {

        // A null filledForms asks for a save-as export URL for cloudType. A non-null array asks
        // for the download link of those filled forms.
        Disposable disposable = (filledForms == null ? appDataManager.exportSaveAs(projectId, cloudType)
                .toObservable()
                .map(response -> response.data.url)
                : appDataManager.getFilledFormsDownloadLink(projectId, filledForms)
                .toObservable())
                .flatMap(url -> appDataManager.downloadPDF(url).toObservable())
                .map(body -> FileUtils.saveFile(context, body, null, filename))
                .flatMap(exportFileMethod::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(message -> {
                    // An empty or null message leaves the activity open without a result.
                    if (!TextUtils.isEmpty(message)) {
                        getView().finishActivity(Activity.RESULT_OK, message);
                    }
                }, throwable -> {
                    DrataVoApplication.logThrowable(PrintActivity.class.getSimpleName(), throwable);
                    if (finishAction != null) {
                        getView().setErrorDialogOkButtonAction(finishAction);
                    }
                    // Cloud and upload errors show their own message; any other failure shows the
                    // generic server-busy text.
                    if (throwable instanceof CloudException) {
                        getView().showCustomDialog(throwable.getMessage());
                    } else if (throwable instanceof FileUploadException) {
                        getView().showCustomDialog(throwable.getMessage());
                    } else {
                        getView().showCustomDialog(R.string.server_busy_error);
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Exports the project for printing and passes the downloaded PDF file to the consumer.
     *
     * @param context                   context used to save the file
     * @param project_id                id of the exported project
     * @param isEditableFields          flag passed to the print export request
     * @param responseFileEntryConsumer - consumer for handling response PDF file
     */
    public void exportProjectPrint(Context context, String project_id,
                                   boolean isEditableFields,
                                   Consumer<File> responseFileEntryConsumer) {
        // Starts a print export, polls its status until COMPLETED, then downloads the PDF and
        // saves it under a fixed name before handing the File to the consumer.
        Disposable disposable = appDataManager.printExport(isEditableFields, project_id)
                .toObservable()
                .flatMap(printExportEntry -> {
                    String processId = printExportEntry.data.processId;
                    return getProjectStatusWithRetry(appDataManager, project_id, processId);
                })
                .map(projectStatusResponse -> projectStatusResponse.pdfUrl.replaceAll(" ", "%20"))
                .flatMap(pdfLink -> appDataManager.downloadPDF(pdfLink).toObservable())
                .map(body -> FileUtils.saveFile(context, body, null, ".tmp_export.pdf"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(responseFileEntryConsumer, throwable -> {
                    DrataVoApplication.logThrowable(PrintActivity.class.getSimpleName(), throwable);
                    // Every print-export failure shows the throwable's own message, unlike the
                    // save-as path.
                    getView().showCustomDialog(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    /**
     * The OK action is set before the dialog is shown, so it is in place when the button is
     * pressed.
     */
    public void showDialogWithAction(String title, String message, Action action) {
        getView().setErrorDialogOkButtonAction(action);
        getView().showDialog(title, message);
    }

    /**
     * Polls the project status for a process until it completes. Any other status becomes an error
     * that retryWhen turns into a delayed resubscribe.
     */
    private Observable<ProjectStatusResponse> getProjectStatusWithRetry(AppDataManager appDataManager,
                                                                        String project_id, String processId) {
        return appDataManager.getProjectStatus(project_id, processId)
                .toObservable()
                .flatMap(projectStatusResponse -> {
                    Log.w("ProjStatus : ", projectStatusResponse.status != null ? projectStatusResponse.status : "NULL");
                    if (PROJECT_STATUS_COMPLETED.equals(projectStatusResponse.status)) {
                        return Observable.just(projectStatusResponse);
                    }
                    // The status string becomes the exception message so that the retry function
                    // can tell DELETED and FAILED apart from statuses that are still in progress.
                    return Observable.error(new BadResponseException(projectStatusResponse.status));
                }).retryWhen(errors -> errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof BadResponseException) {
                            // The counter is compared before it is incremented, so values 0
                            // through 15 allow a retry: up to 16 retries, 500 ms apart, after the
                            // first request. DELETED or FAILED stop at once.
                            if (!PROJECT_STATUS_DELETED.equals(throwable.getMessage())
                                    && !PROJECT_STATUS_FAILED.equals(throwable.getMessage())
                                    && retryCount++ <= 15) {
                                return Observable.timer(RETRY_DELAY, TimeUnit.MILLISECONDS);
                            }
                            // The error is wrapped again with the same status, so the caller sees
                            // the final status as the message.
                            return Observable.error(new BadResponseException(throwable.getMessage()));
                        }
                        // Errors other than a bad status, such as a failed request, end polling
                        // without a retry.
                        return Observable.error(throwable);
                    }
                }));
    }

    /**
     * A response with an empty message shows nothing; otherwise the message appears in a custom
     * dialog.
     */
    private void showToast(PermissionResponse response) {
        if (!TextUtils.isEmpty(response.message)) {
            getView().showCustomDialog(response.message);
        }
    }

    /**
     * Runs after the resend dialog is confirmed. It uses the project field, so onClick or onCreate
     * must have set it.
     */
    public void onResendConfirmed() {
        final Disposable disposable = getCheckPermissionObservable(PERMISSION_S2S_SETTINGS, project.project_id)
                .flatMap(response -> {
                    if (response.isAllowed()) {
                        return appDataManager.sendSignToSignQuery(project.system_id);
                    } else {
                        return Observable.error(new PermissionException(response));
                    }
                })
                .subscribe(info ->
                        getView().showActionResult(true, getString(R.string.resend_s2s_sucess)), this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * The project is stored as JSON so that handlers reading the field still have it after the
     * activity is recreated. A null project leaves the bundle untouched.
     */
    public void onSaveInstanceState(Bundle outState) {
        FirebaseCrashlytics.getInstance().log("onSaveInstanceState() Project :  " + project + " time : " + System.currentTimeMillis());
        if (project == null) {
            return;
        }
        outState.putString(TAG_PROJECT, new Gson().toJson(project));
    }

    /**
     * Restores the project saved by onSaveInstanceState. A null bundle or missing key keeps the
     * current field value.
     */
    public void onCreate(Bundle bundle) {
        FirebaseCrashlytics.getInstance().log("onCreate() BUNDLE : " + bundle + " time : " + System.currentTimeMillis());
        if (bundle == null || bundle.getString(TAG_PROJECT) == null) {
            return;
        }
        project = new Gson().fromJson(bundle.getString(TAG_PROJECT), Project.class);
    }

    /**
     * Creates the folder, then refreshes the folder list only if the new folder's parent is the
     * folder shown now. A success message is shown in both cases.
     */
    public void createFolder(String folderName, long parentId) {
        Disposable disposable = appDataManager.createFolder(folderName, parentId)
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> {
                    if (parentId == MyDocsSession.getInstance().getCurrentFolder().getId()) {
                        getView().onFoldersCreated();
                    }
                    getView().showActionResult(true, R.string.folder_created);
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    /**
     * An app counts as installed only if it has a launch intent, that intent resolves to an
     * activity, and the activity is exported. A null at either step returns false.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager pm = DrataVoApplication.getAppContext().getPackageManager();
        Intent appIntent = pm.getLaunchIntentForPackage(packageName);
        if (appIntent == null)
            return false;
        ActivityInfo activityInfo = appIntent.resolveActivityInfo(pm, appIntent.getFlags());
        if (activityInfo == null)
            return false;
        return activityInfo.exported;
    }

    /**
     * The category argument is passed along, but the send-to-sign check itself depends only on
     * projectId.
     */
    public void checkS2SNextScreen(String projectId, String category) {

        openS2SActivity(projectId, category);
    }

    /**
     * Records the send-to-sign export event, then runs the permission and version check with
     * analytics turned on.
     */
    private void openS2SActivity(String projectId, String category) {
        presenter.trackEventExport(6);
        checkSendToSignPermission(true, projectId);
    }

    /**
     * Starts the send-to-sign check again for the returned project, using the "myforms" category.
     */
    public void onActivityResult(String project_id) {
        openS2SActivity(project_id, "myforms");
    }

    /**
     * Picks the opening path from the project field. S2S V3 projects come first, then
     * shared-with-me projects, and every other project opens in the editor.
     */
    public void openProject() {
        if (project.isS2SV3()) {
            openS2SProject();
        } else if (project.isSharedWithMe()) {
            openShareProject();
        } else {
            openEditor();
        }
    }

    /**
     * Outside PENDING, the project is saved into S2SModel and opened with request code 14856. In
     * PENDING, auth options are loaded first, and an auth flow is started if there are any.
     */
    private void openS2SProject() {
        if (!project.status.text.equals("PENDING")) {
            S2SModel.getInstance().saveCurrentProject(project);
            openEditor(14856);
        } else {
            Disposable disposable = S2SModel.getInstance().loadS2SAuthOptions(project)
                    .doOnSubscribe(d -> getView().showLoading())
                    .doFinally(getView()::dismissLoading)
                    .subscribe(hasAuthOptions -> {
                        if (hasAuthOptions) {
                            getView().startS2SAuthFlow();
                        } else {
                            openEditor(14856);
                        }
                    }, this::processError);

            compositeDisposable.add(disposable);
        }
    }

    /**
     * Projects shared with me run the share model's auth options check first; without options they
     * open directly.
     */
    private void openShareProject() {
        Disposable disposable = DrataVoApplication.appComponent.getShareModel().loadAuthOptions(project)
                .doOnSubscribe(d -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(hasAuthOptions -> {
                    if (hasAuthOptions) {
                        getView().startShareAuthFlow();
                    } else {
                        openEditor();
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    public void openEditor() {
        presenter.trackEventEditor();
        getView().openProjectInMode(project, false);
    }

    /**
     * Same as openEditor but passes a request code, so the caller receives a result when the
     * editor closes.
     */
    public void openEditor(int requestCode) {
        presenter.trackEventEditor();
        getView().openProjectInMode(project, false, requestCode);
    }

    /**
     * Checks a permission that is not tied to a project. When denied, the OK button is set to hand
     * the response to handlePermissionResponse before the dialog is shown.
     */
    public void checkAuditTrailPermission() {
        final Disposable disposable = appDataManager.checkPermission(PERMISSION_AUDIT_TRAIL)
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(permissionResponse -> {
                    if (permissionResponse.isAllowed()) {
                        getView().startAuditTrailActivity();
                    } else {
                        getView().setErrorDialogOkButtonAction(() -> {
                            getView().handlePermissionResponse(permissionResponse, R.string.form_action_fragment_button_print);
                        });
                        getView().showNoPermissionDialog(permissionResponse);
                    }
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * Dispatches with a null list, so only handlers that ignore the list, or get a non-null
     * project, work through this path.
     */
    public void onAction(String action, Project openableProject) {
        onClick(openableProject, null, action);
    }

    /**
     * Sets the field before openProject, because openProject and its branches read the field.
     */
    public void openProject(Project openableProject) {
        this.project = openableProject;
        openProject();
    }

    /**
     * Loads project info, then the full project, and opens it. Shared-with-me projects are loaded
     * with folder id -2L; other projects use the folderid from the info, parsed as a long.
     */
    public void openProjectById(String id, boolean isSharedWithMeProject) {
        Disposable disposable = appDataManager.getProjectInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(info -> {
                    Long folderId = isSharedWithMeProject ? -2L : Long.parseLong(info.project.folderid);
                    return appDataManager.loadProject(info.project.id, folderId);
                })
                .doOnSubscribe(__ -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(project -> openProject(project), this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * The tracking helpers below forward straight to googleAnalitycManager, with fixed categories
     * where the method name gives one.
     */
    public void trackEvent(String location, String label) {
        googleAnalitycManager.eventAction(location, label);
    }

    public void trackEvent(String action) {
        googleAnalitycManager.sendAction(action);
    }

    public void trackAddNewEvent(String label) {
        trackEvent("add_new", label);
    }

    public void trackSaveAsEvent(String label, String eventType) {
        googleAnalitycManager.trackEventWith2Parametrs("save_as", label, eventType);
    }

    public void trackAddNewBtnClickEvent() {
        googleAnalitycManager.trackAddNewBtnClick("My Docs");
    }

    /**
     * Handler type held in actionsMap. project may be null only for keys whose handler checks for
     * it, and projects may be null when called through onAction.
     */
    public interface ActionClick {
        void onClick(Project project, List<Project> projects);
    }

}
