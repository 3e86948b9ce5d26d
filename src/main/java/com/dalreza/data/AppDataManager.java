/*
 * Wraps the REST client in RxJava so that screens get server results on the Android main thread,
 * and reads or updates locally stored user data (login data, user info, FCM token, trash bin
 * document count) alongside those calls. Most methods forward to ApiHelper and then compose one of
 * the three scheduler transformers, which subscribe on the io pool and observe on the main thread;
 * a few add no schedulers and leave the thread choice to the caller. Bulk delete and restore split
 * item lists into batches of 20 and merge the replies into one result. Trash bin calls change the
 * stored trash count in doOnSuccess, so the count moves only after the server call succeeds.
 * Download helpers take a file name and extension from a URL's path and hand them to
 * MyDownloadManager.
 */
package com.dalreza.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.DrataVoApplication;
import com.google.common.io.Files;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.ResponseWithObjects;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.data.entity.UserSettings;
import com.dratavo.mydocs.activity.top.data.TopFormsItem;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.data.CopyToMyBoxResponse;
import com.dratavo.mydocs.data.ErsdOptionsResponse;
import com.dratavo.mydocs.data.ExportSaveAsResponse;
import com.dratavo.mydocs.data.FilledFormsOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.LinkToFileResponse;
import com.dratavo.mydocs.data.LinkToFileStatusResponse;
import com.dratavo.mydocs.data.MoveToResponse;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.PrintExportResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.data.ProjectStatusResponse;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SearchResponse;
import com.dratavo.mydocs.data.SimpleResponse;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.data.cloud.PaymentResponse;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dratavo.mydocs.data.tos.LastAgreementResponse;
import com.dratavo.mydocs.exceptions.BadResponseException;
import com.dratavo.mydocs.payment.AndroidSubscriptionResponse;
import com.dratavo.mydocs.payment.VerifyPaymentResponse;
import com.dratavo.network.WSSettings;
import com.dratavo.utils.FileUtils;
import com.dratavo.utils.PDFFileMetaData;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dalreza.choice.model.EditorActionsResponse;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.Feed;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.MagicLinkResponse;
import com.dalreza.data.entity.NotificationsResponse;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.login_screen.errors.LoginAndRestorePaswordErrorHandler;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.network.ApiHelper;
import com.dalreza.network.RestoreTrashResponse;
import com.dalreza.s2s.model.response.S2SVersionResponse;
import app.mydocs.mapping.AuditTrailMapper;
import com.utils.mapers.delete.FolderDeleteMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Some work happens when a method is called rather than on subscription, such as the cache check
 * in getPDFFile, the session read in updateProjectsAndRecent and the id parsing in
 * deleteProjectsFromTrashBin.
 */
public class AppDataManager {

    public static final String TAG = "AppDataManager";
    /**
     * REST client that each server call in this class goes through, apart from the downloads
     * handed to myDownloadManager.
     */
    ApiHelper apiHelper;
    /**
     * Local store for login data, user info, the FCM token and the trash bin document count, read
     * and written next to the server calls.
     */
    UserDataPreferenceHelper userDataPreferenceHelper;
    FirebaseInstanceId firebaseInstanceId;
    /**
     * Starts file downloads from URLs; the filled-form, certificate and audit report methods pass
     * it a URL, a file name and usually an extension, and return its boolean result.
     */
    public MyDownloadManager myDownloadManager;

    SharedPreferences sharedPreferences;


    public AppDataManager(ApiHelper apiHelper, UserDataPreferenceHelper userDataPreferenceHelper, FirebaseInstanceId firebaseInstanceId,
                          MyDownloadManager myDownloadManager) {
        this.apiHelper = apiHelper;
        this.userDataPreferenceHelper = userDataPreferenceHelper;
        this.firebaseInstanceId = firebaseInstanceId;
        this.myDownloadManager = myDownloadManager;
        // Reads the default preferences of the application context, so the instance does not
        // depend on any caller's context.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
    }

    /**
     * Used by most Single methods: the upstream is subscribed on the io pool, keeping blocking
     * network and disk work off the main thread, and results and errors arrive on the main thread
     * where subscribers can touch views. Compose it last, since any operator added after it would
     * also run on the main thread.
     */
    public <T> SingleTransformer<T, T> applySchedulers() {
        return single -> single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observable counterpart of applySchedulers with the same threading: work on io, emissions and
     * completion on the main thread.
     */
    public <T> ObservableTransformer<T, T> applySchedulersObservable() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Completable counterpart with the same io and main thread split.
     */
    public CompletableTransformer applySchedulersCompletable() {
        return single -> single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The raw body is passed through unparsed.
     */
    public Single<ResponseBody> trackMobileVisit(String sysid) {
        return apiHelper.trackMobileVisit(sysid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> trackEventEditor() {
        return apiHelper.trackEventEditor().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> trackEventExport(int exportId) {
        return apiHelper.trackEventExport(exportId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Single<ResponseBody> trackPushNotificationOpened(String sysid) {
        return apiHelper.trackPushNotificationOpened(sysid).compose(applySchedulers());
    }

    /**
     * Only fetches; storing the result is a separate storeUserInfo call, so getUserInfo reflects
     * it only after a caller chains both.
     */
    public Single<UserInfo> requestUserInfo() {
        return apiHelper.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the stored login data; getLoginResponse reads the same value.
     */
    public LoginResponse getCurrentUser() {
        return userDataPreferenceHelper.getUserData();
    }

    public void storeUserInfo(UserInfo userInfo) {
        userDataPreferenceHelper.storeUserInfo(userInfo);
    }

    public UserInfo getUserInfo() {
        return userDataPreferenceHelper.getUserInfo();
    }

    /**
     * Reads the token from the stored login data on each call, so it follows the latest login;
     * stored login data must exist, as the field is read from the returned object directly.
     */
    public String getJwtToken() {
        return userDataPreferenceHelper.getUserData().jwtToken;
    }

    /**
     * The Single becomes an Observable because onErrorResumeNext takes the handler as a function
     * from the error to a replacement Observable; firstOrError turns the first item of the result
     * back into a Single, and an empty replacement becomes a NoSuchElementException.
     */
    public Single<ForgotPassResponse> forgotPass(String email) {
        return apiHelper.forgotPass(email).toObservable()
                .onErrorResumeNext(new LoginAndRestorePaswordErrorHandler())
                .firstOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Single<ResponseBody> submitReview(String reason, int projects) {
        return apiHelper.submitReview(reason, projects).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<MagicLinkResponse> getMagicLink(String id) {
        return apiHelper.getMagicLinkEmail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> sendMagicLink(String link) {
        return apiHelper.sendMagicLinkEmail(link).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * toCompletable discards the server's reply; subscribers learn only success or failure.
     */
    public Completable sendTags(String projectId, List<UserInfo.Tag.Catalog> list) {
        return apiHelper.sendTags(projectId, list).toCompletable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates with folder id 0; updateFoldersWithProjects and the trash bin variant both use
     * this overload.
     */
    public Single<FolderStructure> getFoldersStructure() {
        return getFoldersStructure(0);
    }

    public Single<FolderStructure> getFoldersStructure(long currentFolderId) {
        return apiHelper.getFolderStructure(currentFolderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ProjectsStructure> getProjectStructure(Long folderId) {
        return apiHelper.getProjectStructure(folderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fills the other arguments with defaults: no sort name or type, limit 0, no search key and
     * page 0, so only the folder and the box filter vary.
     */
    public Single<ProjectsStructure> getProjectStructure(Long folderId, Long filterBox) {
        return getProjectStructure(folderId, null, null, 0, filterBox, null, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stamps the requested folder id onto the result with setFolderId, so each response carries
     * the folder it was asked for.
     */
    public Single<ProjectsStructure> getProjectStructure(Long currentFolderId, String sortName,
                                                         String sortType, Integer limit, Long filterBox, String searchKey, int page) {
        return apiHelper.getProjectStructure(currentFolderId, sortName, sortType, limit, filterBox, searchKey, page)
                .map(projectsStructure -> projectsStructure.setFolderId(currentFolderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same stamping through addFolderId, for the overload that takes the limit before the sort
     * arguments.
     */
    public Single<ProjectsStructure> getProjectStructure(Long currentFolderId, int limit, String sortName,
                                                         String sortType, int page) {
        return apiHelper.getProjectStructure(currentFolderId, limit, sortName, sortType, page)
                .map(ps -> addFolderId(ps, currentFolderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the trash bin listing by passing Folder.TRASH_BIN_ID as the box filter while
     * keeping currentFolderId as the folder, with no search key.
     */
    public Single<ProjectsStructure> getProjectStructureForTrashBin(Long currentFolderId, int limit,
                                                                    String sortName, String sortType, int page) {
        return apiHelper.getProjectStructure(currentFolderId, sortName, sortType, limit,
                Folder.TRASH_BIN_ID, null, page)
                .map(ps -> addFolderId(ps, currentFolderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result is stamped with folder id -20 instead of a real folder id.
     */
    public Single<ProjectsStructure> getRecentProjectStructure() {
        return apiHelper.getRecentProjectStructure()
                .map(projectsStructure -> addFolderId(projectsStructure, -20L))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The stored trash count is reset to 0 only after the server replies with success; on error it
     * keeps its old value.
     */
    public Single<ResponseBody> emptyTrashBin() {
        return apiHelper.emptyTrashBin().doOnSuccess(r -> userDataPreferenceHelper.setTrashbinDocsCount(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sysid is parsed when this method is called, not on subscription, so a non-numeric value
     * throws NumberFormatException straight to the caller rather than reaching onError. On success
     * the stored trash count drops by one.
     */
    public Single<DeleteTrashResponse> deleteProjectsFromTrashBin(String sysid) {
        return apiHelper.removeTrashBinProjects(Arrays.asList(Long.parseLong(sysid)))
                .doOnSuccess(r -> userDataPreferenceHelper.decrementTrashBinDocsCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * zip subscribes to both requests and waits for both; if either fails, the combined Single
     * fails and the other result is dropped.
     */
    public Single<FoldersWithProjectsStructure> updateFoldersWithProjects(Long currentFolderId, int limit,
                                                                          String sortName, String sortType, int page) {
        return Single.zip(getFoldersStructure(),
                getProjectStructure(currentFolderId, limit, sortName, sortType, page)
                        .map(ps -> addFolderId(ps, currentFolderId)),
                FoldersWithProjectsStructure::new);
    }

    /**
     * The sort order is looked up for this folder under its own trash bin key prefix.
     */
    public Single<Pair<FoldersWithProjectsStructure, Integer>> updateFoldersWithProjectsForTrashBin(
            Long currentFolderId, int limit, int page) {
        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(currentFolderId,
                "sort_order_trashbin_folder_");
        // The emitted pair holds the folder and project data plus the stored trash count read
        // after doOnSuccess, so a listing of the trash bin itself carries the fresh server total
        // and any other folder carries the value stored before.
        return Single.zip(getFoldersStructure(),
                getProjectStructureForTrashBin(currentFolderId, limit, sortOrder.sortName,
                        sortOrder.sortType, page)
                        .map(ps -> addFolderId(ps, currentFolderId)),
                FoldersWithProjectsStructure::new)
                .doOnSuccess(fs -> {
                    // Only a listing of the trash bin folder itself refreshes the stored count;
                    // for other folders the stored value stays as it was.
                    if (currentFolderId != Folder.TRASH_BIN_ID)
                        return;
                    // The count comes from totalProjects of the MY_BOX_FOLDER_ID subfolder under
                    // the trash bin entry of the folder tree, so both entries must be present in
                    // the response.
                    userDataPreferenceHelper.setTrashbinDocsCount(fs.folderStructure.getFolder(Folder.TRASH_BIN_ID)
                            .getSubfolder(Folder.MY_BOX_FOLDER_ID).count.totalProjects);
                })
                .map(fs -> new Pair<>(fs, userDataPreferenceHelper.getTrashbinDocsCount()));
    }

    public Observable<MoveToResponse> moveProjectToFolder(String[] ids, long folderId) {
        // Observable.just defers the list conversion and the moveMultiSelect call until
        // subscription, so both run on the io thread; all ids go out in one request.
        Observable<String[]> insertObservable = Observable.just(ids);
        return insertObservable
                .map(Arrays::asList)
                .flatMap(idsList -> apiHelper.moveMultiSelect(idsList, folderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<ResponseBody> lockEncrypted() {
        return apiHelper.lockEncrypted().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<PermissionResponse> checkPermission(String action, String folderOrProjectId, String magicLinkKey,
                                                      Long filterBox) {
        return apiHelper.checkPermission(action, folderOrProjectId, magicLinkKey, filterBox)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<PermissionResponse> checkPermission(String sysid) {
        return apiHelper.checkPermission(sysid).compose(applySchedulers());
    }

    /**
     * Returns the raw body with no schedulers added, so the subscriber decides where the download
     * runs.
     */
    public Single<ResponseBody> downloadPDF(String fileUri) {
        return apiHelper.downloadPDF(fileUri);
    }

    /**
     * Serves a PDF from the cache directory when a file with the metadata's generated name is
     * already there, and otherwise downloads it and saves it under that name while reporting
     * progress through the subject. The cache clearing and the exists check run on the caller's
     * thread when this method is called, and the download gets no schedulers.
     */
    public Single<File> getPDFFile(PDFFileMetaData fileMetaData, PublishSubject<Integer> progressProgressPublishSubject, Context context) {
        // Clearing runs before the lookup, so the existence check sees the cache as
        // FileUtils.clearCache left it.
        FileUtils.clearCache(context, fileMetaData);
        File file = new File(Utils.getPDFCacheDir(context), fileMetaData.generateFileName());
        if (file.exists()) {
            // A hit gets its modification time set to now and is returned with no network call.
            file.setLastModified(System.currentTimeMillis());
            return Single.just(file);
        } else {
            // The name is generated again rather than taken from file, so generateFileName must
            // give the same value on each call for the saved copy to be found next time.
            return apiHelper.downloadPDF(fileMetaData.getPdfUrl()).map(responseBody -> FileUtils.saveFile(responseBody, progressProgressPublishSubject,
                    fileMetaData.generateFileName(), Utils.getPDFCacheDir(context)));
        }
    }

    /**
     * No schedulers are added; callers pick the threads for the upload, as for getProjectInfo
     * below.
     */
    public Single<UploadResponse> uploadFile(File file, long folderId, String mimeType) {
        return apiHelper.uploadFile(file, folderId, mimeType);
    }

    public Single<ProjectInfoResponse> getProjectInfo(String projectId) {
        return apiHelper.getProjectInfo(projectId);
    }

    public Single<UploadResponse> addProjectUrl(String url, long folderId) {
        return apiHelper.addProjectUrl(url, folderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<CopyProjectResponse> copyTemplate(String sysId, String newName) {
        return apiHelper.copyTemplate(sysId, newName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<AddEmptyPagesResponse> addEmptyPages(String projectId, int positionPageID) {
        return apiHelper.addEmptyPages(projectId, positionPageID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseStatus> emailExport(String emailFrom, String emailTo, String emailCc, String emailSubject,
                                              String emailMessage, String exportOptions, Integer[] selectedPages, String password) {
        return apiHelper.emailExport(emailFrom, emailTo, emailCc, emailSubject, emailMessage,
                exportOptions, selectedPages, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseDescriptionStatus> faxExport(String sentFrom, String toFaxNumber, String recipientName,
                                                       String company, String subject, String message,
                                                       String exportOptions, Integer[] selectedPages) {
        return apiHelper.faxExport(sentFrom, toFaxNumber, recipientName, company, subject,
                message, exportOptions, selectedPages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is dropped; applySchedulers is composed before toCompletable, so the work stays on
     * io and completion arrives on the main thread.
     */
    public Completable toggleTemplate(String projectId) {
        return apiHelper.toggle(projectId).compose(applySchedulers()).toCompletable();
    }

    public Completable clearDocument(String projectId) {
        return apiHelper.clearDocument(projectId).compose(applySchedulers()).toCompletable();
    }

    /**
     * The whole list goes out in one request together with the system_id of its first project, so
     * the list must not be empty: get(0) runs when this method is called and throws
     * IndexOutOfBoundsException on an empty list.
     */
    public Completable clearDocuments(List<Project> projects) {
        return apiHelper.clearMultiSelect(projects, projects.get(0).system_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).toCompletable();
    }

    /**
     * Splits the items into batches of 20 and deletes each batch in its own request; 45 items make
     * three requests of 20, 20 and 5. flatMap subscribes to the batches without waiting for one
     * another, so replies may arrive in any order.
     */
    public Single<ResponseStatus> deleteItems(List<IMultiSelectItem> projectsAndFolders) {
        return Observable.fromIterable(projectsAndFolders)
                .buffer(20)
                .flatMap(l ->
                        apiHelper.deleteItems(l)
                                .onErrorReturn(ResponseStatus::error)
                )
                .toList()
                .flatMap(r -> {
                    // onErrorReturn turned each failed batch into an error status, so one failure
                    // does not cancel the other batches; here the first unsuccessful status in
                    // arrival order fails the Single with its throwable.
                    for (ResponseStatus status : r) {
                        if (!status.isSuccesfull()) return Single.error(status.getThrowable());
                    }

                    // When all batches succeed, the first reply to arrive stands for all of them;
                    // an empty input gives no replies, so get(0) throws and the Single fails.
                    return Single.just(r.get(0));
                })
                .compose(applySchedulers());

    }

    public Completable renameDocument(String projectId, String newName) {
        return apiHelper.renameDocument(projectId, newName).compose(applySchedulers()).toCompletable();
    }

    public Completable copyFile(String name, String currentFolderId) {
        return apiHelper.copyFile(name, currentFolderId).compose(applySchedulers()).toCompletable();
    }

    /**
     * Converted to an Observable after the schedulers are applied, so it emits at most one body
     * and then completes.
     */
    public Observable<ResponseBody> sendSignToSignQuery(long systemId) {
        return apiHelper.sendSignToSignQuery(systemId).compose(applySchedulers()).toObservable();
    }

    public Single<ExportSaveAsResponse> exportSaveAs(String fileName, String exportType) {
        // exportSaveAs, printExport and getProjectStatus add no schedulers; callers choose the
        // threads.
        return apiHelper.exportSaveAs(fileName, exportType);
    }

    public Single<PrintExportResponse> printExport(boolean filledOnly, String sysId) {
        return apiHelper.printExport(filledOnly, sysId);
    }

    public Single<ProjectStatusResponse> getProjectStatus(String sysId, String exportId) {
        return apiHelper.getProjectStatus(sysId, exportId);
    }

    public Single<WSSettings> getWsSettings(String sysid, String user_email) {
        return apiHelper.getWSSettings(sysid, user_email).compose(applySchedulers());
    }

    public Completable renameFolder(long id, String title) {
        return apiHelper.renameFolder(id, title).compose(applySchedulers()).toCompletable();
    }

    public Single<ResponseStatus> deleteFolder(long sysid) {
        return apiHelper.deleteFolders(Arrays.asList(sysid)).compose(applySchedulers());
    }

    /**
     * Wraps the one id in a list for the bulk folder delete and hands folderDeleteMapper to
     * ApiHelper along with it.
     */
    public Single<ResponseStatus> deleteFolder(long sysid, FolderDeleteMapper folderDeleteMapper) {
        return apiHelper.deleteFolders(Arrays.asList(sysid), folderDeleteMapper).compose(applySchedulers());
    }


    /**
     * Mutates and returns the same instance, so it can be used inside map.
     */
    private ProjectsStructure addFolderId(ProjectsStructure ps, long folderId) {
        ps.setFolderId(folderId);
        return ps;
    }

    public Single<String> getUniqueFilename(String currentFolderId) {
        return apiHelper.getUniqueFilename(currentFolderId)
                .map(r -> {
                    String file = r.new_filename;
                    // Strips one trailing lowercase .pdf: Invoice.pdf becomes Invoice, a.pdf.pdf
                    // becomes a.pdf because lastIndexOf finds the last one, and Scan.PDF is left
                    // as it is because endsWith is case-sensitive.
                    return file.endsWith(".pdf") ? file.substring(0, file.lastIndexOf(".pdf")) : file;
                })
                .compose(applySchedulers());
    }

    public Completable createFolder(String folderName, long currentFolderId) {
        return apiHelper.createFolder(folderName, currentFolderId).compose(applySchedulers()).toCompletable();
    }

    public LoginResponse getLoginResponse() {
        return userDataPreferenceHelper.getUserData();
    }


    public Completable sendRequestEmail(String email, String message) {
        return apiHelper.sendRequest(email, message).compose(applySchedulers()).toCompletable();
    }

    public Completable resetEncryptedFolderPass(String email) {
        return apiHelper.resetEncryptedFolderPass(email).compose(applySchedulers()).toCompletable();
    }

    public Completable sendCodeResetEncryptedFolderPass(String email, String code) {
        return apiHelper.sendCodeEncryptedFolderPass(email, code).compose(applySchedulers()).toCompletable();
    }

    public Completable sendNewEncryptedFolderPassword(String password) {
        return apiHelper.sendNewEncryptedFolderPass(password).compose(applySchedulers()).toCompletable();
    }

    public Single<String> getModule(String link) {
        return apiHelper.getModule(link).compose(applySchedulers());
    }

    public Single<String> getSearchModule(String link) {
        return apiHelper.getSearchModule(link).compose(applySchedulers());
    }

    public Single<String> getLink(String intent) {
        return apiHelper.getLink(intent).compose(applySchedulers());
    }

    /**
     * Only the outcome is reported; unlike lockFolder, no folder structure is reloaded here.
     */
    public Completable unlockFolder(String password) {
        return apiHelper.unlockFolder(password).compose(applySchedulers()).toCompletable();
    }


    /**
     * After the lock succeeds, the encrypted folder's structure is fetched again and the session's
     * current folder is replaced by the refreshed entry; if either call fails, the session is left
     * untouched.
     */
    public Completable lockFolder() {
        return apiHelper.lockFolder()
                .flatMap(r -> apiHelper.getFolderStructure(Folder.ENCRYPTED_FOLDER_ID))
                .map(r -> {
                    // Runs on the io thread, because observeOn is applied later in the chain, so
                    // MyDocsSession is updated off the main thread; the 0 only gives map a value
                    // before the result becomes a Completable.
                    MyDocsSession.getInstance().setCurrentFolder(r.getFolder(Folder.ENCRYPTED_FOLDER_ID));
                    return 0;
                })
                .compose(applySchedulers())
                .toCompletable();
    }

    public Single<String> getProjectByFormId(String formId) {
        return apiHelper.getProjectByFormId(formId).compose(applySchedulers());
    }

    /**
     * fromCallable reads the stored token at subscription time, not when this method is called; a
     * missing token becomes an empty string.
     */
    public Single<Boolean> eraseFCMToken() {
        return Single.fromCallable(() -> {
            String token = userDataPreferenceHelper.getFCMToken();
            // An empty or missing token succeeds with true right away without calling the server;
            // otherwise the server's Boolean is emitted.
            return token == null ? "" : token;
        }).flatMap(token -> token.isEmpty()
                ? Single.just(true) : apiHelper.eraseFCMToken(token))
                .compose(applySchedulers());
    }

    /**
     * No schedulers are added here or in the other agreement calls below.
     */
    public Single<LastAgreementResponse> getLastAgreement() {
        return apiHelper.getLastAgreement();
    }

    /**
     * Builds the agreement request body from stored login data: the email, the user id as text and
     * the device model from Build.MODEL. Returns null when no login data is stored.
     */
    public GetAgreementStatusRequestBody getAgreementStatusRequestBody() {
        LoginResponse response = userDataPreferenceHelper.getUserData();
        if (response == null) {
            return null;
        }

        // Each nested level is created before its fields are set; the body carries only data,
        // attributes and meta.
        GetAgreementStatusRequestBody statusRequestBody = new GetAgreementStatusRequestBody();
        statusRequestBody.data = new GetAgreementStatusRequestBody.Data();
        statusRequestBody.data.attributes = new GetAgreementStatusRequestBody.Attributes();
        statusRequestBody.data.attributes.email = response.email;
        statusRequestBody.data.attributes.identifier = String.valueOf(response.userId);
        statusRequestBody.data.meta = new GetAgreementStatusRequestBody.Meta();
        statusRequestBody.data.meta.device = Build.MODEL;
        return statusRequestBody;
    }

    public Single<GdprStatusResponse> getAgreementStatus() {
        GetAgreementStatusRequestBody statusRequestBody = getAgreementStatusRequestBody();
        // Without stored login data no request is made and an empty GdprStatusResponse is emitted.
        if (statusRequestBody == null) {
            return Single.just(new GdprStatusResponse());
        }
        return apiHelper.getAgreementStatus(statusRequestBody);
    }

    public Single<GdprStatusResponse> acceptAgreement() {
        return apiHelper.acceptAgreement(getAgreementStatusRequestBody());
    }

    public Single<List<Project>> searchInFolder(String currentlookingFor) {
        return apiHelper.searchInFolder(currentlookingFor).compose(applySchedulers());
    }

    public Single<SearchResponse> search(String entryText, int page) {
        return apiHelper.search(entryText, page).compose(applySchedulers());
    }

    public Single<PaymentResponse> getPaymentLink() {
        return apiHelper.getPaymentLink();
    }

    public Single<ContainerSecond<ProjectsStructure, ProjectsStructure>> updateProjectsAndRecent() {
        // The current folder is read from MyDocsSession when this method is called, so a current
        // folder must be set before then.
        long folderId = MyDocsSession.getInstance().getCurrentFolder().getId();
        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(folderId);

        // Fetches page 0 of up to 100 projects of that folder in its stored sort order with box
        // filter 0, together with the recent list, and passes them in that order to
        // ContainerSecond. Both requests run at once, and a failure in either fails the whole
        // result.
        return Single.zip(
                apiHelper.getProjectStructure(folderId,
                        sortOrder.sortName, sortOrder.sortType,
                        100, 0L, null, 0),
                getRecentProjectStructure(), ContainerSecond::new).compose(applySchedulers());

    }

    public Single<Project> loadProject(String projectId, Long flags) {
        return apiHelper.loadProject(projectId, flags).compose(applySchedulers());
    }

    public Single<ErsdOptionsResponse> getErsdOptions(String projectId) {
        return apiHelper.getErsdOptions(projectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<FilledFormsResponse> getFilledForms(String projectId, String boxId) {
        return apiHelper.getFilledForms(projectId, boxId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Single<VerifyPaymentResponse> verifyPayment(String orderId, String packageName, String productId, String purchaseToken, Double price, String currency) {
        return apiHelper.verifyPayment(orderId, packageName, productId, purchaseToken, price, currency).compose(applySchedulers());
    }

    public Single<FortuneResponse> getExperimentBranch(String branchName, String userId) {
        return apiHelper.getExperimentBranch(branchName, userId).compose(applySchedulers());
    }

    public Single<ResponseStatus> addSuggestedFormsByIds(List<Project> formsToAdd) {
        // Only each form's project_id is sent; the list is sized to the input up front.
        List<String> projectIdList = new ArrayList<>(formsToAdd.size());
        for (Project project : formsToAdd) {
            projectIdList.add(project.project_id);
        }
        return apiHelper.addSuggestedFormsByIds(projectIdList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<SimpleResponse> saveFilledFormsToMyBox(String projectId, String... formIds) {
        return apiHelper.saveFilledFormsToMyBox(projectId, formIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<FilledFormsOptionsResponse> getFilledFormsOptions(String projectId) {
        return apiHelper.getFilledFormsOptions(projectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the extension from the file name in the export URL's path and starts the download
     * under fileName, emitting the download manager's boolean.
     */
    public Single<Boolean> exportFilledForms(String projectId, String fileName, String... formIds) {
        return apiHelper.exportFilledForms(projectId, formIds)
                .map(r -> {
                    String fileExtension = getFileExtension(r.data);
                    // A null fileName fails the Single with BadResponseException instead of
                    // starting a download; the extension has already been read by then, so a
                    // problem with r.data surfaces first.
                    if (fileName == null) throw new BadResponseException();
                    return myDownloadManager.startDownload(r.data, fileName, fileExtension);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as exportFilledForms, except the URL comes from the download-link call and is read
     * through getData().
     */
    public Single<Boolean> downloadFilledForms(String projectId, String fileName, String... formIds) {
        return apiHelper.getFilledFormsDownloadLink(projectId, formIds)
                .map(r -> {
                    String fileExtension = getFileExtension(r.getData());
                    if (fileName == null) throw new BadResponseException();
                    return myDownloadManager.startDownload(r.getData(), fileName, fileExtension);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> downloadFilledFormCertificate(String url) {
        // Single.just defers name parsing and the download start until subscription, so both run
        // on the io thread; the name and the extension both come from the URL's path.
        return Single.just(url)
                .map(it -> {
                    String name = getFileName(it);
                    String fileExtension = Files.getFileExtension(name);
                    if (name == null) throw new BadResponseException();
                    return myDownloadManager.startDownload(it, name, fileExtension);
                })
                .compose(applySchedulers());
    }

    /**
     * Takes the last segment of the URL's path, ignoring query and fragment, so a URL whose path
     * is /docs/cert.pdf gives cert.pdf even with a query string after it. Uri.getPath returns null
     * for opaque URIs, and new File then throws NullPointerException.
     */
    private String getFileName(String url) {
        Uri uri = Uri.parse(url);
        File file = new File(uri.getPath());
        return file.getName();
    }

    /**
     * Guava's Files.getFileExtension returns the text after the last dot, without the dot, or an
     * empty string when there is none: cert.pdf gives pdf, archive.tar.gz gives gz and README
     * gives an empty string.
     */
    private String getFileExtension(String url) {

        return Files.getFileExtension(getFileName(url));
    }

    /**
     * Emits only the link string from the response, with no schedulers added.
     */
    public Single<String> getFilledFormsDownloadLink(String projectId, String... formIds) {
        return apiHelper.getFilledFormsDownloadLink(projectId, formIds)
                .map(Response::getData);
    }

    /**
     * Requests the project options with an auth body built for userProjectEmbedId and keeps only
     * the auth photo URL from the reply.
     */
    public Single<String> getFilledFormsAuthPhotoUrl(long projectId, long userProjectEmbedId) {
        return apiHelper.getFilledFormsProjectOptions(projectId,
                FilledFormsProjectOptionsRequestBody.createProjectAuthBody(userProjectEmbedId))
                .map(it -> it.data.auth_photo_url).compose(applySchedulers());
    }

    public Observable<FilledFormsProjectOptionsResponse> getFilledFormsProjectOptions(long projectId, FilledFormsProjectOptionsRequestBody body) {
        return apiHelper.getFilledFormsProjectOptions(projectId, body).compose(applySchedulers()).toObservable();
    }

    public Observable<TrackDocumentResponse> trackDocument(String project_id) {
        return apiHelper.trackDocument(project_id).compose(applySchedulers()).toObservable();
    }

    /**
     * The delete reply is ignored; once the delete succeeds, the parent project's filled-form list
     * is fetched again for boxId, so subscribers get the updated list. A failed delete skips the
     * reload.
     */
    public Single<FilledFormsResponse> deleteFilledForms(long parentProjectId, String[] ids, String boxId) {
        return Single.just(parentProjectId)
                .flatMap(aLong -> apiHelper.deleteFilledForms(aLong, ids))
                .flatMap(deleteFilledFormsResponse -> apiHelper.getFilledForms(String.valueOf(parentProjectId), boxId))
                .compose(applySchedulers());

    }

    public Single<RestoreTrashResponse> restore(List<Project> items) {
        // The stored trash count drops by one after a successful restore.
        return apiHelper.restoreTrashBinItems(Arrays.asList(new IMultiSelectItem[]{items.get(0)}))
                .doOnSuccess(r -> userDataPreferenceHelper.decrementTrashBinDocsCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> smartFolderUpdate(String name, String contains, String id, List<UserInfo.Tag.Catalog> catalog) {

        return apiHelper.smartFolderUpdate(name, contains, id, catalog);
    }

    public Single<String> cloneProject(String project_id) {
        return apiHelper.cloneProject(project_id).compose(applySchedulers());
    }

    public Observable<CopyToMyBoxResponse> copyToMyBox(Project project) {
        // A project already in the SHARED_WITH_ME_FOLDER_ID folder is copied with that folder as
        // the target; any other project uses SHARED_WITH_ME_SUBFOLDER_ID. The last argument passed
        // is 0.
        long targetFolderId = project.folder_id == Folder.SHARED_WITH_ME_FOLDER_ID ? project.folder_id : Folder.SHARED_WITH_ME_SUBFOLDER_ID;
        return apiHelper.copyToMyBox(project.system_id, targetFolderId, 0L).compose(applySchedulers()).toObservable();
    }

    /**
     * Wraps one folder id in a list for the bulk trash endpoint; unlike the item methods, this and
     * removeTrashBinFolder leave the stored trash count unchanged.
     */
    public Single<RestoreTrashResponse> restoreTrashBinFolder(long folderId) {
        return apiHelper.restoreTrashBinFolders(Arrays.asList(folderId)).compose(applySchedulers());
    }

    public Single<RestoreTrashResponse> removeTrashBinFolder(long folderId) {
        return apiHelper.removeTrashBinFolders(Arrays.asList(folderId)).compose(applySchedulers());
    }

    public Single<AndroidSubscriptionResponse> checkAndroidSubscription(String purchaseToken) {
        return apiHelper.checkAndroidSubscription(purchaseToken).compose(applySchedulers());
    }

    public Observable<Pair<AuditTrailResponse.Data, List<Object>>> auditTrail(String from, String to, String timeGap, String lastViewDate, boolean refresh) {
        // AuditTrailMapper turns the reply into a pair of the response data and a list of objects,
        // and the Single then becomes an Observable so it can take the Observable transformer.
        return apiHelper.auditTrail(from, to, timeGap, lastViewDate, refresh)
                .map(new AuditTrailMapper())
                .toObservable()
                .compose(applySchedulersObservable());
    }

    /**
     * Downloads the report from r.data.url under the URL's last path segment; unlike the
     * filled-form downloads, no extension is passed.
     */
    public Single<Boolean> getAuditTrailReport(String from, String to) {
        return apiHelper.getAuditTrailReport(from, to)
                .map(r -> {
                    String fileName = getFileName(r.data.url);
                    if (fileName == null) throw new BadResponseException();
                    return myDownloadManager.startDownload(r.data.url, fileName);
                })
                .compose(applySchedulers());
    }

    public Single<NotificationsResponse> getNotifications() {
        return apiHelper.getNotifications().compose(applySchedulers());
    }

    public Single<ResponseStatus> setNotificationsReadStatus(List<Feed> list) {
        return apiHelper.setNotificationsReadStatus(list).compose(applySchedulers());
    }

    /**
     * ApiHelper already returns an Observable here, so the Observable transformer is applied
     * directly.
     */
    public Observable<List<TopFormsItem>> getFormsList() {
        return apiHelper.getTopFormsList()
                .compose(applySchedulersObservable());
    }

    public Observable<LinkToFileResponse> createLinkToFile(String projectId, String exportFormatType) {
        return apiHelper.createLink2File(projectId, exportFormatType)
                .compose(applySchedulersObservable());
    }

    public Observable<LinkToFileStatusResponse> checkLinkToFileStatus(String processId) {
        return apiHelper.checkLink2FileStatus(processId)
                .compose(applySchedulersObservable());
    }

    public Observable<EditorActionsResponse> getEditorActionsForProject(String systemId) {
        return apiHelper.getEditorActionsForProject(systemId)
                .compose(applySchedulersObservable());
    }

    public Observable<ResponseWithObjects> unlockProtectedProject(String projectId, String password) {
        return apiHelper.unlockProtectedProject(projectId, password)
                .compose(applySchedulersObservable());
    }

    public Observable<SuccessResponse> getPinForEmailVerification(String email) {
        return apiHelper.getPinForEmailVerification(email).compose(applySchedulersObservable());
    }

    public Observable<SuccessResponse> requestVerificationOfCurrentUserEmail(String email) {
        return apiHelper.requestVerificationOfCurrentUserEmail(email).compose(applySchedulersObservable());
    }

    public Observable<SuccessResponse> sendForEmailVerification(String code) {
        return apiHelper.sendForEmailVerification(code).compose(applySchedulersObservable());
    }

    public Observable<AccountSettingsResponse> getAccountSettings() {
        // The JWT token is read from stored login data when this method is called and sent with
        // the request.
        return apiHelper.getAccountSettings(getJwtToken()).compose(applySchedulersObservable());
    }

    public Observable<Response<S2SVersionResponse>> checkS2SVersion() {
        return apiHelper.checkS2SVersion().compose(applySchedulersObservable());
    }

    /**
     * Deletes in batches of 20 like deleteItems but without onErrorReturn: the first failing batch
     * fails the Single and the remaining replies are dropped. The first reply to arrive is emitted
     * for the whole set, and the stored count is then lowered by the number of items requested; 12
     * stored and 5 deleted leaves 7.
     */
    public Single<DeleteTrashResponse> deleteTrashBinItems(final List<IMultiSelectItem> items) {
        return Observable.fromIterable(items)
                .buffer(20)
                .flatMap(itemsMap -> apiHelper.removeTrashBinItems(itemsMap).toObservable())
                .toList()
                .flatMap(list -> Single.just(list.get(0)))
                .doOnSuccess(d -> userDataPreferenceHelper.setTrashbinDocsCount(userDataPreferenceHelper.getTrashbinDocsCount() - items.size()))
                .compose(applySchedulers());


    }

    /**
     * Restores in batches of 20 with the same merging and count update as deleteTrashBinItems: 30
     * items make requests of 20 and 10, and the stored count falls by 30 once every batch has
     * succeeded.
     */
    public Single<RestoreTrashResponse> restoreTrashBinItems(final List<IMultiSelectItem> items) {
        return Observable.fromIterable(items)
                .buffer(20)
                .flatMap(itemsMap -> apiHelper.restoreTrashBinItems(itemsMap).toObservable())
                .toList()
                .flatMap(list -> Single.just(list.get(0)))
                .doOnSuccess(d -> userDataPreferenceHelper.setTrashbinDocsCount(userDataPreferenceHelper.getTrashbinDocsCount() - items.size()))
                .compose(applySchedulers());
    }

    public Observable<AccountSubcriptionResponse> getAccountSubscription() {
        return apiHelper.getAccountSubscription().compose(applySchedulersObservable());
    }

    /**
     * Static, so it works without an instance: reads the API host from the server_url preferences
     * file under api_url, falls back to ApiHelper.BASE_URL, and prefixes
     * ApiHelper.BASE_URL_SCHEME.
     */
    public static String provideBaseUrl(Context con) {
        SharedPreferences sp = DrataVoApplication.getAppContext().getSharedPreferences("server_url", Context.MODE_PRIVATE);
        return ApiHelper.BASE_URL_SCHEME + sp.getString("api_url", ApiHelper.BASE_URL);
    }

    public Single<ProjectsStructure> getProjectStructureForSharedFolder(Long folderId, int page) {
        return apiHelper.getProjectStructureForSharedFolder(folderId, page).compose(applySchedulers());
    }

    public String getUserDateFormat() {
        // Needs stored user info with settings; the pattern is the name of the entry that
        // dateFormat selects in dateFormats.
        UserSettings settings = userDataPreferenceHelper.getUserInfo().getUserSettings();
        // Converts the pattern for Java date formatting, where lowercase mm means minutes and MM
        // means month. mmm is replaced first: dd mmm yyyy becomes dd MMM yyyy and dd/mm/yyyy
        // becomes dd/MM/yyyy, whereas replacing mm first would turn mmm into MMm.
        return settings.dateFormats.get(settings.dateFormat).name.replace("mmm", "MMM").replace("mm", "MM");

    }
}
