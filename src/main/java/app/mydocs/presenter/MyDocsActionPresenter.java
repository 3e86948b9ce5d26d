/*
 * Turns actions picked on a document list into permission checks, server calls and navigation on
 * the view. handleAction stores the chosen Project in currentProject and dispatches through a map
 * from action strings to ActionHandler method references. Most handlers ask the inherited
 * requestPermission for a named permission, then open a screen when it is allowed or fall back to
 * showPermissionDialog. Longer flows chain RxJava steps, such as fetching a share link and polling
 * its status, or starting an export, polling until COMPLETED and saving the file to the cache.
 * Every subscription goes into the inherited disposables, and currentProject, which several
 * callbacks read after their request returns, is saved to and restored from a Bundle as JSON.
 */
package app.mydocs.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import app.analytics.AnalyticsTracker;
import app.mydocs.repository.MyDocsRepository;
import com.dalreza.s2s.model.S2SModel;

import api.model.VersionResponse;

import errors.DetailedException;
import errors.MessageException;
import errors.PermissionException;

import files.FileUtils;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.mydocs.activity.PrintActivity;
import com.dratavo.mydocs.data.CopyToMyBoxResponse;
import com.dratavo.mydocs.data.ExportSaveAsResponse;
import com.dratavo.mydocs.data.LinkToFileResponse;
import com.dratavo.mydocs.data.LinkToFileStatusResponse;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.PrintExportResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.data.ProjectStatusResponse;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.activity.ProjectsView;
import com.dalreza.my_account.model.response.MessageResponse;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;


import java.io.File;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the document list's action menu, extending PermissionPresenter, from which it
 * takes repository, disposables, helper, requestPermission, requestPermissionFull, handleError,
 * showLoading and hideLoading. The lint suppression covers subscribe calls whose Disposable is
 * used without further checks.
 */
@SuppressLint("CheckResult")
public class MyDocsActionPresenter extends PermissionPresenter<ProjectsView> {

    /**
     * Not assigned anywhere in this class; the constructor's appComponent.inject(this) call runs
     * before any handler can log through it.
     */
    protected AnalyticsTracker analytics;

    /**
     * The project the latest action applies to. It stays null until handleAction,
     * setProjectAndOpen or restoreState sets it, and openProjectByType, sendToSignAttachment,
     * onShareViaLinkPermission and the resend flow dereference it without a null check.
     */
    private Project currentProject;
    /**
     * Built once in the constructor; an action string with no entry here makes handleAction show
     * the not-implemented dialog instead of failing.
     */
    private Map<String, ActionHandler> actionHandlers;
    private ActionTracker actionDialog;

    /**
     * inject runs first so injected members are present before anything else is set up; the
     * handler map only captures method references, so building it calls nothing yet.
     */
    public MyDocsActionPresenter() {
        DrataVoApplication.appComponent.inject(this);
        actionHandlers = createActionHandlers();
        actionDialog = new ActionTracker();
    }

    private Map<String, ActionHandler> createActionHandlers() {
        // A plain HashMap is enough because keys are only looked up, never iterated. A key may
        // share a handler with another key, as the trash-bin delete does below.
        Map<String, ActionHandler> result = new HashMap<>();
        result.put("FILL", this::fillProject);
        result.put("SIGN", this::signProject);
        result.put("VIEW", this::viewProject);
        result.put("CREATE", this::createProject);
        result.put("PRINT", this::printProject);
        result.put("EMAIL", this::emailProject);
        result.put("SMS", this::smsProject);
        result.put("VIBER", this::viberProject);
        result.put("WHATS_APP", this::whatsAppProject);
        result.put("MESSENGER", this::messengerProject);
        result.put("FAX", this::faxProject);
        result.put("SAVE_AS", this::saveAsProject);
        result.put("SHARE", this::shareProject);
        result.put("SHARE_TEMPLATE", this::shareTemplateProject);
        result.put("SEND_TO_SIGN", this::sendToSignProject);
        result.put("EMBED", this::embedProject);
        result.put("S2S_RESEND", this::s2sResendProject);
        result.put("MOVE_TO_MY_DOCS", this::moveToMyDocsProject);
        result.put("EMAIL_RESEND", this::emailResendProject);
        result.put("FAX_RESEND", this::faxResendProject);
        result.put("DALLETRO_SETTINGS", this::dalleTroSettingsProject);
        result.put("SEND_TO_SIGN_ATTACHMENT", this::sendToSignAttachmentProject);
        result.put("SHARE_SETTINGS", this::shareSettingsProject);
        result.put("SEND_TO_SIGN_SETTINGS", this::sendToSignSettingsProject);
        result.put("TRASH_BIN_PUT_BACK", this::trashBinPutBackProject);
        result.put("DELETE", this::deleteProject);
        result.put("TRASH_BIN_DELETE", this::deleteProject); // the trash bin's Delete (ChoiceItem.DELETE_TRASH_BIN)
        result.put("FILLED_FORMS", this::filledFormsProject);
        result.put("ADD_TO_MY_FORMS", this::addToMyFormsProject);
        result.put("SIGN_NOW", this::signNowProject);
        return result;
    }

    /**
     * Fill and Sign both ignore their arguments and go through openProjectByType, which reads
     * currentProject; handleAction sets that field just before dispatch.
     */
    private void fillProject(Project project, List<Project> projects) {
        openProjectByType();
    }

    private void signProject(Project project, List<Project> projects) {
        openProjectByType();
    }

    /**
     * Opens the editor with true as the second unshareProject argument, whereas openDocument
     * passes false for the same call.
     */
    private void viewProject(Project project, List<Project> projects) {
        actionDialog.trackEditor();
        getView().unshareProject(project, true);
    }

    private void createProject(Project project, List<Project> projects) {
        getView().openProjectDetails(project);
    }

    /**
     * The numbers passed to trackExport are handed to ActionTracker as they are; print, email,
     * fax, save-as and share each use their own, and the two share actions use the same one.
     */
    private void printProject(Project project, List<Project> projects) {
        actionDialog.trackExport(1);
        analytics.logItemSelection("mydocs_choice", "Print");
        print(project.project_id);
    }

    private void emailProject(Project project, List<Project> projects) {
        actionDialog.trackExport(2);
        analytics.logItemSelection("mydocs_choice", "Email");
        sendEmail(project.project_id);
    }

    private void smsProject(Project project, List<Project> projects) {
        // Passing "SMS" as the app is what makes sendLinkViaMessenger skip the installed-app check
        // and ask for the SMS permission rather than the messengers one.
        sendLinkViaMessenger(project.project_id, "SMS", "SMS", project.fileType);
        analytics.logItemSelection("mydocs_choice", "SMS");
    }

    private void viberProject(Project project, List<Project> projects) {
        // The third argument is the package name that sendLinkViaMessenger checks with
        // isAppInstalled and later hands to the view to share the link.
        sendLinkViaMessenger(project.project_id, "VIBER", "com.viber.voip", project.fileType);
        analytics.logItemSelection("mydocs_choice", "Viber");
    }

    private void whatsAppProject(Project project, List<Project> projects) {
        sendLinkViaMessenger(project.project_id, "WHATS_APP", "com.whatsapp", project.fileType);
        analytics.logItemSelection("mydocs_choice", "Whats app");
    }

    private void messengerProject(Project project, List<Project> projects) {
        sendLinkViaMessenger(project.project_id, "MESSENGER", "com.facebook.orca", project.fileType);
        analytics.logItemSelection("mydocs_choice", "Messenger");
    }

    private void faxProject(Project project, List<Project> projects) {
        actionDialog.trackExport(3);
        analytics.logItemSelection("mydocs_choice", "Fax");
        sendFax(project.project_id);
    }

    private void saveAsProject(Project project, List<Project> projects) {
        actionDialog.trackExport(4);
        analytics.logItemSelection("mydocs_choice", "save_as");
        // A null MIME type is passed through unchanged to openSaveToCloud once SAVE_AS is allowed.
        saveAs(project.project_id, project.filename, null);
    }

    private void shareProject(Project project, List<Project> projects) {
        actionDialog.trackExport(5);
        analytics.logItemSelection("mydocs_choice", "Share");
        share(project.project_id);
    }

    private void shareTemplateProject(Project project, List<Project> projects) {
        // Same permission and view path as shareProject; only the analytics label differs.
        actionDialog.trackExport(5);
        analytics.logItemSelection("mydocs_choice", "Share Template");
        share(project.project_id);
    }

    private void sendToSignProject(Project project, List<Project> projects) {
        sendToSignFromMyForms(project.project_id, "myforms");
        analytics.logItemSelection("mydocs_choice", "SendToSign");
    }

    /**
     * Chooses between an options check and opening the document directly based on the status text.
     * With status "PENDING" the auth options are loaded and onS2sProjectChecked decides; with any
     * other status the project is saved into S2SModel and the document is opened with request code
     * 14856. A null status or status.text throws before either branch.
     */
    private void sendToSignS2s() {
        if (currentProject.status.text.equals("PENDING")) {
            Disposable job = S2SModel.getInstance().loadS2SAuthOptions(currentProject)
                    .doOnSubscribe(this::showLoadingForSave)
                    .doFinally(getView()::dismissLoading)
                    .subscribe(this::onS2sProjectChecked, this::handleError);
            disposables.add(job);
        } else {
            S2SModel.getInstance().saveCurrentProject(currentProject);
            openDocumentWithMessage(14856);
        }
    }

    /**
     * Takes the Disposable only to match doOnSubscribe's Consumer signature; it shows the spinner
     * that doFinally dismisses.
     */
    private void showLoadingForSave(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * True opens the options screen; false opens the document with the same request code as the
     * non-pending branch above.
     */
    private void onS2sProjectChecked(Boolean result) {
        if (result) {
            getView().openS2sOptions();
        } else {
            openDocumentWithMessage(14856);
        }
    }

    /**
     * Opens the link-to-fill flow without the options page; dalleTroSettingsProject reaches the
     * same permission check with options enabled.
     */
    private void embedProject(Project project, List<Project> projects) {
        actionDialog.trackExport(7);
        analytics.logItemSelection("mydocs_choice", "DalleTro");
        linkToFill(false, project.project_id);
    }

    private void s2sResendProject(Project project, List<Project> projects) {
        getView().showResendS2sDialog();
    }

    private void moveToMyDocsProject(Project project, List<Project> projects) {
        moveToMyDocs(project);
    }

    private void emailResendProject(Project project, List<Project> projects) {
        sendEmail(project.project_id);
    }

    private void faxResendProject(Project project, List<Project> projects) {
        sendFax(project.project_id);
    }

    private void dalleTroSettingsProject(Project project, List<Project> projects) {
        linkToFill(true, project.project_id);
    }

    private void sendToSignAttachmentProject(Project project, List<Project> projects) {
        sendToSignAttachment();
    }

    /**
     * Works on currentProject rather than an argument, so it must run after handleAction or
     * setProjectAndOpen has set it. The full permission request also sends the project's
     * system_id.
     */
    public void sendToSignAttachment() {
        Project project = currentProject;
        Disposable job = requestPermissionFull("SEND_TO_SIGN_ATTACHMENT", project.project_id, null, project.system_id)
                .doOnSubscribe(this::showLoadingForAttachment)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::onSendToSignAttachment, this::handleError);
        disposables.add(job);
    }

    /**
     * Besides showing the spinner, this saves currentProject into S2SModel at subscription time,
     * which is before the permission answer arrives, so the project is stored even when the
     * request is then denied.
     */
    private void showLoadingForAttachment(Disposable disposable) {
        getView().showLoading();
        S2SModel.getInstance().saveCurrentProject(currentProject);
    }

    /**
     * Three outcomes: allowed opens the finish options, denied and not locked shows the permission
     * dialog, and a locked response shows nothing at all.
     */
    private void onSendToSignAttachment(PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openFinishOptions();
        } else if (!permissionResponse.isLocked()) {
            showPermissionDialog(currentProject.project_id, "SEND_TO_SIGN_ATTACHMENT", permissionResponse);
        }
    }

    private void shareSettingsProject(Project project, List<Project> projects) {
        shareSettings(project.project_id);
    }

    private void sendToSignSettingsProject(Project project, List<Project> projects) {
        sendToSignSettings(false, project.project_id);
    }

    private void trashBinPutBackProject(Project project, List<Project> projects) {
        getView().copyProjectToMyBox(project);
    }

    private void deleteProject(Project project, List<Project> projects) {
        getView().onTrashProjectRestore(project);
    }

    private void filledFormsProject(Project project, List<Project> projects) {
        getView().onProjectSelected(project);
    }

    /**
     * A single chosen project wins over the selection list; when project is null the list passed
     * by the caller is used as is, and onActionSelected passes null for that list.
     */
    private void addToMyFormsProject(Project project, List<Project> projects) {
        if (project != null) {
            projects = Collections.singletonList(project);
        }
        deleteProjects(projects);
    }

    private void signNowProject(Project project, List<Project> projects) {
        signNow(project.project_id);
        analytics.logItemSelection("mydocs_choice", "Sign Now");
    }

    /**
     * Shared fallback for denied permissions: a non-empty location opens the message dialog for
     * the project and action, otherwise the raw response is shown. location must not be null here,
     * or the isEmpty call throws.
     */
    private void showPermissionDialog(String projectId, String action, PermissionResponse permissionResponse) {
        if (!permissionResponse.location.isEmpty()) {
            getView().openMessageDialog(projectId, action, null, null);
        } else {
            getView().showMessage(permissionResponse);
        }
    }

    /**
     * Used only by the share-settings flow; a denied response with an empty message shows nothing.
     */
    private void showPermissionMessage(PermissionResponse permissionResponse) {
        if (!TextUtils.isEmpty(permissionResponse.message)) {
            getView().showCustomDialog(permissionResponse.message);
        }
    }

    /**
     * Unlike the per-project checks, this asks the repository for the AUDIT_TRAIL permission
     * without a project id.
     */
    public void openAuditTrail() {
        Disposable disposable = repository.getPermission("AUDIT_TRAIL")
                .doOnSubscribe(this::showLoadingForAudit)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::onAuditTrail, this::handleError);
        disposables.add(disposable);
    }

    private void showLoadingForAudit(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * When denied, the cancel action is registered before the message is shown, so the view
     * already holds the callback that reports the result with the print button label by the time
     * the message appears.
     */
    private void onAuditTrail(PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openAuditTrail();
        } else {
            getView().setCancelAction(() -> showPrintDialog(permissionResponse));
            getView().showMessage(permissionResponse);
        }
    }

    private void showPrintDialog(PermissionResponse permissionResponse) {
        getView().onPermissionResult(permissionResponse, R.string.form_action_fragment_button_print);
    }

    /**
     * Like sendEmail, sendFax, print and share, this shows no loading indicator while the
     * permission request runs.
     */
    public void saveAs(String projectId, String filename, String mimeType) {
        Disposable disposable = requestPermission("SAVE_AS", projectId)
                .subscribe(permission -> onSaveAsPermission(projectId, filename, mimeType, permission), this::handleError);
        disposables.add(disposable);
    }

    private void onSaveAsPermission(String projectId, String filename, String mimeType,
                                    PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openSaveToCloud(projectId, filename, mimeType);
        } else {
            showPermissionDialog(projectId, "SAVE_AS", permissionResponse);
        }
    }

    public void sendEmail(String projectId) {
        Disposable disposable = requestPermission("EMAIL", projectId)
                .subscribe(permission -> onEmailPermission(projectId, permission), this::handleError);
        disposables.add(disposable);
    }

    private void onEmailPermission(String projectId, PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openEmail(projectId);
        } else {
            showPermissionDialog(projectId, "EMAIL", permissionResponse);
        }
    }

    public void sendFax(String projectId) {
        analytics.logItemView("Fax Action");
        Disposable disposable = requestPermission("FAX", projectId)
                .subscribe(permission -> onFaxPermission(projectId, permission), this::handleError);
        disposables.add(disposable);
    }

    private void onFaxPermission(String projectId, PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openFax(projectId);
        } else {
            showPermissionDialog(projectId, "FAX", permissionResponse);
        }
    }

    /**
     * Builds one chain from permission check to shareable link. The permission place is "SMS" for
     * SMS and "messengers" otherwise, and SMS never needs an installed app. requestedApp keeps the
     * package asked for, while targetApp may hold the fallback package chosen below; the lambdas
     * need these final copies because app and isAppInstalled are reassigned.
     */
    public void sendLinkViaMessenger(String projectId, String place, String app, String fileType) {
        boolean isSms = app.equals("SMS");
        String permissionPlace = isSms ? "SMS" : "messengers";

        String requestedApp = app;
        // isAppInstalled is short-circuited for SMS, so no package lookup happens for the "SMS"
        // pseudo-name.
        boolean isAppInstalled = isSms || isAppInstalled(app);
        if (!isAppInstalled && app.equals("com.facebook.orca")) {
            // Fall back to Messenger Lite when Messenger is not installed
            app = "com.facebook.mlite";
            isAppInstalled = isAppInstalled(app);
        }
        String targetApp = app;
        boolean finalIsAppInstalled = isAppInstalled;
        // Order matters: onErrorResumeNext sits after the install check and before the link
        // download. It turns a denied permission or a missing app into a dialog or market screen
        // and completes empty, so nothing further runs. Errors from fetching or polling the link
        // come after it and reach handleError.
        Disposable disposable = requestPermission(permissionPlace, projectId)
                .map(permission -> checkMessengerInstalled(finalIsAppInstalled, requestedApp, permission))
                .onErrorResumeNext((Throwable err) -> onMessengerError(projectId, place, targetApp, err))
                .flatMap(allowed -> loadLinkFile(projectId, fileType, allowed))
                .doOnSubscribe(this::showLoadingForLink)
                .doFinally(this::dismissLinkLoading)
                .subscribe(res -> onLinkStatus(targetApp, res), this::handleError);
        disposables.add(disposable);
    }

    private void showLoadingForLink(Disposable disposable) {
        getView().showLoading();
    }

    private void dismissLinkLoading() {
        getView().dismissLoading();
    }

    /**
     * The permission is checked before the install flag, so a denied permission reports
     * PermissionException even when the app is also missing. The DetailedException carries the
     * requested package, which onMessengerError uses for the market screen.
     */
    private static Boolean checkMessengerInstalled(boolean result, String app, PermissionResponse res)
            throws DetailedException, PermissionException {
        if (!res.isAllowed()) {
            throw new PermissionException(res);
        }
        if (!result) {
            Context context = DrataVoApplication.getAppContext();
            throw new DetailedException(context.getString(R.string.app_is_not_installed), app);
        }
        return true;
    }

    /**
     * Only the two exceptions thrown by checkMessengerInstalled are handled here, each ending the
     * stream with Observable.empty() after opening a screen; any other error is passed on
     * unchanged to handleError.
     */
    private ObservableSource<? extends Boolean> onMessengerError(String projectId, String place, String app, Throwable err) {
        if (err instanceof DetailedException) {
            getView().openMarket(((DetailedException) err).details);
            return Observable.empty();
        }
        if (err instanceof PermissionException) {
            getView().openMessageDialog(projectId, place, app, null);
            return Observable.empty();
        }
        return Observable.error(err);
    }

    /**
     * Requests a link for the project and file type, then follows the returned process id into
     * status polling.
     */
    private ObservableSource<? extends LinkToFileStatusResponse> loadLinkFile(String projectId, String fileType,
                                                                              Boolean allowed) {
        return repository.getLinkFile(projectId, fileType)
                .flatMap(this::pollLinkStatus);
    }

    /**
     * retryWhen resubscribes to the status request each time the handler's timer fires, so a
     * failing status call is repeated rather than reported at once.
     */
    private ObservableSource<? extends LinkToFileStatusResponse> pollLinkStatus(LinkToFileResponse res) {
        return repository.getLinkToFileStatus(res.data.processId)
                .retryWhen(this::retryPolling);
    }

    // Retries every 500 ms and gives up after 16 attempts
    private ObservableSource<?> retryPolling(Observable<Throwable> observable) {
        // retryWhen calls this once per subscription, so each polling run gets a fresh counter.
        // retryCount is compared before it is incremented: failures one to sixteen each schedule a
        // 500 ms retry, and the seventeenth fails with a MessageException carrying that error's
        // message.
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            int retryCount = 0;

            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (retryCount++ > 15) {
                    return Observable.error(new MessageException(throwable.getMessage()));
                } else {
                    return Observable.timer(500L, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    /**
     * Hands the fallback package when one was chosen, plus the link URL and PIN from the final
     * status, to the view.
     */
    private void onLinkStatus(String app, LinkToFileStatusResponse statusResponse) {
        getView().shareViaMessenger(app,
                statusResponse.data.url,
                statusResponse.data.pin);
    }

    /**
     * withOptions only decides whether analytics is logged and which mode the view opens; the
     * EMBED permission is checked either way.
     */
    public void linkToFill(boolean withOptions, String projectId) {
        if (!withOptions) {
            analytics.logItemView("LinkToFill Action");
        }
        Disposable disposable = requestPermission("EMBED", projectId)
                .subscribe(allowed -> onEmbedPermission(withOptions, projectId, allowed), this::handleError);
        disposables.add(disposable);
    }

    private void onEmbedPermission(boolean withOptions, String projectId, PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openDalleTro(withOptions, projectId);
        } else {
            showPermissionDialog(projectId, "EMBED", permissionResponse);
        }
    }

    public void sendPmail(String projectId) {
        analytics.logItemView("Pmail Action");
        Disposable disposable = requestPermission("PMAIL", projectId)
                .subscribe(allowed -> onPmailPermission(projectId, allowed), this::handleError);
        disposables.add(disposable);
    }

    /**
     * Allowed opens the location screen with the pmail label and -1 as its last argument, the same
     * form the send-to-sign fallback uses.
     */
    private void onPmailPermission(String projectId, PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openLocation(permissionResponse, R.string.form_actionbar_pmail, -1);
        } else {
            showPermissionDialog(projectId, "PMAIL", permissionResponse);
        }
    }

    public void print(String projectId) {
        Disposable disposable = requestPermission("PRINT", projectId)
                .subscribe(permissionResponse -> onPrintPermission(projectId, permissionResponse), this::handleError);
        disposables.add(disposable);
    }

    private void onPrintPermission(String projectId, PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().openPrintScreen(projectId);
        } else {
            showPermissionDialog(projectId, "PRINT", permissionResponse);
        }
    }

    /**
     * Delegates to sendToSignFromForms, which records the export tracking before the permission
     * request.
     */
    public void sendToSignFromMyForms(String projectId, String section) {
        sendToSignFromForms(projectId, section);
    }

    /**
     * The flag only controls the analytics event. After the permission answer, the editor action
     * list is fetched and paired with it, and that fetch happens whether or not the permission was
     * allowed.
     */
    public void sendToSign(boolean showLoading, String projectId) {
        if (showLoading) {
            analytics.logItemView("SendToSign Action");
        }
        Disposable disposable = requestPermission("SEND_TO_SIGN", projectId)
                .flatMap(this::checkS2sAccess)
                .subscribe(pair -> onSendToSignPermission(projectId, pair), this::handleError);
        disposables.add(disposable);
    }

    /**
     * Runs for every permission response so the pair always carries both values;
     * onSendToSignPermission then checks the permission first.
     */
    private ObservableSource<Pair<Boolean, PermissionResponse>> checkS2sAccess(
            PermissionResponse permissionResponse) {
        return repository.getEditorActionList()
                .map(MyDocsActionPresenter::isS2sVersion)
                .map(res -> pairWithPermission(permissionResponse, res));
    }

    private static Pair<Boolean, PermissionResponse> pairWithPermission(
            PermissionResponse permissionResponse, Boolean res) {
        return new Pair<>(res, permissionResponse);
    }

    /**
     * Allowed plus a version of "s2o" opens send-to-sign with the id parsed as a long, so a
     * non-numeric projectId throws NumberFormatException. Allowed with any other version opens the
     * location screen; denied goes to the shared permission dialog.
     */
    private void onSendToSignPermission(String projectId,
                                        Pair<Boolean, PermissionResponse> pair) {
        if (pair.second.isAllowed()) {
            if (pair.first) {
                getView().openSendToSign(Long.parseLong(projectId));
            } else {
                getView().openLocation(pair.second, R.string.form_action_fragment_button_send_to_sign, -1);
            }
        } else {
            showPermissionDialog(projectId, "SEND_TO_SIGN", pair.second);
        }
    }

    /**
     * Casts the response data to VersionResponse, so a response carrying another data type throws
     * ClassCastException; a null version throws on equals.
     */
    private static Boolean isS2sVersion(Response response) {
        return ((VersionResponse) response.getData()).version.equals("s2o");
    }

    /**
     * Share opens the share screen with the id parsed as a long, so projectId must be numeric.
     */
    public void share(String projectId) {
        analytics.logItemView("Share Action");
        Disposable disposable = requestPermission("SHARE", projectId)
                .subscribe(allowed -> onSharePermission(projectId, allowed), this::handleError);
        disposables.add(disposable);
    }

    private void onSharePermission(String projectId, PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            getView().shareProject(Long.parseLong(projectId));
        } else {
            showPermissionDialog(projectId, "SHARE", permissionResponse);
        }
    }

    public void shareSettings(String projectId) {
        Disposable disposable = requestPermission("SHARE_SETTINGS", projectId)
                .subscribe(allowed -> onShareViaLinkPermission(projectId, allowed),
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * The share state comes from currentProject, not from projectId: shareViaLink 1 gives 2, any
     * other value gives 0. Denied responses show only their message, not the shared permission
     * dialog.
     */
    private void onShareViaLinkPermission(String projectId, PermissionResponse allowed) {
        if (allowed.isAllowed()) {
            int shared = 0;
            if (currentProject.shareViaLink == 1) {
                shared = 2;
            }
            getView().openShare(Long.parseLong(projectId), shared);
        } else {
            showPermissionMessage(allowed);
        }
    }

    /**
     * checkPermission only decides whether analytics is logged; the permission request always
     * runs. The project info is fetched on the io scheduler, so the result is moved back to the
     * main thread before it reaches the view.
     */
    private void sendToSignSettings(boolean checkPermission, String project) {
        if (checkPermission) {
            analytics.logItemView("SendToSign Action");
        }
        Disposable disposable = requestPermission("SEND_TO_SIGN_SETTINGS", project)
                .flatMap(permissionResponse -> loadSignSettings(project, permissionResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allowed -> onSendToSignSettingsPermission(project, allowed),
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * Only an allowed response triggers the project info fetch; zip with a single just value emits
     * exactly one pair once the info arrives. A denied response is paired with FALSE without any
     * network call.
     */
    private ObservableSource<Pair<PermissionResponse, Boolean>> loadSignSettings(String projectId,
                                                                                 PermissionResponse permissionResponse) {
        if (permissionResponse.isAllowed()) {
            return Observable.zip(repository.getProjectInfo(projectId).toObservable().subscribeOn(Schedulers.io()),
                    Observable.just(permissionResponse), MyDocsActionPresenter::combineSignState);
        }
        return Observable.just(new Pair<>(permissionResponse, Boolean.FALSE));
    }

    /**
     * The flag is true only when the project's cloneState is exactly the string "3"; a null
     * cloneState throws.
     */
    private static Pair<PermissionResponse, Boolean> combineSignState(ProjectInfoResponse res,
                                                                      PermissionResponse permissionResponse) {
        return new Pair<>(permissionResponse,
                res.project.cloneState.equals("3"));
    }

    /**
     * When allowed, a true flag opens the location screen; a false flag opens the status screen
     * using the system_id of MyDocsSession's current project rather than this presenter's
     * currentProject.
     */
    private void onSendToSignSettingsPermission(String projectId,
                                                Pair<PermissionResponse, Boolean> res) {
        if (res.first.isAllowed()) {
            if (res.second) {
                getView().openLocation(res.first, R.string.form_action_fragment_button_send_to_sign, -1);
            } else {
                getView().openS2sStatus(MyDocsSession.getInstance().getCurrentProject().system_id);
            }
        } else {
            showPermissionDialog(projectId, "SEND_TO_SIGN_SETTINGS", res.first);
        }
    }

    /**
     * Chains the folder request for currentProject's system_id after the permission response and
     * reports success through a result dialog; currentProject must be set.
     */
    public void sendToSignSettingsFromPermission() {
        Disposable disposable = requestPermission("SEND_TO_SIGN_SETTINGS", currentProject.project_id)
                .flatMap(this::loadLanraRo)
                .subscribe(this::onResendS2sSuccess, this::handleError);
        disposables.add(disposable);
    }

    private ObservableSource<ResponseBody> loadLanraRo(PermissionResponse allowed) {
        return repository.loadProjectsFolders(currentProject.system_id);
    }

    private void onResendS2sSuccess(ResponseBody response) {
        getView().showResultDialog(true, getStringOrEmpty(R.string.resend_s2s_sucess));
    }

    /**
     * Menu entry point for a single project; it passes a null selection list to handleAction.
     */
    public void onActionSelected(String action, Project project) {
        handleAction(project, null, action);
    }

    /**
     * currentProject is assigned before dispatch because handlers such as Fill, Sign and share
     * settings read the field, not their argument. The Crashlytics breadcrumb records the project
     * and time before anything can fail.
     */
    public void handleAction(Project project, List<Project> selectedProjects, String action) {
        FirebaseCrashlytics.getInstance().log("onClick Project : " + project
                + " time : " + System.currentTimeMillis());
        currentProject = project;
        ActionHandler handler = actionHandlers.get(action);
        if (handler != null) {
            handler.handle(project, selectedProjects);
        } else {
            getView().showCustomDialog(R.string.form_action_fragment_implemented_later);
        }
    }

    /**
     * Nothing is written when no project is chosen, so restoreState then finds no key and leaves
     * the field alone.
     */
    public void saveState(Bundle outState) {
        FirebaseCrashlytics.getInstance().log("onSaveInstanceState() Project :  " + currentProject
                + " time : " + System.currentTimeMillis());
        if (currentProject == null) {
            return;
        }
        Gson gson = new Gson();
        outState.putString("CURRENT_PROJECT", gson.toJson(currentProject));
    }

    /**
     * A null bundle or a missing CURRENT_PROJECT key leaves currentProject as it was; otherwise
     * the JSON written by saveState is parsed back into a Project.
     */
    public void restoreState(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance()
                .log("onCreate() BUNDLE : " + savedInstanceState + " time : " + System.currentTimeMillis());
        if (savedInstanceState != null) {
            String currentProjectJson = savedInstanceState.getString("CURRENT_PROJECT");
            if (currentProjectJson != null) {
                Gson gson = new Gson();
                currentProject = gson.fromJson(currentProjectJson, Project.class);
            }
        }
    }

    /**
     * Same editor tracking as viewProject, but for currentProject and with false as the second
     * argument.
     */
    public void openDocument() {
        actionDialog.trackEditor();
        getView().unshareProject(currentProject, false);
    }

    public void openDocumentWithMessage(int requestCode) {
        actionDialog.trackEditor();
        getView().unshareProjectDialog(currentProject, false, requestCode);
    }

    /**
     * The checks are ordered: an S2S V3 project goes to sendToSignS2s even if it is also shared
     * with the user, a shared project loads its auth options, and everything else opens directly.
     * currentProject must be non-null.
     */
    public void openProjectByType() {
        if (currentProject.isS2SV3()) {
            sendToSignS2s();
        } else if (currentProject.isSharedWithMe()) {
            openSharedProject();
        } else {
            openDocument();
        }
    }

    private void openSharedProject() {
        Disposable job = DrataVoApplication.appComponent.getShareModel().loadAuthOptions(currentProject)
                .doOnSubscribe(this::showLoadingForDownload)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::onSendToSignReady, this::handleError);
        disposables.add(job);
    }

    private void showLoadingForDownload(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * True opens the share authentication screen; false opens the document as an ordinary one.
     */
    private void onSendToSignReady(Boolean status) {
        if (status) {
            getView().openShareAuth();
        } else {
            openDocument();
        }
    }

    /**
     * Uses the full permission request with the project's system_id; a denied response becomes a
     * PermissionException, so the copy call never runs and handleError receives it.
     */
    public void moveToMyDocs(final Project project) {
        Disposable detail = requestPermissionFull("MOVE_TO_MY_DOCS",
                project.project_id, null, project.system_id)
                .flatMap(response -> moveToMyDocsRequest(project, response))
                .subscribe(this::onMoveToMyDocsResult, this::handleError);
        disposables.add(detail);
    }

    private ObservableSource<? extends CopyToMyBoxResponse> moveToMyDocsRequest(Project project, PermissionResponse res) {
        if (res.isAllowed()) {
            return repository.copyToMyBox(project);
        } else {
            return Observable.error(new PermissionException(res));
        }
    }

    private void onMoveToMyDocsResult(CopyToMyBoxResponse copyToMyBoxResponse) {
        getView().showResultDialog(copyToMyBoxResponse.result, copyToMyBoxResponse.message);
    }

    /**
     * assignFolder completes without a value, so the success callback captures parentId instead of
     * reading a result.
     */
    public void createFolder(String title, long parentId) {
        Disposable job = repository.assignFolder(title, parentId)
                .doOnSubscribe(this::showLoadingForJob)
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> onFolderCreated(parentId), this::handleError);
        disposables.add(job);
    }

    private void showLoadingForJob(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * The list is reloaded only when the new folder's parent is the folder being shown; for
     * example, creating inside a subfolder while its parent is shown skips the reload but still
     * shows the success dialog.
     */
    private void onFolderCreated(long parentId) {
        if (parentId == MyDocsSession.getInstance().getCurrentFolder().getId()) {
            getView().reloadProjects();
        }
        getView().showResultDialogByRes(true, R.string.folder_created);
    }

    /**
     * Requests link info for the email of the stored login response, with the loading indicator
     * shown for the duration of the call.
     */
    public void verifyAccountEmail() {
        MyDocsRepository repository = this.repository;
        Disposable d = repository.getLinkInfo(repository.getLoginResponse().email)
                .doOnSubscribe(this::showLoadingForAccount)
                .doFinally(getView()::dismissLoading)
                .subscribe(MyDocsActionPresenter::onAccountRefreshed, this::handleError);
        disposables.add(d);
    }

    private void showLoadingForAccount(Disposable disposable) {
        getView().showLoading();
    }

    private static void onAccountRefreshed(MessageResponse messageResponse) {

    }

    /**
     * Errors go to onSignNowError, which shows them in a folder dialog instead of the generic
     * handleError.
     */
    public void checkUserVerified(String email, String projectId) {
        Disposable disposable = repository.getAccountSettingsById(email)
                .doOnSubscribe(this::showLoadingForAccount)
                .doFinally(getView()::dismissLoading)
                .subscribe(res -> onAccountRecovered(projectId, res), this::onSignNowError);
        disposables.add(disposable);
    }

    /**
     * Informs the view first, then opens the installed app or the market page, both with the
     * repository's JWT token and the project id.
     */
    private void onAccountRecovered(String projectId, MessageResponse response) {
        getView().onSignNowChecked();
        if (isAppInstalled("com.signnow.android")) {
            getView().openSignNow(repository.getJwtToken(), projectId);
        } else {
            getView().openSignNowMarket(repository.getJwtToken(), projectId);
        }
    }

    /**
     * Uses the second element of the pair returned by helper.handleError as the dialog text; it is
     * cast to String, so any other type there throws ClassCastException.
     */
    private void onSignNowError(Throwable throwable) {
        Pair error = helper.handleError(throwable);
        getView().showFolderDialog((String) error.second);
    }

    /**
     * Chain: permission check, then account settings to get the user, then either the verify-email
     * path or opening the app. A denied permission becomes a PermissionException inside
     * checkSignNowAccess, so it reaches onSignNowFailure rather than being handled inline.
     */
    public void signNow(String projectId) {
        Disposable job = requestPermission("SIGN_NOW", projectId)
                .flatMap(response -> checkSignNowAccess(response))
                .flatMap(user -> verifyAndSignNow(projectId, user))
                .doOnSubscribe(this::showLoadingForSignNow)
                .doFinally(getView()::dismissLoading)
                .subscribe(MyDocsActionPresenter::onSignNowSuccess, e -> onSignNowFailure(projectId, e));
        disposables.add(job);
    }

    private void showLoadingForSignNow(Disposable disposable) {
        getView().showLoading();
    }

    private static void onSignNowSuccess(Boolean aBoolean) {

    }

    /**
     * Only a user with both emailVerified and userVerified equal to 0 goes through the link-info
     * request and the verify-email dialog, emitting false. If either flag is non-zero, the app or
     * its market page opens straight away and true is emitted.
     */
    private ObservableSource<Boolean> verifyAndSignNow(String projectId, AccountSettingsResponse.User user) {
        if (user.emailVerified == 0 && user.userVerified == 0) {
            return repository.getLinkInfo(user.email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> onVerifyEmailResult(user, projectId, response));
        }
        if (isAppInstalled("com.signnow.android")) {
            getView().openSignNow(repository.getJwtToken(), projectId);
        } else {
            getView().openSignNowMarket(repository.getJwtToken(), projectId);
        }
        return Observable.just(true);
    }

    /**
     * The link-info response is ignored; its arrival only triggers the dialog for the user's email
     * and project.
     */
    private Boolean onVerifyEmailResult(AccountSettingsResponse.User user, String projectId, MessageResponse response) {
        getView().showVerifyEmailDialog(user.email, projectId);
        return false;
    }

    /**
     * A PermissionException builds a dialog bundle with the SIGN_NOW key, adding a
     * selected_payment_plan of 2 when the response asks for a premium subscription, and passes the
     * exception message along. Every other error goes to handleError.
     */
    private void onSignNowFailure(String projectId, Throwable throwable) {
        if (throwable instanceof PermissionException) {
            Bundle dialogBundle = new Bundle();
            dialogBundle.putString("permissionKey", "SIGN_NOW");

            if (((PermissionException) throwable).getResponse().isNeedPremiumSubscription()) {
                dialogBundle.putInt("selected_payment_plan", 2);
            }
            getView().onEmailDialog(projectId, "SIGN_NOW", null, throwable.getMessage(), dialogBundle);
        } else {
            handleError(throwable);
        }
    }

    /**
     * On success only the user object of the account settings is passed on; a denied response
     * becomes an error so the later flatMap steps are skipped.
     */
    private ObservableSource<AccountSettingsResponse.User> checkSignNowAccess(PermissionResponse response) {
        if (response.isAllowed()) {
            return repository.loadAccountSettings()
                    .map(MyDocsActionPresenter::extractUser);
        }
        return Observable.error(new PermissionException(response));
    }

    private static AccountSettingsResponse.User extractUser(AccountSettingsResponse response) {
        return response.user;
    }

    private void openProject(Project project) {
        setProjectAndOpen(project);
    }

    /**
     * Sets currentProject before openProjectByType, which reads that field and not an argument.
     */
    public void setProjectAndOpen(Project project) {
        currentProject = project;
        openProjectByType();
    }

    /**
     * Looks up the project info on io, then resolves the full Project through moveToFolder. An
     * empty Maybe opens nothing and only dismisses the loading indicator; a found project becomes
     * currentProject and opens by type.
     */
    public void loadProjectById(String projectId, boolean showResult) {
        Disposable job = repository.getProjectInfo(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapMaybe(res -> moveToFolder(showResult, res))
                .doOnSubscribe(this::showLoadingForExport)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::openProject, this::handleError);
        disposables.add(job);
    }

    private void showLoadingForExport(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * With showResult the folder id is -2; otherwise it is parsed from folderid, which throws
     * NumberFormatException when that string is not numeric.
     */
    private Maybe<Project> moveToFolder(boolean showResult, ProjectInfoResponse res) {
        Long inFolderId = showResult ? -2L : Long.parseLong(res.project.folderid);
        return repository.getProjectById(res.project.id, inFolderId).toMaybe();
    }

    /**
     * Only spaces are encoded: "a b.pdf" becomes "a%20b.pdf", while other characters are left as
     * they are.
     */
    private static String encodePdfUrl(ProjectStatusResponse response) {
        return response.pdfUrl.replaceAll(" ", "%20");
    }

    @SuppressLint("CheckResult")
    private void deleteProjects(List<Project> projects) {
        Disposable job = repository.deleteProjects(projects)
                .doOnSubscribe(this::refreshAfterDelete)
                .doFinally(this::hideLoading)
                .subscribe(this::onDeleteSuccess, this::handleError);
        disposables.add(job);
    }

    private void refreshAfterDelete(Disposable disposable) {
        showLoading();
    }

    private void onDeleteSuccess(ResponseStatus response) {
        getView().hideLoading();
    }

    /**
     * After the result dialog, the optional action runs only when it is non-null; the copy result
     * itself is shown whatever it says.
     */
    @SuppressLint("CheckResult")
    public void copyProjectToMyBox(Project project, Action action) {
        Disposable d = repository.copyToMyBox(project)
                .doOnSubscribe(this::showLoadingForShare)
                .doFinally(getView()::dismissLoading)
                .subscribe(res -> onFileActionResult(action, res), this::handleError);
        disposables.add(d);
    }

    private void showLoadingForShare(Disposable disposable) {
        getView().showLoading();
    }

    private void onFileActionResult(Action action, CopyToMyBoxResponse response) throws Exception {
        getView().showResultDialog(response.result, response.message);
        if (action != null) {
            action.run();
        }
    }

    /**
     * Requests an export, polls its process until COMPLETED, encodes spaces in the PDF URL,
     * downloads that URL and writes the body to a cache file ending in ".tmp_export.pdf". All
     * steps run on io and the resulting File reaches finishAction on the main thread; any failure,
     * including a polling timeout, goes to onPrintError.
     */
    public void downloadPdf(Context context, final String projectId, boolean shareLink, final Consumer<File> finishAction) {
        Disposable d = repository.getPrintExport(shareLink, projectId)
                .toObservable()
                .flatMap(res -> pollPrintStatus(projectId, res))
                .map(MyDocsActionPresenter::encodePdfUrl)
                .flatMap(this::loadCurrentFolder)
                .map(res -> createTempExportFile(context, res))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::refreshProjects)
                .doFinally(this::hideLoading)
                .subscribe(finishAction, this::onPrintError);
        disposables.add(d);
    }

    private void refreshProjects(Disposable disposable) {
        showLoading();
    }

    /**
     * Pulls the process id from the export response and delegates to loadProcessStatus with this
     * presenter's repository.
     */
    private ObservableSource<ProjectStatusResponse> pollPrintStatus(final String projectId,
                                                                    PrintExportResponse res) {
        String processId = res.data.processId;
        return loadProcessStatus(repository, projectId, processId);
    }

    private static File createTempExportFile(Context context, ResponseBody res) {
        return FileUtils.downloadToCache(context, res, null, ".tmp_export.pdf");
    }

    private ObservableSource<ResponseBody> loadCurrentFolder(String url) {
        return repository.getFileByUrl(url).toObservable();
    }

    /**
     * Logs under the print screen's class name and shows the throwable's message as the dialog
     * text.
     */
    private void onPrintError(Throwable throwable) {
        DrataVoApplication.logError(PrintActivity.class.getSimpleName(), throwable);
        getView().showCustomDialog(throwable.getMessage());
    }

    /**
     * Each retry resubscribes to the status request for the same project and process id, so the
     * server is asked again until checkProjectStatus emits a COMPLETED response.
     */
    private Observable<ProjectStatusResponse> loadProcessStatus(MyDocsRepository repository,
                                                                String projectId, final String prtId) {
        return repository.getProjectStatus(projectId, prtId).toObservable()
                .flatMap(MyDocsActionPresenter::checkProjectStatus)
                .retryWhen(this::retryOnPending);
    }

    /**
     * Any status other than COMPLETED, including null, becomes a MessageException whose message is
     * that status; retryOnPending reads the message to decide whether to keep polling.
     */
    private static ObservableSource<ProjectStatusResponse> checkProjectStatus(ProjectStatusResponse projectStatusResponse) {
        Log.w("ProjStatus : ", projectStatusResponse.status == null
                ? "NULL" : projectStatusResponse.status);

        if ("COMPLETED".equals(projectStatusResponse.status)) {
            return Observable.just(projectStatusResponse);
        } else {
            return Observable.error(new MessageException(projectStatusResponse.status));
        }
    }

    // Polls again every 500 ms while the process is still running, at most 16 times
    private ObservableSource<?> retryOnPending(Observable<Throwable> observable) {
        // DELETED and FAILED end polling at once without using up the counter; any other status
        // waits 500 ms and polls again. Once the counter has passed 15, after sixteen retries or
        // about eight seconds of waiting, the last status is reported as an error. Errors that are
        // not MessageException are passed on without a retry.
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            int retryCount = 0;

            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (throwable instanceof MessageException) {
                    if ("DELETED".equals(throwable.getMessage()) ||
                            "FAILED".equals(throwable.getMessage()) ||
                            retryCount++ > 15) {
                        return Observable.error(new MessageException(throwable.getMessage()));
                    } else {
                        return Observable.timer(500L, TimeUnit.MILLISECONDS);
                    }
                }
                return Observable.error(throwable);
            }
        });
    }

    /**
     * systemId picks the source of download URLs: null asks for a save-as export of the given
     * section and uses its single URL, otherwise each string from getDataStrings is used as a URL.
     * Every URL is downloaded, saved with the given extension and mapped by mimeTypeProvider; a
     * non-empty resulting string finishes the screen with RESULT_OK.
     */
    @SuppressLint("CheckResult")
    public void exportFiles(Context context, String projectId, String[] systemId, String extension, String section, Action action, Function<File, Observable<String>> mimeTypeProvider) {

        Observable<String> url;

        if (systemId == null) {
            url = repository.exportSaveAs(projectId, section).toObservable().map(MyDocsActionPresenter::extractExportUrl);
        } else {
            url = repository.getDataStrings(projectId, systemId).toObservable();
        }
        Disposable job = url.flatMap(this::loadFolderById)
                .map(res -> createExportFile(context, extension, res))
                .flatMap(mimeTypeProvider::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::refreshAfterAction)
                .doFinally(this::hideLoading)
                .subscribe(this::showErrorIfAny, e -> onRequestError(action, e));
        disposables.add(job);
    }

    private void refreshAfterAction(Disposable disposable) {
        showLoading();
    }

    /**
     * Downloads the body at the given URL; the argument is a URL, not a folder id.
     */
    private ObservableSource<ResponseBody> loadFolderById(String id) {
        return repository.getFileByUrl(id).toObservable();
    }

    /**
     * Despite its name, a non-empty string is a success result and closes the screen with it; an
     * empty or null string leaves the screen open.
     */
    private void showErrorIfAny(String message) {
        if (!TextUtils.isEmpty(message)) {
            getView().finishWithResult(Activity.RESULT_OK, message);
        }
    }

    private static File createExportFile(Context context, String extension, ResponseBody res) {
        return FileUtils.downloadToCache(context, res, null, extension);
    }

    private static String extractExportUrl(ExportSaveAsResponse res) {
        return res.data.url;
    }

    /**
     * The optional action becomes the dialog's cancel action before the server-busy message is
     * shown; the throwable's own message is only logged.
     */
    private void onRequestError(Action action, Throwable throwable) {
        DrataVoApplication.logError(PrintActivity.class.getSimpleName(), throwable);
        if (action != null) {
            getView().setCancelAction(action);
        }
        getView().showCustomDialog(R.string.server_busy_error);
    }

    /**
     * Records the export tracking, then always runs sendToSign with analytics enabled.
     */
    private void sendToSignFromForms(String projectId, String sectionId) {
        actionDialog.trackExport(6);
        sendToSign(true, projectId);
    }

    /**
     * Treats a package as installed only if it has a launch intent whose resolved activity is
     * exported; a package with no launcher activity counts as not installed.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager manager = DrataVoApplication.getAppContext().getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return false;
        }
        ActivityInfo activityInfo = launchIntent.resolveActivityInfo(manager, launchIntent.getFlags());
        return activityInfo != null && activityInfo.exported;
    }

    /**
     * Registers the action as the view's cancel action before showing the confirmation, so the
     * callback is in place when the dialog appears.
     */
    public void confirmAction(String title, String message, Action action) {
        getView().setCancelAction(action);
        getView().showConfirmDialog(title, message);
    }

    public void trackMyDocsScreen() {
        analytics.logScreenView("My Docs");
    }

    /**
     * Logs an item selection under the "add_new" key with the given value.
     */
    public void trackAddNew(String value) {
        trackItemSelection("add_new", value);
    }

    public void trackItemView(String name) {
        analytics.logItemView(name);
    }

    public void trackItemSelection(String key, String value) {
        analytics.logItemSelection(key, value);
    }

    /**
     * Logs both values under the "save_as" category.
     */
    public void trackSaveAs(String first, String second) {
        analytics.logItemCategory("save_as", first, second);
    }

    /**
     * Signature shared by every entry in actionHandlers. project may be null when a handler works
     * on the selection list, and selectedProjects is null for calls coming through
     * onActionSelected.
     */
    public interface ActionHandler {
        void handle(Project project, List<Project> selectedProjects);
    }
}
