/*
 * Coordinates sharing of documents (FileItem) and folders (FolderItem) with recipients, using a
 * local ShareDatabase as the working state between screens and ApiRepository for the server side.
 * Load and reset methods first clear the relevant tables, then fetch from the server and store the
 * results. Later send methods build ShareRequest, ShareTargetRequest or FolderShareRequest objects
 * by reading that stored state back, so they depend on a prior load having filled it. A
 * ShareStorage cache is shared by the auth methods: shareProject stores into it, buildAuthRequest,
 * checkAuth and checkAuthStatus read its ids, and createAuthRequest clears it. Public methods
 * return RxJava streams that mostly do their database and network work on the io scheduler and
 * deliver results on the Android main thread.
 */
package app.boxing;

import app.api.ApiRepository;
import app.auth.model.AuthOptionsResult;
import app.auth.request.AuthRequest;
import app.auth.ui.AuthFragment;
import com.dalreza.addressbook.model.AddressBookModel;
import app.documents.exceptions.ChooseAnotherDocumentException;
import app.documents.exceptions.DocumentAlreadyAddedException;
import app.documents.exceptions.S2sSelectedEmailException;
import app.documents.response.DocumentResponse;
import app.model2.FileItem;
import app.model2.FolderItem;
import app.model2.ShareRecipient;
import app.prefs.UserPreferences;
import app.share.settings.RecipientRole;
import app.share.settings.ShareFormData;
import app.share.settings.ShareFormState;
import app.sharing.request.FolderShareRequest;
import app.sharing.request.ShareRequest;
import app.sharing.request.ShareTargetRequest;
import app.sharing.response.AuthRequestResponse;
import com.dalreza.my_account.model.response.FolderResponse;
import app.sharing.response.LinkTokenResponse;
import app.sharing.response.UsersResponse;
import app.storage.ShareStorage;

import com.google.gson.JsonElement;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.Project;
import com.dalreza.share.model.database.ShareDatabase;
import com.utils.CloudFile;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ShareManager {
    private ApiRepository api;
    private ShareDatabase database;
    /**
     * Source of the logged-in user: getAdminRole builds the owner recipient from its user info,
     * and toAuthOptions takes the user id from its login response.
     */
    private UserPreferences session;
    /**
     * Holds the cached auth options; buildAuthRequest, checkAuth and checkAuthStatus dereference
     * getCached() directly, so these calls need a cached value present.
     */
    private ShareStorage shareStorage;
    /**
     * Supplies the contacts that the list and settings loaders combine into their ShareFormData.
     */
    private AddressBookModel addressBookModel;

    /**
     * The ShareStorage is not injected; each ShareManager creates its own instance with the name
     * "share".
     */
    public ShareManager(ApiRepository apiRepo, ShareDatabase db, UserPreferences prefs, AddressBookModel addressBookModel) {
        this.api = apiRepo;
        this.database = db;
        this.session = prefs;
        this.shareStorage = new ShareStorage("share");
        this.addressBookModel = addressBookModel;
    }

    /**
     * Every stored document; loadProjectsList wraps this read in an io-scheduled Observable.
     */
    private List loadDocuments() {
        return database.documentDao().getAll();
    }

    /**
     * The response body is ignored; this only turns a successful folder-target post into
     * completion for sendFolderShareTargets.
     */
    private static CompletableSource onFolderTargetsSent(Response response) {
        return io.reactivex.Completable.complete();
    }

    /**
     * Assumes a non-empty list; with no stored documents, list.get(0) throws
     * IndexOutOfBoundsException, which loadShareState delivers as a stream error.
     */
    private static FileItem firstDocument(List list) {
        return (FileItem) list.get(0);
    }

    /**
     * Rewrites each document's position to its list index, so the list order becomes the stored
     * order; for example [A, B, C] gets positions 0, 1, 2. The returned TRUE is ignored by
     * Completable.fromCallable.
     */
    private Object saveDocumentOrder(List list) {
        // store each document's index as its position
        for (int i = 0; i < list.size(); i++) {
            ((FileItem) list.get(i)).position = i;
        }
        // Positions are all set in memory first, then persisted in one updateAll call.
        database.documentDao().updateAll(list);
        return Boolean.TRUE;
    }

    /**
     * A recipient with no sharedRecipientInfo counts as not selected; loadShareState uses this as
     * its filter.
     */
    private static boolean isNotSelected(ShareRecipient recipient) {
        ShareRecipient.SharedRecipientInfo sharedRecipientInfo = recipient.sharedRecipientInfo;
        return sharedRecipientInfo == null || !sharedRecipientInfo.selected;
    }

    /**
     * Decides in shareFolderAsync whether checkAndShare posts folder share targets before the
     * folder share itself is sent.
     */
    private Boolean hasRecipientsSaved() {
        return database.recipientDao().hasAny();
    }

    /**
     * Casts the response data to FolderResponse; any other data type throws ClassCastException
     * inside loadLinkInfoById's stream.
     */
    private static FolderItem toFolder(Response response) {
        return FolderItem.fromResponse((FolderResponse) response.getData());
    }

    /**
     * The Boolean from checkAndShare is ignored; the folder share is sent whatever its value.
     */
    private CompletableSource sendFolderShareAfterTargets(ShareFormState request, Boolean sent) {
        return sendFolderShare(request);
    }

    private FolderItem saveFolder(FolderItem folder) {
        return database.folderDao().save(folder);
    }

    /**
     * The Boolean is auto-unboxed, so a null from hasAny would throw NullPointerException here.
     */
    private CompletableSource shareFolderIfNeeded(ShareFormState request, Boolean hasRecipients) {
        io.reactivex.Completable completable;
        if (hasRecipients) {
            // With saved recipients, share targets are posted first and sendFolderShare runs for
            // each value checkAndShare emits; without them the folder share is sent directly.
            completable = checkAndShare().flatMapCompletable(sent -> sendFolderShareAfterTargets(request, sent));
        } else {
            completable = sendFolderShare(request);
        }
        return completable;
    }

    private List loadRecipients() {
        return database.recipientDao().getAll();
    }

    /**
     * Uses getCurrent, the same query as loadOwnerRecipient, loadShareRecipient and
     * loadCurrentRecipient.
     */
    private ShareRecipient loadRecipientForStatus() {
        return database.recipientDao().getCurrent();
    }

    /**
     * Casts the response data to UsersResponse and returns its users list for fetchRecipients to
     * store.
     */
    private static List extractUsers(Response response) {
        return ((UsersResponse) response.getData()).users;
    }

    /**
     * Mutates the recipient, then persists it, so the stored row carries the new status before the
     * Completable finishes.
     */
    private CompletableSource applyStatusToRecipient(RecipientRole status, ShareRecipient recipient) {
        recipient.setStatus(status);
        database.recipientDao().update(recipient);
        return io.reactivex.Completable.complete();
    }

    /**
     * Builds an OWNER-role recipient from the session user's name and email; getAdminRole inserts
     * it.
     */
    private static ShareRecipient toOwnerRecipient(UserInfo userInfo) {
        return new ShareRecipient(userInfo.getName(), userInfo.email, ShareRecipient.ShareRole.OWNER);
    }

    private ShareRecipient loadOwnerRecipient() {
        return database.recipientDao().getCurrent();
    }

    /**
     * Returns the dao's insert result rather than the argument, unlike insertDocument.
     */
    private ShareRecipient insertRecipient(ShareRecipient newItem) {
        return database.recipientDao().insert(newItem);
    }

    /**
     * Used from doOnNext in updateStatusAndShare, so the status is saved before the share request
     * is built.
     */
    private void setRecipientStatus(RecipientRole status, ShareRecipient recipient) {
        recipient.setStatus(status);
        database.recipientDao().update(recipient);
    }

    /**
     * Empties recipients and documents, then passes the project id through so loadProjectWithLink
     * can flatMap into loadProjectById with it.
     */
    private Long clearForDocument(long projectId) {
        database.recipientDao().deleteAll();
        database.documentDao().deleteAll();
        return projectId;
    }

    /**
     * Discards the recipient and keeps the request, so after the status update the stream carries
     * what shareDocument needs.
     */
    private static ShareFormState keepRequest(ShareFormState request, ShareRecipient recipient) {
        return request;
    }

    private static Integer getProjectId(FileItem document) {
        return document.projectId;
    }

    private static CompletableSource onDocumentShareSent(Response response) {
        return io.reactivex.Completable.complete();
    }

    /**
     * Casts the response data to LinkTokenResponse and reads its link; identical to
     * extractShareLink.
     */
    private static String extractToken(Response response) {
        return ((LinkTokenResponse) response.getData()).getLink();
    }

    private ShareRecipient findRecipientByEmail(String email) {
        return database.recipientDao().findByEmail(email);
    }

    /**
     * Writes the link onto the first stored document; loadProjectWithLink relies on
     * loadProjectById having just replaced that document.
     */
    private FileItem saveDocumentLink(String link) {
        FileItem document = database.documentDao().getFirst();
        document.link = link;
        database.documentDao().update(document);
        return document;
    }

    private ShareRecipient updateRecipientAndReturn(RecipientRole status, ShareRecipient recipient) {
        recipient.setStatus(status);
        database.recipientDao().update(recipient);
        return recipient;
    }

    /**
     * Filter used by loadProjectWithLink to keep only OWNER-role recipients from the type 2
     * recipient fetch.
     */
    private static boolean isOwner(ShareRecipient recipient) {
        return recipient.role == ShareRecipient.ShareRole.OWNER;
    }

    private FileItem loadShareDocument() {
        return database.documentDao().getFirst();
    }

    private FileItem loadActiveProject() {
        return database.documentDao().getFirst();
    }

    private ShareRecipient loadShareRecipient() {
        return database.recipientDao().getCurrent();
    }

    private ShareRecipient loadCurrentRecipient() {
        return database.recipientDao().getCurrent();
    }

    private Boolean hasSharedRecipients() {
        return database.recipientDao().hasAny();
    }

    /**
     * The second argument is ignored; only the incoming project is stored.
     */
    private void cacheProject(Project project, Project current) {
        shareStorage.store(project);
    }

    /**
     * With recipients, emits what shareWithChecks emits after posting targets; without them it
     * emits the FALSE itself, so updateProjectShare still receives a value to continue with.
     */
    private ObservableSource shareTargetsIfNeeded(Boolean hasRecipients) {
        return hasRecipients.booleanValue() ? shareWithChecks() : io.reactivex.Observable.just(hasRecipients);
    }

    /**
     * The argument is ignored; the result only reflects whether ShareStorage currently returns a
     * cached value.
     */
    private Boolean hasCachedProject(Project project) {
        return shareStorage.getCached() != null;
    }

    /**
     * The Boolean is ignored; returns a fixed-size, one-element list holding the first stored
     * document for combineShareResults.
     */
    private List wrapProjectList(Boolean item) {
        return Arrays.asList(new FileItem[]{database.documentDao().getFirst()});
    }

    /**
     * Each auth flag is true only when the server sends exactly 1; for example isAuthPhoto 0 or 2
     * both give false. The user id comes from the session, not from the response.
     */
    private AuthOptionsResult toAuthOptions(Response response) {
        AuthOptionsResult result = new AuthOptionsResult();
        result.authRequestId = ((AuthRequestResponse) response.getData()).id;
        result.userId = session.getLoginResponse().getUserId();
        result.isAuthTextMessage = ((AuthRequestResponse) response.getData()).isAuthTextMessage == 1;
        result.isAuthSocial = ((AuthRequestResponse) response.getData()).isAuthSocial == 1;
        result.isAuthPhoto = ((AuthRequestResponse) response.getData()).isAuthPhoto == 1;
        return result;
    }

    private List loadAllRecipients() {
        return database.recipientDao().getAll();
    }

    /**
     * A true cached flag reuses the stored value and skips the network. Otherwise fetchProject is
     * called with project_id, its response turned into an AuthOptionsResult by toAuthOptions, and
     * shareStorage::save is given to the chain. A null flag would fail to unbox.
     */
    private ObservableSource resolveShareProject(Project project, Boolean cached) {
        if (cached) {
            return io.reactivex.Observable.W(shareStorage.getCached());
        }
        return api.fetchProject(project.project_id).X(response -> toAuthOptions(response)).z(shareStorage::save);
    }

    /**
     * zip pairs one value from each source: the given documents, all recipients read on io, and
     * the request. Since each source emits once, exactly one project share request is built.
     */
    private ObservableSource combineShareResults(ShareFormState request, List documents) {
        return io.reactivex.Observable.zip(io.reactivex.Observable.just(documents), io.reactivex.Observable.fromCallable(() -> loadAllRecipients()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.Observable.just(request),
                ShareRequest::createProjectShare);
    }

    /**
     * Emits the single flag saying whether the cached or fetched options need authentication,
     * which is what shareProject delivers.
     */
    private static ObservableSource toAuthRequired(AuthOptionsResult result) {
        return io.reactivex.Observable.W(result.isAuthRequired());
    }

    private static CompletableSource onProjectShareUpdated(Response response) {
        return io.reactivex.Completable.complete();
    }

    /**
     * Starts from the pending recipients. The functions given to the chain save recipients, read
     * each sharedRecipientInfo.userId, combine the ids with the first document's project id
     * widened to Long in ShareTargetRequest.createForProject, post it, and map the response to
     * TRUE. Every pending recipient must have sharedRecipientInfo, or getSharedRecipientId throws
     * NullPointerException.
     */
    private io.reactivex.Observable<Boolean> shareWithChecks() {
        return io.reactivex.Observable.fromCallable(() -> loadPendingRecipients()).H(io.reactivex.Observable::S).z(database.recipientDao()::save)
                .X(recipient -> getSharedRecipientId(recipient)).x0().Q()
                .G0(io.reactivex.Observable.fromCallable(() -> loadProjectId()).map(IntToLongMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        ShareTargetRequest::createForProject)
                .H(api::postShareTarget).X(response -> alwaysTrue(response))
                .q0(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Any error from caching, fetching or converting in shareProject reaches the subscriber as
     * FALSE instead of an error.
     */
    private static ObservableSource fallbackFalse(Throwable error) {
        return io.reactivex.Observable.just(Boolean.FALSE);
    }

    private static File toFile(String path) {
        return new File(path);
    }

    /**
     * Folder counterpart of shareWithChecks: pending recipients' user ids are combined with the
     * current folder's id in ShareTargetRequest.createForFolder and posted, with the response
     * mapped to TRUE.
     */
    private io.reactivex.Observable<Boolean> checkAndShare() {
        return io.reactivex.Observable.fromCallable(() -> loadPendingRecipientSet()).H(io.reactivex.Observable::S).z(database.recipientDao()::save)
                .X(recipient -> getFolderRecipientId(recipient)).x0().Q()
                .G0(io.reactivex.Observable.fromCallable(() -> loadFolderId()).map(Long::valueOf).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        ShareTargetRequest::createForFolder)
                .H(api::postShareTarget)
                .X(response -> alwaysTrueResponse(response)).q0(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Returns TRUE because Observable.fromCallable treats a null result as an error; the value
     * only signals that clearing is done before the flatMap loads.
     */
    private Boolean clearShareData() {
        database.documentDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    /**
     * Reorders the arguments for api.uploadDocument, which takes the file first, then linkId and
     * item.
     */
    private SingleSource uploadFileRq(long linkId, String item, File file) {
        return api.uploadDocument(file, linkId, item);
    }

    /**
     * Only ChooseAnotherDocumentException is recovered, by emitting an empty FileItem so
     * loadDocumentWithOwner still combines its sources; DocumentAlreadyAddedException and network
     * errors pass through as errors.
     */
    private static ObservableSource recoverFromError(Throwable error) {
        if (error instanceof ChooseAnotherDocumentException) {
            return io.reactivex.Observable.just(new FileItem());
        }
        return io.reactivex.Observable.error(error);
    }

    /**
     * The id is a String; uploadProjectFile parses it with Long::parseLong, so a non-numeric id
     * ends the stream with NumberFormatException.
     */
    private static String extractUploadId(UploadResponse response) {
        return response.id;
    }

    /**
     * The cleared flag is unused; taking it from flatMap only orders this load after
     * clearShareData. Combines the validated project, the newly inserted owner recipient and
     * observed contacts into ShareFormData.ofDocumentAndOwner.
     */
    private ObservableSource loadDocumentWithOwner(long projectId, Boolean cleared) {
        return io.reactivex.Observable.D0(loadProjectById(projectId).onErrorResumeNext(error -> recoverFromError(error)), getAdminRole(),
                addressBookModel.observeContacts(), ShareFormData::ofDocumentAndOwner);
    }

    /**
     * Same deletions as clearShareData, used by updateShare; TRUE is needed for fromCallable to
     * emit.
     */
    private Boolean clearAllShareData() {
        database.documentDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    /**
     * Recipient type 0 is used for a document's recipients; fetched recipients are inserted into
     * the database as they pass.
     */
    private ObservableSource loadShareSettings(Long projectId, Boolean cleared) {
        return io.reactivex.Observable.D0(loadProjectById(projectId), fetchRecipients(projectId, 0), addressBookModel.observeContacts(),
                ShareFormData::ofDocument).q0(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Clears folder and recipient tables but leaves stored documents.
     */
    private Boolean clearLinkCache() {
        database.folderDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    /**
     * Folder counterpart of loadDocumentWithOwner: stored folder info, inserted owner recipient
     * and contacts go into ShareFormData.ofFolderAndOwner.
     */
    private ObservableSource loadFolderWithOwner(long folderId, Boolean cleared) {
        return io.reactivex.Observable.D0(loadLinkInfoById(folderId), getAdminRole(), addressBookModel.observeContacts(),
                ShareFormData::ofFolderAndOwner);
    }

    /**
     * Same deletions as clearLinkCache, used by resetLinkSettings.
     */
    private Boolean clearLinkState() {
        database.folderDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    /**
     * Recipient type 1 is used for a folder's recipients.
     */
    private ObservableSource loadFolderSettings(long folderId, Boolean cleared) {
        return io.reactivex.Observable.D0(loadLinkInfoById(folderId), fetchRecipients(folderId, 1), addressBookModel.observeContacts(),
                ShareFormData::ofFolder);
    }

    /**
     * type selects the recipient list on the server: 0 in loadShareSettings, 1 in
     * loadFolderSettings, 2 in loadProjectWithLink. The users are extracted, then passed to
     * recipientDao().insertAll, whose result is what the stream carries.
     */
    private io.reactivex.Observable<List<ShareRecipient>> fetchRecipients(long id, int type) {
        return api.fetchRecipients(id, type).X(response -> extractUsers(response))
                .X(database.recipientDao()::insertAll).q0(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * A recipient without sharedRecipientInfo is saved unchanged and not marked; only one that has
     * the info gets selected set to true and is updated.
     */
    private ShareRecipient markRecipientSelected(ShareRecipient recipient) {
        ShareRecipient.SharedRecipientInfo sharedRecipientInfo = recipient.sharedRecipientInfo;
        if (sharedRecipientInfo == null) {
            database.recipientDao().save(recipient);
            return recipient;
        }
        sharedRecipientInfo.selected = true;
        database.recipientDao().update(recipient);
        return recipient;
    }

    private FileItem loadProjectForEdit() {
        return database.documentDao().getFirst();
    }

    /**
     * Changes only the in-memory document; nothing here persists the cleared link.
     */
    private static void clearLink(FileItem document) {
        document.link = null;
    }

    private static Integer getRequestProjectId(FileItem document) {
        return document.projectId;
    }

    private static ShareRecipient createRecipient(String name, String email) {
        return new ShareRecipient(name, email);
    }

    /**
     * The response is ignored; after the server call the full share list is reloaded from the
     * database.
     */
    private ObservableSource reloadShareList(Response response) {
        return loadShareList();
    }

    private ShareRecipient insertNewRecipient(ShareRecipient newItem) {
        return database.recipientDao().insert(newItem);
    }

    /**
     * Reads authRequestId and userId from the cached options, so shareProject must have filled the
     * cache first. A photo is prefixed as a PNG data URL, for example "abc" becomes
     * "data:image/png;base64,abc"; a null photo stays null.
     */
    private AuthRequest buildAuthRequest(AuthFragment.AuthData authData) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.authRequestId = shareStorage.getCached().authRequestId;
        authRequest.email = authData.email;
        authRequest.name = authData.name;
        authRequest.type = authData.type;
        authRequest.phone = authData.phone;
        authRequest.photo = authData.photo == null ? null : "data:image/png;base64," + authData.photo;
        authRequest.photoUrl = authData.photoUrl;
        authRequest.uid = shareStorage.getCached().userId;
        return authRequest;
    }

    /**
     * The response is ignored; the project id comes from the first stored document.
     */
    private Integer getFirstProjectId(Response response) {
        return database.documentDao().getFirst().projectId;
    }

    /**
     * The disposable is ignored; createAuthRequest calls this with null.
     */
    private void clearShareStorage(io.reactivex.disposables.Disposable disposable) {
        shareStorage.clear();
    }

    private static String extractShareLink(Response response) {
        return ((LinkTokenResponse) response.getData()).getLink();
    }

    private static CompletableSource onAuthRequestSent(Response response) {
        return io.reactivex.Completable.complete();
    }

    /**
     * Identical to saveDocumentLink; fetchShareLink uses this copy.
     */
    private FileItem storeDocumentLink(String link) {
        FileItem document = database.documentDao().getFirst();
        document.link = link;
        database.documentDao().update(document);
        return document;
    }

    private List loadProjectShares() {
        return database.documentDao().getAll();
    }

    /**
     * Returns the argument itself, not a dao result.
     */
    private FileItem insertDocument(FileItem document) {
        database.documentDao().insert(document);
        return document;
    }

    private List loadRecipientsCopy() {
        return database.recipientDao().getAll();
    }

    /**
     * Uses save, so the recipient is written whether or not it already exists, unlike
     * insertNewRecipient.
     */
    private ShareRecipient upsertRecipient(ShareRecipient newItem) {
        database.recipientDao().save(newItem);
        return newItem;
    }

    private static CompletableSource onProjectShareSent(Response response) {
        return io.reactivex.Completable.complete();
    }

    /**
     * Pending recipients feed shareWithChecks; loadPendingRecipientSet runs the same query for
     * checkAndShare.
     */
    private List loadPendingRecipients() {
        return database.recipientDao().getPending();
    }

    private FolderItem loadLinkInfo() {
        return database.folderDao().getCurrent();
    }

    private static Long getSharedRecipientId(ShareRecipient recipient) {
        return recipient.sharedRecipientInfo.userId;
    }

    private List loadRecipientsByType() {
        return database.recipientDao().getAll();
    }

    /**
     * Returns Integer; callers widen it with IntToLongMapper before building project share
     * targets.
     */
    private Integer loadProjectId() {
        return database.documentDao().getFirst().projectId;
    }

    private static CompletableSource onFolderShareSent(Response response) {
        return io.reactivex.Completable.complete();
    }

    private static Boolean alwaysTrue(Response response) {
        return Boolean.TRUE;
    }

    /**
     * Recipients from the access query feed sendShareTargets; loadAccessRecipientsCopy feeds
     * sendFolderShareTargets.
     */
    private List loadAccessRecipients() {
        return database.recipientDao().getAccess();
    }

    /**
     * Status is checked before the duplicate check: a protected or errored file throws
     * ChooseAnotherDocumentException even if already stored, and only a usable file reaching a
     * stored duplicate throws DocumentAlreadyAddedException.
     */
    private FileItem validateDocument(FileItem document) throws ChooseAnotherDocumentException, DocumentAlreadyAddedException {
        CloudFile.CloudFileStatus status = document.status;
        if (status == CloudFile.CloudFileStatus.STATE_PROTECTED || status == CloudFile.CloudFileStatus.STATE_ERROR) {
            throw new ChooseAnotherDocumentException();
        }
        if (database.documentDao().exists(document)) {
            throw new DocumentAlreadyAddedException();
        }
        return document;
    }

    private List loadPendingRecipientSet() {
        return database.recipientDao().getPending();
    }

    private static Long getTargetRecipientId(ShareRecipient recipient) {
        return recipient.sharedRecipientInfo.userId;
    }

    /**
     * A recipient the dao reports as existing is rejected with S2sSelectedEmailException, which
     * ends addRecipient's stream before insertion.
     */
    private ShareRecipient validateRecipient(ShareRecipient recipient) throws S2sSelectedEmailException {
        if (database.recipientDao().exists(recipient)) {
            throw new S2sSelectedEmailException();
        }
        return recipient;
    }

    private static Long getFolderRecipientId(ShareRecipient recipient) {
        return recipient.sharedRecipientInfo.userId;
    }

    private Integer loadTargetProjectId() {
        return database.documentDao().getFirst().projectId;
    }

    /**
     * Dereferences the current folder, so a folder must have been stored by loadLinkInfoById
     * first.
     */
    private Long loadFolderId() {
        return database.folderDao().getCurrent().id;
    }

    private static CompletableSource onShareTargetsSent(Response response) {
        return io.reactivex.Completable.complete();
    }

    private static Boolean alwaysTrueResponse(Response response) {
        return Boolean.TRUE;
    }

    private List loadAccessRecipientsCopy() {
        return database.recipientDao().getAccess();
    }

    /**
     * The long id is narrowed to int; ids outside int range wrap, for example 2147483648 becomes
     * -2147483648.
     */
    private static FileItem createProjectFromDocument(long projectId, DocumentResponse documentResponse) {
        return FileItem.fromCloudFile(documentResponse.document, (int) projectId);
    }

    private static Long getFolderTargetRecipientId(ShareRecipient recipient) {
        return recipient.sharedRecipientInfo.userId;
    }

    /**
     * Uses replace, so reloading the same project overwrites its stored row.
     */
    private FileItem saveProject(FileItem document) {
        return database.documentDao().replace(document);
    }

    private Long loadCurrentFolderId() {
        return database.folderDao().getCurrent().id;
    }

    /**
     * Create, validate and insert all run on io; a rejected recipient arrives as an
     * S2sSelectedEmailException error on the main thread.
     */
    public io.reactivex.Observable<ShareRecipient> addRecipient(String name, String email) {
        return io.reactivex.Observable.fromCallable(() -> createRecipient(name, email)).map(recipient -> validateRecipient(recipient))
                .map(recipient -> insertNewRecipient(recipient)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the document share first, then reads the first stored document's project id, converts
     * it with ShareLinkIdMapper, requests a share link, stores that link on the first document and
     * wraps the document in ShareFormData.
     */
    public io.reactivex.Observable<ShareFormData> fetchShareLink(ShareFormState request) {
        return shareDocument(request).map(response -> getFirstProjectId(response)).X(ShareLinkIdMapper.INSTANCE)
                .H(api::createShareLink).X(response -> extractShareLink(response)).X(link -> storeDocumentLink(link))
                .X(ShareFormData::new).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Persists the document on io and emits the same instance on the main thread.
     */
    public io.reactivex.Observable<FileItem> saveProjectAsync(FileItem document) {
        return io.reactivex.Observable.fromCallable(() -> insertDocument(document)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<ShareRecipient> saveRecipientAsync(ShareRecipient newItem) {
        return io.reactivex.Observable.fromCallable(() -> upsertRecipient(newItem)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Emits whatever ShareStorage currently caches, read on the io scheduler.
     */
    public io.reactivex.Observable<AuthOptionsResult> getCachedProject() {
        return io.reactivex.Observable.R(shareStorage::getCached).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Combines stored documents, stored recipients and contacts loaded with false into
     * ShareFormData.
     */
    public io.reactivex.Observable<ShareFormData> loadShareList() {
        return io.reactivex.Observable.D0(loadProjectsList(), loadRecipientsList(), addressBookModel.loadContacts(false), ShareFormData::new)
                .q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The project is stored before hasCachedProject checks the cache, so the fetch runs only when
     * storage reports no cached value. Emits whether authentication is required, and FALSE on any
     * error.
     */
    public io.reactivex.Observable<Boolean> shareProject(Project project) {
        return io.reactivex.Observable.just(project).doOnNext(current -> cacheProject(project, current)).map(item -> hasCachedProject(item))
                .flatMap(cached -> resolveShareProject(project, cached)).flatMap(result -> toAuthRequired(result))
                .onErrorResumeNext(error -> fallbackFalse(error)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fetches document info, builds a FileItem for this project id, validates it and replaces the
     * stored copy; validation failures arrive as errors.
     */
    public io.reactivex.Observable<FileItem> loadProjectById(long projectId) {
        return api.fetchProjectInfo(projectId).X(documentResponse -> createProjectFromDocument(projectId, documentResponse))
                .X(document -> validateDocument(document)).X(document -> saveProject(document))
                .q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Document and recipient tables are cleared before the project and owner are loaded, so the
     * form starts from only this project's data.
     */
    public io.reactivex.Observable<ShareFormData> refreshShareList(long projectId) {
        return io.reactivex.Observable.fromCallable(() -> clearShareData()).flatMap(cleared -> loadDocumentWithOwner(projectId, cleared))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<List<FileItem>> loadProjectsList() {
        return io.reactivex.Observable.fromCallable(() -> loadDocuments()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Like refreshShareList, but the form gets the recipients fetched from the server (type 0)
     * instead of an owner recipient.
     */
    public io.reactivex.Observable<ShareFormData> updateShare(Long projectId) {
        return io.reactivex.Observable.fromCallable(() -> clearAllShareData()).flatMap(cleared -> loadShareSettings(projectId, cleared))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uses the first stored document, only recipients that isNotSelected accepts, and contacts;
     * with no stored document the stream fails in firstDocument.
     */
    public io.reactivex.Observable<ShareFormData> loadShareState() {
        return io.reactivex.Observable.D0(loadProjectsList().map(list -> firstDocument(list)),
                        loadRecipientsList().H(io.reactivex.Observable::S).F(recipient -> isNotSelected(recipient)).x0().Q(),
                        addressBookModel.loadContacts(false), ShareFormData::ofDocument)
                .q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Clears folder and recipient tables, then loads the folder with a fresh owner recipient.
     */
    public io.reactivex.Observable<ShareFormData> resetShareLink(long folderId) {
        return io.reactivex.Observable.fromCallable(() -> clearLinkCache()).flatMap(cleared -> loadFolderWithOwner(folderId, cleared))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fetches folder share info, converts it with toFolder and stores it through folderDao().save.
     */
    public io.reactivex.Observable<FolderItem> loadLinkInfoById(long folderId) {
        return api.fetchShareInfo(folderId).X(response -> toFolder(response)).X(folder -> saveFolder(folder))
                .q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Clears folder and recipient tables, then loads the folder with its server recipients (type
     * 1).
     */
    public io.reactivex.Observable<ShareFormData> resetLinkSettings(long folderId) {
        return io.reactivex.Observable.fromCallable(() -> clearLinkState()).flatMap(cleared -> loadFolderSettings(folderId, cleared))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Built only from stored data: the current folder, stored recipients and contacts, with no
     * network call.
     */
    public io.reactivex.Observable<ShareFormData> loadLinkDetails() {
        return io.reactivex.Observable.D0(io.reactivex.Observable.R(database.folderDao()::getCurrent), loadRecipientsList(),
                addressBookModel.loadContacts(false), ShareFormData::ofFolder).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Finds the recipient by id and marks it selected as markRecipientSelected does.
     */
    public io.reactivex.Observable<ShareRecipient> selectRecipient(long recipientId) {
        return io.reactivex.Observable.just(recipientId).X(database.recipientDao()::findById).X(recipient -> markRecipientSelected(recipient))
                .q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable<List<ShareRecipient>> loadRecipientsList() {
        return io.reactivex.Observable.fromCallable(() -> loadRecipients()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Takes the first stored document, clears its link in memory, converts its project id with
     * ShareRequestIdMapper, posts a share request, then reloads the share list from the database.
     */
    public io.reactivex.Observable<ShareFormData> loadProjectForEditAsync() {
        return io.reactivex.Observable.fromCallable(() -> loadProjectForEdit()).doOnNext(document -> clearLink(document))
                .map(document -> getRequestProjectId(document)).X(ShareRequestIdMapper.INSTANCE).H(api::postShareRequest)
                .H(response -> reloadShareList(response)).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Share storage is cleared once the request has been sent, after the request has read the
     * cached ids during its build.
     */
    public io.reactivex.Completable createAuthRequest(AuthFragment.AuthData authData) {
        // clearShareStorage runs only after a successful post, so a failed post keeps the cached
        // ids.
        return io.reactivex.Observable.fromCallable(() -> buildAuthRequest(authData)).H(api::postAuthRequest)
                .doOnNext(response -> clearShareStorage(null)).L(response -> onAuthRequestSent(response))
                .y(io.reactivex.schedulers.Schedulers.io()).s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * session.getUserInfo() is read when this method is called, because Observable.just takes an
     * already evaluated value; the owner recipient is then built and inserted.
     */
    public io.reactivex.Observable<ShareRecipient> getAdminRole() {
        return io.reactivex.Observable.just(session.getUserInfo()).map(info -> toOwnerRecipient(info)).map(recipient -> insertRecipient(recipient))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The cached userId is read when this method is called, not on subscription, so an empty cache
     * throws in the caller rather than in the stream.
     */
    public io.reactivex.Observable<Response<JsonElement>> checkAuth(String code) {
        return api.postAuthCheck(code, shareStorage.getCached().userId).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Clears documents and recipients, loads and stores the project, creates a share link and
     * saves it on that document, then pairs it with the owner-role recipients fetched with type 2
     * in ShareFormData.ofLinkedDocument.
     */
    public io.reactivex.Observable<ShareFormData> loadProjectWithLink(long projectId) {
        return io.reactivex.Observable.fromCallable(() -> clearForDocument(projectId)).flatMap(this::loadProjectById).observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(document -> getProjectId(document)).X(ShareLinkIdMapper.INSTANCE).H(api::createShareLink)
                .X(response -> extractToken(response)).X(link -> saveDocumentLink(link))
                .G0(fetchRecipients(projectId, 2).H(io.reactivex.Observable::S).F(recipient -> isOwner(recipient)).x0().Q(),
                        ShareFormData::ofLinkedDocument)
                .q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * zip takes one value each from stored documents, stored recipients and the request, so
     * exactly one project share is built and sent.
     */
    public io.reactivex.Completable shareProjectDocuments(ShareFormState request) {
        return io.reactivex.Observable.zip(io.reactivex.Observable.fromCallable(() -> loadProjectShares()).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        io.reactivex.Observable.fromCallable(() -> loadRecipientsCopy()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.Observable.just(request),
                        ShareRequest::createProjectShare)
                .H(api::sendShare).L(response -> onProjectShareSent(response)).y(io.reactivex.schedulers.Schedulers.io()).s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Pairs the first stored document with the current recipient; no network call is made.
     */
    public io.reactivex.Observable<ShareFormData> loadShareDetails() {
        return io.reactivex.Observable.E0(io.reactivex.Observable.fromCallable(() -> loadActiveProject()), io.reactivex.Observable.fromCallable(() -> loadCurrentRecipient()),
                ShareFormData::ofDocumentAndRecipient).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds the folder share from the current folder, all stored recipients and the request, then
     * sends it.
     */
    public io.reactivex.Completable sendFolderShare(ShareFormState request) {
        return io.reactivex.Observable.zip(io.reactivex.Observable.fromCallable(() -> loadLinkInfo()).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        io.reactivex.Observable.fromCallable(() -> loadRecipientsByType()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.Observable.just(request),
                        ShareRequest::createFolderShare)
                .H(api::sendShare).L(response -> onFolderShareSent(response)).y(io.reactivex.schedulers.Schedulers.io()).s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uses the access recipients' sharedRecipientInfo.userId values and the first document's
     * project id as a Long for ShareTargetRequest.createForProject; each recipient needs
     * sharedRecipientInfo.
     */
    public io.reactivex.Completable sendShareTargets() {
        return io.reactivex.Observable.fromCallable(() -> loadAccessRecipients()).H(io.reactivex.Observable::S).X(recipient -> getTargetRecipientId(recipient)).x0().Q()
                .G0(io.reactivex.Observable.fromCallable(() -> loadTargetProjectId()).map(IntToLongMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        ShareTargetRequest::createForProject)
                .H(api::postShareTarget).L(response -> onShareTargetsSent(response))
                .y(io.reactivex.schedulers.Schedulers.io()).s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Folder counterpart of sendShareTargets: the current folder's id goes with the access
     * recipients' user ids into FolderShareRequest.create.
     */
    public io.reactivex.Completable sendFolderShareTargets() {
        return io.reactivex.Observable.fromCallable(() -> loadAccessRecipientsCopy()).H(io.reactivex.Observable::S).X(recipient -> getFolderTargetRecipientId(recipient))
                .x0().Q()
                .G0(io.reactivex.Observable.fromCallable(() -> loadCurrentFolderId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), FolderShareRequest::create)
                .H(api::postFolderShareTarget).L(response -> onFolderTargetsSent(response))
                .y(io.reactivex.schedulers.Schedulers.io()).s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Completes once positions are saved; the callable's TRUE is discarded.
     */
    public io.reactivex.Completable saveDocumentOrderAsync(List<?> list) {
        return io.reactivex.Completable.fromCallable(() -> saveDocumentOrder(list)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Reads whether recipients are saved on io, then shareFolderIfNeeded picks between posting
     * targets first or sending the folder share alone.
     */
    public io.reactivex.Completable shareFolderAsync(ShareFormState request) {
        return io.reactivex.Observable.fromCallable(() -> hasRecipientsSaved()).flatMapCompletable(hasRecipients -> shareFolderIfNeeded(request, hasRecipients))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Applies the status to the current recipient and persists it; the Completable finishes after
     * the update.
     */
    public io.reactivex.Completable changeRecipientStatus(RecipientRole status) {
        return io.reactivex.Observable.fromCallable(() -> loadRecipientForStatus()).flatMapCompletable(recipient -> applyStatusToRecipient(status, recipient))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The status is written before shareDocument runs, and shareDocument reads its recipient back
     * from the database.
     */
    public io.reactivex.Completable updateStatusAndShare(RecipientRole status, ShareFormState request) {
        return io.reactivex.Observable.fromCallable(() -> loadOwnerRecipient()).doOnNext(recipient -> setRecipientStatus(status, recipient))
                .map(recipient -> keepRequest(request, recipient)).flatMap(this::shareDocument)
                .flatMapCompletable(response -> onDocumentShareSent(response)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Looks the recipient up by email, sets the status and persists it before emitting it.
     */
    public io.reactivex.Observable<ShareRecipient> addRecipientWithRole(String email, RecipientRole status) {
        return io.reactivex.Observable.fromCallable(() -> findRecipientByEmail(email)).map(recipient -> updateRecipientAndReturn(status, recipient))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Combines the first stored document, the current recipient and the request into a document
     * share. It stops on the io scheduler, so callers pick the delivery thread.
     */
    public io.reactivex.Observable<Response<JsonElement>> shareDocument(ShareFormState request) {
        return io.reactivex.Observable.D0(io.reactivex.Observable.fromCallable(() -> loadShareDocument()).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        io.reactivex.Observable.fromCallable(() -> loadShareRecipient()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.Observable.just(request),
                        ShareRequest::createDocumentShare)
                .H(api::sendShare).q0(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * With stored recipients, project share targets are posted first; either way the first
     * document is wrapped in a list, combined with all recipients and the request, and sent.
     */
    public io.reactivex.Completable updateProjectShare(ShareFormState request) {
        return io.reactivex.Observable.fromCallable(() -> hasSharedRecipients()).flatMap(hasRecipients -> shareTargetsIfNeeded(hasRecipients))
                .map(item -> wrapProjectList(item)).flatMap(list -> combineShareResults(request, list)).H(api::sendShare)
                .L(response -> onProjectShareUpdated(response)).y(io.reactivex.schedulers.Schedulers.io()).s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the file at path, parses the returned id as a long and loads that project; for
     * example an id of "42" leads to loadProjectById(42).
     */
    public io.reactivex.Observable<FileItem> uploadProjectFile(String path, String item, long linkId) {
        return io.reactivex.Observable.fromCallable(() -> toFile(path)).O(file -> uploadFileRq(linkId, item, file))
                .X(response -> extractUploadId(response)).X(Long::parseLong)
                .H(this::loadProjectById).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * As with checkAuth, the cached userId is read eagerly when this method is called.
     */
    public io.reactivex.Observable<Response<JsonElement>> checkAuthStatus(String value) {
        return api.postAuthStatusCheck(value, shareStorage.getCached().userId).q0(io.reactivex.schedulers.Schedulers.io()).Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
