/*
 * Wraps the backend calls of ApiRepository in RxJava Singles, Observables and Completables for
 * document, folder, trash, form and account screens. Most calls subscribe on the IO pool and
 * deliver on the Android main thread, either inline or through the two scheduler transformers.
 * Trash operations also keep the trash-bin count in UserPreferences in step with what the server
 * did, and folder listings are zipped with the root folder structure. File checks and downloads go
 * through the FileDownloader, and a SharedPreferences flag stores whether unread notifications
 * exist.
 */
package app.mydocs.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.DrataVoApplication;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.ResponseWithObjects;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UploadResponse2;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.data.entity.UserSettings;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.AuditTrailReportResponse;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.data.CopyToMyBoxResponse;
import com.dratavo.mydocs.data.DeleteFilledFormsResponse;
import com.dratavo.mydocs.data.ExportSaveAsResponse;
import com.dratavo.mydocs.data.FilenameResponse;
import com.dratavo.mydocs.data.FilledFormsDownloadResponse;
import com.dratavo.mydocs.data.FilledFormsExportResponse;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsResponse;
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
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dratavo.network.WSSettings;
import com.dalreza.choice.model.EditorActionsResponse;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.Feed;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.MagicLinkResponse;
import com.dalreza.data.entity.NotificationsResponse;
import com.dalreza.my_account.model.response.MessageResponse;

import app.api.ApiRepository;
import app.api.ApiResponse;
import app.auth.errors.ErrorMapper;
import com.utils.mapers.delete.FolderDeleteMapper;
import com.dratavo.mydocs.payment.AndroidSubscriptionResponse;
import com.dratavo.mydocs.payment.VerifyPaymentResponse;
import app.download.FileDownloader;
import errors.MessageException;
import files.FileUtils;
import files.SplitRequest;
import form.FormItem;
import hashing.HashUtils;
import holder.PairHolder;
import okhttp3.ResponseBody;
import app.mydocs.mapping.AuditTrailMapper;
import app.prefs.UserPreferences;
import relay.BundleRelay;
import id.SortOrders;
import api.model.VersionResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDocsRepository {

    /**
     * Gateway for every remote request in this repository; the public methods mostly add
     * scheduling or mapping around its calls.
     */
    ApiRepository api;

    FirebaseMessaging messaging;
    /**
     * Local store for the login response, user info, Firebase token and trash-bin count, read and
     * updated by many methods below.
     */
    UserPreferences session;
    /**
     * Default SharedPreferences of the application context; here only the "hasUnreadNotifications"
     * key is read and written.
     */
    SharedPreferences prefs;
    /**
     * Performs the downloads behind the verify and check methods; it is called with either three
     * or four arguments, the fourth being a boolean flag.
     */
    public FileDownloader verifier;

    public MyDocsRepository(ApiRepository api, UserPreferences session, FirebaseMessaging messaging,
        FileDownloader verifier) {
        this.api = api;

        this.session = session;
        this.messaging = this.messaging;
        this.verifier = verifier;
        // Preferences come from the application context rather than from a constructor argument,
        // so they are not tied to any screen's lifetime.
        prefs = PreferenceManager.getDefaultSharedPreferences(DrataVoApplication.getAppContext());
    }

    /**
     * Downloads the exported file named in value.data into path, using a hash of that URL's file
     * name as the third argument; a null path raises MessageException before any download starts.
     */
    private Boolean checkFilledFormsExport(String path, FilledFormsExportResponse value)
        throws MessageException {
        String filename = hashFileName(value.data);
        if (path == null) {
            throw new MessageException();
        }
        return verifier.download(value.data, path, filename, true);
    }

    private Boolean checkAuditTrailReport(AuditTrailReportResponse value) throws MessageException {
        // The file name taken from the report URL is used as the download target; a null name
        // raises MessageException.
        String filename = extractFileName(value.data.url);
        if (filename == null) {
            throw new MessageException();
        }
        return verifier.download(value.data.url, filename);
    }

    /**
     * With the experiment flag off, no request is made and the Single fails with an explanatory
     * exception instead.
     */
    private SingleSource<FortuneResponse> runExperimentWithTitle(String title, String description, Boolean enabled) {
        if (enabled) {
            return api.requestFortuneWithTitle(title, description);
        } else {
            return Single.error(new Exception("Can't run experiment. Change flag in dev dialog"));
        }
    }

    /**
     * Same gate as runExperimentWithTitle, but the experiment is requested by its key alone.
     */
    private SingleSource<FortuneResponse> runExperimentByKey(String abTestKey, Boolean enabled) {
        if (enabled) {
            return api.requestFortune(abTestKey);
        } else {
            return Single.error(new Exception("Can't run experiment. Change flag in dev dialog"));
        }
    }

    // Hash of the file name taken from the URL.
    private String hashFileName(String urlString) {
        String fileName = extractFileName(urlString);
        return HashUtils.hash(fileName);
    }

    private static String getAuthPhotoUrl(FilledFormsProjectOptionsResponse value) {
        return value.data.auth_photo_url;
    }

    private String extractFileName(String urlString) {
        Uri uri = Uri.parse(urlString);

        File file = new File(uri.getPath());
        return file.getName();
    }

    /**
     * Writes the response body into the PDF cache directory under the request's file name, handing
     * the relay to FileUtils.downloadFile.
     */
    private static File buildDownloadedFile(BundleRelay relay,
        SplitRequest p,
        Context context,
        ResponseBody emptyResponse) {
        return FileUtils.downloadFile(emptyResponse,
            relay,
            p.getFileName(),
            AppUtils.getPdfCacheDir(context));
    }

    /**
     * Returns whatever setFolderId returns, unlike withFolder, which returns the instance it was
     * given.
     */
    private static ProjectsStructure withFolderId(Long folderId, ProjectsStructure structure) {
        return structure.setFolderId(folderId);
    }

    private ProjectsStructure attachToFolder(Long folderId, ProjectsStructure structure) {
        return withFolder(structure, folderId);
    }

    /**
     * Removes only a trailing, case-sensitive ".pdf": "report.pdf" gives "report", "a.pdf.pdf"
     * gives "a.pdf" because of lastIndexOf, and "Report.PDF" stays unchanged.
     */
    private static String stripPdfExtension(FilenameResponse value) {
        String fileName = value.new_filename;
        return fileName.endsWith(".pdf") ? fileName.substring(0, fileName.lastIndexOf(".pdf")) : fileName;
    }

    /**
     * Ignores the folder-tree response and requests the folder structure for id -14L instead; it
     * only sequences the two requests.
     */
    private SingleSource<FolderStructure> loadRootFolder(JsonObject ignored) {
        return api.requestFolderStructure(-14L);
    }

    private ProjectsStructure moveToFolder(Long folderId, ProjectsStructure structure) {
        return withFolder(structure, folderId);
    }

    private ProjectsStructure moveToRoot(ProjectsStructure structure) {
        return withFolder(structure, -20L);
    }

    /**
     * Mutates the structure in place and returns the same instance; attachToFolder, moveToFolder,
     * applyFolderId and applyTrashFolderId all delegate here.
     */
    private ProjectsStructure withFolder(ProjectsStructure structure, long folderId) {
        structure.setFolderId(folderId);
        return structure;
    }

    /**
     * Side effect on the MyDocsSession singleton; it returns 0 only so it can be used inside map.
     */
    private static Integer setCurrentFolderRoot(FolderStructure structure) {
        MyDocsSession.getInstance().setCurrentFolder(structure.getFolder(-14L));
        return 0;
    }

    private ObservableSource<MoveToResponse> moveProjects(long folderId, List items) {
        return api.requestMoveTo(items, folderId);
    }

    private void onDeleteDone(ApiResponse ignored) {
        session.decrementTrashBinCount();
    }

    /**
     * Turns each chunk's restore call into an Observable so flatMap can merge all chunks.
     */
    private ObservableSource<ApiResponse> moveProjectsList(List<IMultiSelectItem> p) {
        return api.requestTrashRestore(p)
            .toObservable();
    }

    /**
     * Takes the first collected response; an empty list makes get(0) throw, which fails the
     * Single.
     */
    private static SingleSource<ApiResponse> firstSuccess(List<ApiResponse> responses) {
        return Single.just(responses.get(0));
    }

    /**
     * Subtracts the size of the whole selection, not a per-chunk count: 45 selected items with a
     * stored count of 50 leave 5.
     */
    private void decrementTrashCount(List p, ApiResponse response) {
        session.setTrashBinCount(session.getTrashBinCount() - p.size());
    }

    private ProjectsStructure applyFolderId(Long folderId, ProjectsStructure structure) {
        return withFolder(structure, folderId);
    }

    private ProjectsStructure applyTrashFolderId(Long trashFolderId, ProjectsStructure structure) {
        return withFolder(structure, trashFolderId);
    }

    /**
     * Only a listing of folder -100L updates the count; it then reads totalProjects of subfolder
     * -20L inside folder -100L of the root structure.
     */
    private void updateTrashCount(Long trashFolderId, FoldersWithProjectsStructure structure) {
        if (trashFolderId != -100L) {
            return;
        }
        session.setTrashBinCount(structure.folderStructure.getFolder(-100L).getSubfolder(-20L).count.totalProjects);
    }

    /**
     * Runs after updateTrashCount in loadTrashbinFolders, so the paired count already reflects the
     * fresh listing.
     */
    private Pair<FoldersWithProjectsStructure, Integer> pairWithCount(FoldersWithProjectsStructure structure) {
        return new Pair<>(structure, session.getTrashBinCount());
    }

    private SingleSource<DeleteFilledFormsResponse> deleteFormsById(String[] formIds, Long folderId) {
        return api.requestDeleteForms(folderId, formIds);
    }

    /**
     * The delete response is ignored; it only orders the refetch after a successful delete.
     */
    private SingleSource<FilledFormsResponse> deleteFilledFormsResponse(long folderId, String documentId,
        DeleteFilledFormsResponse ignored) {
        return api.requestFilledForms(String.valueOf(folderId), documentId);
    }

    /**
     * Turns a failed chunk into an error status instead of an error signal, so the merged stream
     * keeps running and the other chunks are still sent.
     */
    private ObservableSource<ResponseStatus> errorStatuses(List<IMultiSelectItem> chunk) {
        return api.requestRemoveItems(chunk)
            .onErrorReturn(ResponseStatus::error);
    }

    /**
     * Scans statuses in arrival order, and the first unsuccessful one fails the Single with its
     * throwable. If all succeed, the first status is returned, and an empty list makes get(0)
     * throw.
     */
    private static SingleSource<ResponseStatus> firstStatusOrError(List<ResponseStatus> statuses) {
        for (ResponseStatus status : statuses) {
            if (!status.isSuccesfull()) {
                return Single.error(status.getThrowable());
            }
        }
        return Single.just(statuses.get(0));
    }

    /**
     * Decrements by exactly one, matching the single id deleted in restoreTrashItem.
     */
    private void onTrashDeleted(DeleteTrashResponse ignored) {
        session.decrementTrashBinCount();
    }

    private ObservableSource<DeleteTrashResponse> deleteTrashList(List<IMultiSelectItem> chunk) {
        return api.requestDeleteTrash(chunk)
            .toObservable();
    }

    /**
     * Returns the first result to arrive; with no chunks, get(0) throws and fails the Single.
     */
    private static SingleSource<DeleteTrashResponse> firstTrashResult(List<DeleteTrashResponse> results) {
        return Single.just(results.get(0));
    }

    /**
     * Like decrementTrashCount, it subtracts the full selection size once after all chunks have
     * finished.
     */
    private void decrementTrash(List p, DeleteTrashResponse response) {
        session.setTrashBinCount(session.getTrashBinCount() - p.size());
    }

    /**
     * Downloads documentName to its extracted file name, passing the hash of that name as the
     * third argument and true as the flag.
     */
    private Boolean verifyFileHash(String documentName) throws MessageException {
        String fileName = extractFileName(documentName);
        String hash = HashUtils.hash(fileName);

        if (fileName == null) {
            throw new MessageException();
        }

        return verifier.download(documentName, fileName, hash, true);
    }

    /**
     * Downloads the URL in the response data to path, with the hash of its file name; a null path
     * raises MessageException.
     */
    private Boolean verifyDownload(String path, FilledFormsDownloadResponse response)
        throws MessageException {
        String hash = hashFileName(response.getData());
        if (path == null) {
            throw new MessageException();
        }
        return verifier.download(response.getData(), path, hash, true);
    }

    /**
     * Clearing the whole trash leaves nothing in it, so the count is set to 0 rather than
     * decremented.
     */
    private void resetTrashCount(ResponseBody ignored) {
        session.setTrashBinCount(0);
    }

    /**
     * Maps a missing Firebase token to "" so that isNonEmpty can call isEmpty without a null
     * check.
     */
    private String loadStoredValue() {
        String value = session.getFirebaseToken();
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * An empty value yields true without a network call; otherwise the server decides through
     * requestStoredValueCheck.
     */
    private SingleSource<Boolean> isNonEmpty(String value) {
        return value.isEmpty() ? Single.just(Boolean.TRUE) : api.requestStoredValueCheck(value);
    }

    public LoginResponse getLoginResponse() {
        return session.getLoginResponse();
    }

    /**
     * Reads "api_url" from the private "server_url" preferences of the application context, falls
     * back to DEFAULT_API_URL, and prepends API_URL_PREFIX; the passed context is not consulted.
     */
    public static String buildApiUrl(Context context) {
        SharedPreferences currentUrl =
            DrataVoApplication.getAppContext().getSharedPreferences("server_url", Context.MODE_PRIVATE);
        String customUrl = currentUrl.getString("api_url", ApiRepository.DEFAULT_API_URL);
        return ApiRepository.API_URL_PREFIX + customUrl;
    }

    public Observable<TrackDocumentResponse> getTrackDocument(String token) {
        // Schedulers are composed on the Single before toObservable, so the converted stream keeps
        // them.
        return api.requestTrackDocument(token)
            .compose(applyIoSchedulers())
            .toObservable();
    }

    public Observable<EditorActionsResponse> getEditorActions(String documentId) {
        return api.requestEditorActions(documentId)
            .compose(applyObservableIoSchedulers());
    }

    public Single<FortuneResponse> getFortune(String abTestKey) {
        // Single.just reads the experiment flag when this method is called, not when the Single is
        // subscribed, so a later flag change does not affect an already built Single.
        return Single.just(UserPreferences.getInstance(DrataVoApplication.getAppContext()).getCanRunExperiment())
            .flatMap(enable -> runExperimentByKey(abTestKey, enable))
            .compose(applyIoSchedulers());
    }

    public Single<ResponseBody> searchProjects(String query) {
        return api.requestSearch(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> loadFolderList(String path) {
        return api.requestFolderList(path)
            .compose(applyIoSchedulers());
    }

    public Completable deleteFileCompletable(String documentId) {
        return api.requestDeleteFile(documentId)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<FilledFormsResponse> exportFilledForms(String folderId, String documentId) {
        return api.requestFilledForms(folderId, documentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseWithObjects> getObjectsWithKey(String objectKey, String requestKey) {
        return api.requestObjects(objectKey, requestKey)
            .compose(applyObservableIoSchedulers());
    }

    public Single<FortuneResponse> getFortuneWithTitle(String abTestKey, String description) {
        // The flag is read at call time as in getFortune, and abTestKey is passed on as the
        // experiment title.
        return Single.just(UserPreferences.getInstance(DrataVoApplication.getAppContext()).getCanRunExperiment())
            .flatMap(enable -> runExperimentWithTitle(abTestKey, description, enable))
            .compose(applyIoSchedulers());
    }

    public Single<String> getProjectAuthPhotoUrl(long projectId, long authId) {
        return api.requestProjectOptions(projectId,
            FilledFormsProjectOptionsRequestBody.createProjectAuthBody(authId))
            .map(MyDocsRepository::getAuthPhotoUrl)
            .compose(applyIoSchedulers());
    }

    public Single<FoldersWithProjectsStructure> loadFoldersWithProjects(Long folderId,
        int id,
        String direction,
        String adapterId,
        int order) {
        // Zip subscribes to both sources and emits only when both succeed; either failure fails
        // the result. Arguments reach loadProjectsSearch by position, so id fills
        // currentDirection, direction fills sortOder and so on.
        return Single.zip(loadRootFolderStructure(),
            loadProjectsSearch(folderId, id, direction, adapterId, order).map(
                structure -> applyFolderId(folderId, structure)),
            FoldersWithProjectsStructure::new);
    }

    public Single<String> getDataStrings(String learnMoreId, String... path) {
        // Only unwraps Response data; no schedulers are applied here.
        return api.requestFilledFormsDownload(learnMoreId, path)
            .map(Response::getData);
    }

    public Single<Pair<FoldersWithProjectsStructure, Integer>> loadTrashbinFolders(Long folderId,
        int sourceFolder,
        int count) {
        // The sort order is stored per folder under the "sort_order_trashbin_folder_" prefix.
        SortOrders.SortOrder sorting =
            SortOrders.loadSortOrderWithPrefix(folderId, "sort_order_trashbin_folder_");
        // sourceFolder, the stored field, the stored direction and count go to loadFolderProjects
        // by position as id, direction, adapterId and order, and that method passes them on to
        // requestProjects with filterId -100L.
        return Single.zip(loadRootFolderStructure(),
            loadFolderProjects(folderId,
                sourceFolder,
                sorting.field,
                sorting.direction,
                count).map(structure -> applyTrashFolderId(folderId, structure)),
            FoldersWithProjectsStructure::new)
            .doOnSuccess(structure -> updateTrashCount(folderId, structure))
            .map(this::pairWithCount);
    }

    public Observable<FilledFormsProjectOptionsResponse> getProjectOptions(long projectId,
        FilledFormsProjectOptionsRequestBody body) {
        return api.requestProjectOptions(projectId, body)
            .compose(applyIoSchedulers())
            .toObservable();
    }

    public Single<PairHolder<ProjectsStructure, ProjectsStructure>> loadCurrentAndRootProjects() {
        // The current folder is read from MyDocsSession when this method runs, so it must be set
        // beforehand, for example by loadFolderTree.
        long currentFolderId = MyDocsSession.getInstance().getCurrentFolder().getId();
        SortOrders.SortOrder sorting = SortOrders.loadSortOrder(currentFolderId);
        // Uses fixed arguments 100, 0L, null and 0 in the adapterItemType, filterId, query and
        // position slots of requestProjects; the current folder's page and the root projects are
        // fetched in parallel.
        return Single.zip(api.requestProjects(currentFolderId, sorting.field, sorting.direction, 100, 0L, null, 0),
            loadRootProjects(),
            PairHolder::new)
            .compose(applyIoSchedulers());
    }

    public Single<FolderStructure> loadRootFolderStructure() {
        // The root structure here is requested with id 0L, whereas loadRootFolder uses -14L.
        return loadFolder(0L);
    }

    public Single<UploadResponse> uploadFile(File path, long size, String folderId) {
        // Returned unscheduled: the upload runs on whatever thread subscribes unless the caller
        // adds schedulers.
        return api.requestUpload(path, size, folderId);
    }

    public Single<GdprStatusResponse> getGdprStatus() {
        // The body is null when no login response is stored, and the request is still made with
        // it.
        return api.requestGdprStatus(buildAgreementStatusBody());
    }

    public Single<FolderStructure> loadFolder(long folderId) {
        return api.requestFolderStructure(folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<UploadResponse2> uploadFileV2(File path, long size, String folderId) {
        return api.requestUploadV2(path, size, folderId);
    }

    public Single<AddEmptyPagesResponse> addEmptyPages(String fileUid, int page) {
        return api.requestAddEmptyPages(fileUid, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<FormItem>> getFormItems() {
        return api.requestFormItems()
            .compose(applyObservableIoSchedulers());
    }

    public Single<VerifyPaymentResponse> submitDocumentDetails(String documentId,
        String key,
        String value,
        String type,
        Double number,
        String extra) {
        return api.requestDocumentDetails(documentId, key, value, type, number, extra)
            .compose(applyIoSchedulers());
    }

    public String getJwtToken() {
        return session.getLoginResponse().jwtToken;
    }

    public Single<UploadResponse> uploadToFolder(String name, long folderId) {
        return api.requestUploadToFolder(name, folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<String> getFileName(String name) {
        return api.requestFileName(name)
            .compose(applyIoSchedulers());
    }

    public Single<ResponseStatus> deleteProjects(List<Project> selected) {
        // Sent ids keep the order of the selection; the list is pre-sized to avoid regrowing.
        List<String> selectedIds = new ArrayList<>(selected.size());
        for (Project project : selected) {
            selectedIds.add(project.project_id);
        }
        return api.requestDeleteProjects(selectedIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public LoginResponse getLoginInfo() {
        return session.getLoginResponse();
    }

    /**
     * Reusable transformer in which upstream work runs on the IO pool and every downstream
     * operator after it runs on the main thread; applyObservableIoSchedulers is the Observable
     * twin.
     */
    public <T> SingleTransformer<T, T> applyIoSchedulers() {
        return s -> s.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<MagicLinkResponse> getMagicLink(String email) {
        return api.requestMagicLink(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> ObservableTransformer<T, T> applyObservableIoSchedulers() {
        return o -> o.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<String> fetchShareLink(String projectId) {
        return api.requestShareLink(projectId)
            .compose(applyIoSchedulers());
    }

    public Observable<Pair<AuditTrailResponse.Data, List<Object>>> getAuditTrail(
        String documentName,
        String support,
        String redesign,
        String projectId,
        boolean initialized) {
        return api.requestAuditTrail(documentName, support, redesign, projectId, initialized)
            .map(new AuditTrailMapper())
            .toObservable()
            .compose(applyObservableIoSchedulers());
    }

    public Single<NotificationsResponse> getNotifications() {
        return api.requestNotifications()
            .compose(applyIoSchedulers());
    }

    public Single<AndroidSubscriptionResponse> getDocumentInfo(String number) {
        return api.requestDocumentInfo(number)
            .compose(applyIoSchedulers());
    }

    public Single<File> getCachedFile(SplitRequest p,
        BundleRelay<Integer> relay,
        Context context) {
        // The old-file cleanup and the cache lookup run synchronously on the calling thread when
        // this method is called, not at subscription.
        FileUtils.cleanOldFiles(context, p);

        File cachedFile = new File(AppUtils.getPdfCacheDir(context), p.getFileName());
        if (cachedFile.exists()) {
            // A cache hit has its modification time refreshed and is returned without any request.
            cachedFile.setLastModified(System.currentTimeMillis());
            return Single.just(cachedFile);
        }
        // On a miss the file is fetched from the URL held in the request's title; no schedulers
        // are applied to the download.
        String url = p.getTitle();

        return api.requestFile(url)
            .map(result -> buildDownloadedFile(relay, p, context, result));
    }

    public Observable<LinkToFileStatusResponse> getLinkToFileStatus(String id) {
        return api.requestLinkToFileStatus(id)
            .compose(applyObservableIoSchedulers());
    }

    public Observable<MessageResponse> getAccountInfo(String id) {
        return api.requestAccountInfo(id)
            .compose(applyObservableIoSchedulers());
    }

    public Single<PermissionResponse> getPermission(String systemId) {
        return api.requestPermission(systemId)
            .compose(applyIoSchedulers());
    }

    public Single<String> getStringFor(String path) {
        return api.requestString(path)
            .compose(applyIoSchedulers());
    }

    public Single<PermissionResponse> updatePermission(String email, String projectId, String role,
        Long folderId) {
        return api.requestUpdatePermission(email, projectId, role, folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ProjectInfoResponse> getProjectInfo(String projectId) {
        return api.requestProjectInfo(projectId);
    }

    public Single<Project> getProjectById(String projectId, Long folderId) {
        return api.requestProject(projectId, folderId)
            .compose(applyIoSchedulers());
    }

    public Observable<Response<VersionResponse>> getEditorActionList() {
        return api.requestEditorActionList()
            .compose(applyObservableIoSchedulers());
    }

    public Single<ProjectStatusResponse> getProjectStatus(String projectId, String id) {
        return api.requestProjectStatus(projectId, id);
    }

    public Single<ResponseBody> createProjectDraft() {
        return api.requestProjectDraft()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable setProjectFolder(List<Project> selected) {
        // The folder comes from the first selected project's system_id, so an empty list throws
        // IndexOutOfBoundsException when this method is called.
        return api.requestSetProjectFolder(selected, selected.get(0).system_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable();
    }

    public Single<ProjectsStructure> getProjectsStructure(Long projectId) {
        return api.requestProjectsStructure(projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable loadFolderTree() {
        // The folder structure is loaded only after the tree request succeeds, and the current
        // folder is set on the IO thread because map precedes the composed observeOn.
        return api.requestFolderTree()
            .flatMap(this::loadRootFolder)
            .map(MyDocsRepository::setCurrentFolderRoot)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<String> fetchStringForPath(String deepLink) {
        return api.requestStringForPath(deepLink)
            .compose(applyIoSchedulers());
    }

    public Single<ProjectsStructure> loadProjectsSearch(Long folderId,
        int currentDirection,
        String sortOder,
        String grid,
        int adapterItemSize) {
        // Each returned structure gets folderId set before it reaches the main thread.
        return api.requestProjectsSearch(folderId,
            currentDirection,
            sortOder,
            grid,
            adapterItemSize)
            .map(structure -> attachToFolder(folderId, structure))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MoveToResponse> moveFilesTo(String[] location, long targetFolder) {
        // The whole array is sent in one move request; unlike removal and trash operations, it is
        // not split into chunks.
        return Observable.just(location)
            .map(Arrays::asList)
            .flatMap(items -> moveProjects(targetFolder, items))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable renameProject(String projectId, String newName) {
        return api.requestRenameProject(projectId, newName)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<ProjectsStructure> updateFolderProjects(Long folderId,
        String grid,
        String sort_direction,
        Integer adapterItemType,
        Long filterId,
        String query,
        int position) {
        // The seven arguments go to requestProjects unchanged, and the result is tagged with
        // folderId.
        return api.requestProjects(folderId,
            grid,
            sort_direction,
            adapterItemType,
            filterId,
            query,
            position)
            .map(structure -> withFolderId(folderId, structure))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<PrintExportResponse> getPrintExport(boolean filledOnly, String projectId) {
        return api.requestPrintExport(filledOnly, projectId);
    }

    public Single<CopyProjectResponse> copyProject(String projectId, String folderId) {
        return api.requestCopyProject(projectId, folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ProjectsStructure> loadProjectsInFolder(Long folderId, int inFolder) {
        return api.requestProjectsInFolder(folderId, inFolder)
            .compose(applyIoSchedulers());
    }

    public Observable<CopyToMyBoxResponse> copyToMyBox(Project project) {
        // Only -2L is kept as the destination; any other folder id, e.g. 7, is replaced by -52L.
        long destinationId = project.folder_id;
        if (destinationId != -2L) {
            destinationId = -52L;
        }

        return api.requestCopyToMyBox(project.system_id, destinationId, 0L)
            .compose(applyIoSchedulers())
            .toObservable();
    }

    public Single<ProjectsStructure> loadFolderProjects(Long folderId,
        int id,
        String direction,
        String adapterId,
        int order) {
        // Arguments are passed in a different order than they arrive (direction, adapterId, then
        // id), and -100L and null are fixed in the filterId and query slots.
        return api.requestProjects(folderId,
            direction,
            adapterId,
            id,
            -100L,
            null,
            order)
            .map(structure -> moveToFolder(folderId, structure))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse> getProjectDetails(long id) {
        return api.requestProjectDetails(Arrays.asList(id))
            .compose(applyIoSchedulers());
    }

    public Completable assignFolder(String projectId, long folderId) {
        return api.requestAssignFolder(projectId, folderId)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<ProjectsStructure> loadRootProjects() {
        // Root projects are tagged with folder id -20L.
        return api.requestRootProjects()
            .map(structure -> moveToRoot(structure))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable renameProjectFile(String projectId, String name) {
        return api.requestRenameProjectFile(projectId, name)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Observable<LinkToFileResponse> getLinkFile(String id, String projectType) {
        return api.requestLinkToFile(id, projectType)
            .compose(applyObservableIoSchedulers());
    }

    public Single<String> getTemplateName(String name) {
        return api.requestTemplateName(name)
            .compose(applyIoSchedulers());
    }

    public Completable updateSignature(long delta, String signature) {
        return api.requestUpdateSignature(delta, signature)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<FilledFormsResponse> loadFormsWithIds(long folderId,
        String[] formIds,
        String documentId) {
        // Deletes the given forms, then reloads the filled forms for the same folder and document;
        // a failed delete skips the reload and fails the Single.
        return Single.just(folderId)
            .flatMap(id -> deleteFormsById(formIds, id))
            .flatMap(response -> deleteFilledFormsResponse(folderId, documentId, response))
            .compose(applyIoSchedulers());
    }

    public Single<String> getFileNameFromResponse(String filledFormDataUrl) {
        return api.requestNewFilename(filledFormDataUrl)
            .map(MyDocsRepository::stripPdfExtension)
            .compose(applyIoSchedulers());
    }

    public Single<UserInfo> getUserInfo() {
        return api.requestUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseStatus> removeProjectById(long projectId) {
        return api.requestRemoveProjects(Arrays.asList(projectId))
            .compose(applyIoSchedulers());
    }

    public String getDateFormat() {
        // Assumes user info and its settings are stored; the selected date format entry is looked
        // up by the dateFormat key.
        UserSettings userSettings = session.getUserInfo()
            .getUserSettings();
        // "mmm" is replaced before "mm" so "dd mmm yyyy" becomes "dd MMM yyyy"; in the other order
        // it would give "MMm". "dd/mm/yyyy" becomes "dd/MM/yyyy".
        return userSettings.dateFormats.get(userSettings.dateFormat).name
            .replace("mmm", "MMM")
            .replace("mm", "MM");
    }

    public Observable<MessageResponse> getLinkInfo(String id) {
        return api.requestLinkInfo(id)
            .compose(applyObservableIoSchedulers());
    }

    public Single<ResponseStatus> removeAndGet(long projectId, FolderDeleteMapper deleteOptions) {
        return api.requestRemoveProjectsWithOptions(Arrays.asList(projectId), deleteOptions)
            .compose(applyIoSchedulers());
    }

    public UserInfo getUserInfoLocal() {
        return session.getUserInfo();
    }

    public Completable submitTask(String urlHash) {
        return api.requestSubmitTask(urlHash)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<ResponseStatus> removeItems(List<IMultiSelectItem> selectedProjects) {
        // Items are sent in chunks of 20
        return Observable.fromIterable(selectedProjects)
            .buffer(20)
            .flatMap(chunk -> MyDocsRepository.this.errorStatuses(chunk))
            .toList()
            .flatMap(MyDocsRepository::firstStatusOrError)
            .compose(applyIoSchedulers());
    }

    public Single<WSSettings> getWsSettings(String name, String userId) {
        return api.requestWsSettings(name, userId)
            .compose(applyIoSchedulers());
    }

    public Single<ApiResponse> moveProjectSingle(List<Project> selected) {
        // Only the first selected item is sent, and onDeleteDone lowers the trash count by one
        // whatever the selection size.
        return api.requestTrashRestore(Arrays.asList(new IMultiSelectItem[]{selected.get(0)}))
            .doOnSuccess(this::onDeleteDone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<DeleteTrashResponse> restoreTrashItem(String trashId) {
        // The id is parsed when this method is called, so a non-numeric trashId throws
        // NumberFormatException directly instead of through the Single.
        return api.requestDeleteTrashByIds(Arrays.asList(Long.parseLong(trashId)))
            .doOnSuccess(MyDocsRepository.this::onTrashDeleted)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean hasUnreadNotifications() {
        // Defaults to false when the flag was never written.
        return prefs.getBoolean("hasUnreadNotifications", false);
    }

    public Single<ApiResponse> getSingleProject(long id) {
        return api.requestSingleProject(Arrays.asList(id))
            .compose(applyIoSchedulers());
    }

    public Single<DeleteTrashResponse> deleteTrashItems(List<IMultiSelectItem> selectedProjects) {
        // Items are sent in chunks of 20
        return Observable.fromIterable(selectedProjects)
            .buffer(20)
            .flatMap(MyDocsRepository.this::deleteTrashList)
            .toList()
            .flatMap(MyDocsRepository::firstTrashResult)
            .doOnSuccess(response -> decrementTrash(selectedProjects, response))
            .compose(applyIoSchedulers());
    }

    public boolean is24HourFormat() {
        UserSettings userSettings = session.getUserInfo()
            .getUserSettings();
        // The time format entry counts as 24-hour when its text contains "24".
        String time = userSettings.formats.get(userSettings.timeFormat);
        return time.contains("24");
    }

    public Single<ApiResponse> loadProjectGroup(List<IMultiSelectItem> multiItems) {
        // Items are sent in chunks of 20
        return Observable.fromIterable(multiItems)
            .buffer(20)
            .flatMap(MyDocsRepository.this::moveProjectsList)
            .toList()
            .flatMap(MyDocsRepository::firstSuccess)
            .doOnSuccess(response -> decrementTrashCount(multiItems, response))
            .compose(applyIoSchedulers());
    }

    public Single<Boolean> verifyFile(String documentName) {
        // A MessageException thrown inside map is delivered as onError, because RxJava functions
        // may throw checked exceptions.
        return Single.just(documentName)
            .map(MyDocsRepository.this::verifyFileHash)
            .compose(applyIoSchedulers());
    }

    public Single<SimpleResponse> requestFormsAction(String operation, String... elements) {
        return api.performFormsAction(operation, elements)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> verifyFileDownloads(String path,
        String s,
        String... billingConsentResponses) {
        // path selects what to download, while s is the local destination checked in
        // verifyDownload.
        return api.requestFilledFormsDownload(path, billingConsentResponses)
            .map(response -> verifyDownload(s, response))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<SearchResponse> searchForms(String path, int formId) {
        return api.requestSearchForms(path, formId)
            .compose(applyIoSchedulers());
    }

    public Single<ResponseBody> getFileByUrl(String url) {
        return api.requestFile(url);
    }

    public Completable updateFormName(String id, String newName) {
        return api.requestUpdateFormName(newName)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public boolean checkFileHash(String url, String realName, String extension) {
        // Runs synchronously on the caller's thread and passes false as the flag, unlike the other
        // download checks, which pass true.
        return verifier.download(url, realName, extension, false);
    }

    public Observable<MessageResponse> getAccountSettingsById(String definitionId) {
        return api.requestAccountSettingsById(definitionId)
            .compose(applyObservableIoSchedulers());
    }

    public Single<ResponseBody> getFileStatusByName(String name) {
        return api.requestFileStatus(name);
    }

    public Single<ResponseBody> getDocumentStatus(String recipientId) {
        return api.requestDocumentStatus(recipientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseStatus> createProjectWithDetails(String title,
        String userId,
        String email,
        String description,
        String sourceTool,
        String path,
        Integer[] guidedPaths,
        String userIp) {
        return api.requestCreateProject(title, userId, email, description, sourceTool, path, guidedPaths, userIp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable submitDocument(String documentId) {
        return api.requestSubmitDocument(documentId)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<ResponseBody> restoreAllTrash() {
        // The count is reset only after the clear request succeeds.
        return api.requestClearTrash()
            .doOnSuccess(this::resetTrashCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateProjectName(String projectId, String fileName) {
        return api.requestUpdateProjectName(projectId, fileName)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<Boolean> checkUnreadNotifications() {
        // fromCallable defers reading the token until subscription, which happens on the IO
        // thread.
        return Single.fromCallable(MyDocsRepository.this::loadStoredValue)
            .flatMap(MyDocsRepository.this::isNonEmpty)
            .compose(applyIoSchedulers());
    }

    public Observable<ResponseBody> loadProjectsFolders(long projectId) {
        return api.requestProjectsFolders(projectId)
            .compose(applyIoSchedulers())
            .toObservable();
    }

    public Single<Boolean> verifyFileFromCache(String s,
        String s1,
        String... billingConsentResponses) {
        // s selects the export, while s1 is the local destination checked in
        // checkFilledFormsExport.
        return api.requestFilledFormsExport(s, billingConsentResponses)
            .map(response -> checkFilledFormsExport(s1, response))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateProjectCatalogs(String projectsId,
        List<UserInfo.Tag.Catalog> catalogs) {
        return api.requestUpdateCatalogs(projectsId, catalogs)
            .toCompletable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ExportSaveAsResponse> exportSaveAs(String companyName, String token) {
        return api.requestExportSaveAs(companyName, token);
    }

    public void setUnreadNotifications(boolean hasUnread) {
        // apply writes asynchronously; a following hasUnreadNotifications call still sees the new
        // value from memory.
        prefs.edit()
            .putBoolean("hasUnreadNotifications", hasUnread)
            .apply();
    }

    public Single<ResponseDescriptionStatus> getDescriptionStatus(String subject,
        String email,
        String projectId,
        String userId,
        String description,
        String sourceTool,
        String path, Integer[] guidedPaths) {
        return api.requestDescriptionStatus(subject, email, projectId, userId, description, sourceTool, path,
            guidedPaths)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseStatus> submitFeeds(List<Feed> feeds) {
        return api.requestSubmitFeeds(feeds)
            .compose(applyIoSchedulers());
    }

    public Single<ForgotPassResponse> requestForgotPass(String email) {
        // Converted to an Observable so ErrorMapper can act as onErrorResumeNext, then back with
        // firstOrError; a stream ending without items fails with NoSuchElementException.
        return api.sendForgotPassword(email)
            .toObservable()
            .onErrorResumeNext(new ErrorMapper<>())
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> updateTags(String filledForm,
        String name,
        String message,
        List<UserInfo.Tag.Catalog> selectedTags) {
        return api.requestUpdateTags(filledForm, name, message, selectedTags);
    }

    public Observable<AccountSettingsResponse> loadAccountSettings() {
        // The JWT is read when this method is called, so a missing login response throws at that
        // moment.
        return api.requestAccountSettings(getJwtToken())
            .compose(applyObservableIoSchedulers());
    }

    public void saveUserInfo(UserInfo info) {
        session.saveUserInfo(info);
    }

    public GetAgreementStatusRequestBody buildAgreementStatusBody() {
        // Without a stored login response no body is built and null is returned.
        LoginResponse response = session.getLoginResponse();
        if (response == null) {
            return null;
        }
        GetAgreementStatusRequestBody body = new GetAgreementStatusRequestBody();
        // Nested objects are created before their fields are set; the user id is sent as a string
        // and the device as Build.MODEL.
        body.data = new GetAgreementStatusRequestBody.Data();
        body.data.attributes = new GetAgreementStatusRequestBody.Attributes();
        GetAgreementStatusRequestBody.Attributes attributes = body.data.attributes;
        attributes.email = response.email;
        attributes.identifier = String.valueOf(response.userId);
        body.data.meta = new GetAgreementStatusRequestBody.Meta();
        body.data.meta.device = Build.MODEL;
        return body;
    }

    public Single<ResponseBody> loadDocumentId(String path, int typeId) {
        return api.requestDocumentId(path, typeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> verifyAuditTrailReport(String objectId, String reportType) {
        // The report URL is downloaded on the IO thread; a null file name becomes onError.
        return api.requestAuditTrailReport(objectId, reportType)
            .map(MyDocsRepository.this::checkAuditTrailReport)
            .compose(applyIoSchedulers());
    }

    public Completable getDocumentCache(String path) {
        return api.requestDocumentCache(path)
            .compose(applyIoSchedulers())
            .toCompletable();
    }

    public Single<ResponseBody> loadProjectsPage() {
        return api.requestProjectsPage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResponseBody> loadFormsPage(int tour) {
        return api.requestFormsPage(tour)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
