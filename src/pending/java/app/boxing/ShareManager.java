package app.boxing;

import app.api.ApiRepository;
import app.auth.model.AuthOptionsResult;
import app.auth.request.AuthRequest;
import app.auth.ui.AuthFragment;
import app.contacts.AddressBookModel;
import app.documents.exceptions.ChooseAnotherDocumentException;
import app.documents.exceptions.DocumentAlreadyAddedException;
import app.documents.exceptions.S2sSelectedEmailException;
import app.documents.response.DocumentResponse;
import app.model2.FileItem;
import app.model2.FolderItem;
import app.model2.ShareRecipient;
import app.prefs.UserPreferences;
import app.sharing.form.RecipientRole;
import app.sharing.form.ShareFormData;
import app.sharing.form.ShareFormState;
import app.sharing.request.FolderShareRequest;
import app.sharing.request.ShareRequest;
import app.sharing.request.ShareTargetRequest;
import app.sharing.response.AuthRequestResponse;
import app.sharing.response.FolderResponse;
import app.sharing.response.LinkTokenResponse;
import app.sharing.response.UsersResponse;
import app.storage.ShareStorage;

import com.google.gson.j_2;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.Project;
import com.dalreza.share.model.database.ShareDatabase;
import com.utils.CloudFile;

import fo.d_2;
import fo.o_2;
import fo.w_2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Coordinates sharing of documents and folders: the recipient, document and folder tables in the
 * share database act as a scratch area that the refresh and reset entry points wipe before
 * reloading from the server.
 */
public class ShareManager {
    private ApiRepository api;
    private ShareDatabase database;
    private UserPreferences session;
    private ShareStorage shareStorage;
    private AddressBookModel addressBookModel;

    public ShareManager(ApiRepository apiRepo, ShareDatabase db, UserPreferences prefs, AddressBookModel addressBookModel) {
        this.api = apiRepo;
        this.database = db;
        this.session = prefs;
        this.shareStorage = new ShareStorage("share");
        this.addressBookModel = addressBookModel;
    }

    /**
     * Returns every stored document, in whatever order the document table's getAll gives.
     */
    private List loadDocuments() {
        return database.documentDao().getAll();
    }

    private static d_2 onFolderTargetsSent(Response response) {
        return fo.b_2.g();
    }

    /**
     * Fails when the list is empty, since get(0) is taken without a size check.
     */
    private static FileItem firstDocument(List list) {
        return (FileItem) list.get(0);
    }

    /**
     * Writes each document's list index into its position field, so the first item gets 0, the
     * second 1, and so on, then saves them all at once.
     */
    private Object saveDocumentOrder(List list) {
        // store each document's index as its position
        for (int i = 0; i < list.size(); i++) {
            ((FileItem) list.get(i)).position = i;
        }
        database.documentDao().updateAll(list);
        return Boolean.TRUE;
    }

    /**
     * A recipient without shared info counts as not selected, the same as one whose selected flag
     * is false.
     */
    private static boolean isNotSelected(ShareRecipient recipient) {
        ShareRecipient.SharedRecipientInfo sharedRecipientInfo = recipient.sharedRecipientInfo;
        return sharedRecipientInfo == null || !sharedRecipientInfo.selected;
    }

    private Boolean hasRecipientsSaved() {
        return database.recipientDao().hasAny();
    }

    private static FolderItem toFolder(Response response) {
        return FolderItem.fromResponse((FolderResponse) response.getData());
    }

    /**
     * The sent flag is ignored; this only chains the folder share after the share targets have
     * been posted.
     */
    private d_2 sendFolderShareAfterTargets(ShareFormState request, Boolean sent) {
        return sendFolderShare(request);
    }

    private FolderItem saveFolder(FolderItem folder) {
        return database.folderDao().save(folder);
    }

    /**
     * Only when saved recipients exist are the pending share targets posted first, so the folder
     * share goes out after them; otherwise the folder share is sent on its own.
     */
    private d_2 shareFolderIfNeeded(ShareFormState request, Boolean hasRecipients) {
        fo.b_2 completable;
        if (hasRecipients) {
            completable = checkAndShare().L(sent -> sendFolderShareAfterTargets(request, sent));
        } else {
            completable = sendFolderShare(request);
        }
        return completable;
    }

    private List loadRecipients() {
        return database.recipientDao().getAll();
    }

    private ShareRecipient loadRecipientForStatus() {
        return database.recipientDao().getCurrent();
    }

    private static List extractUsers(Response response) {
        return ((UsersResponse) response.getData()).users;
    }

    private d_2 applyStatusToRecipient(RecipientRole status, ShareRecipient recipient) {
        recipient.setStatus(status);
        database.recipientDao().update(recipient);
        return fo.b_2.g();
    }

    /**
     * Builds the OWNER recipient from the signed-in user's name and email.
     */
    private static ShareRecipient toOwnerRecipient(UserInfo userInfo) {
        return new ShareRecipient(userInfo.getName(), userInfo.email, ShareRecipient.ShareRole.OWNER);
    }

    private ShareRecipient loadOwnerRecipient() {
        return database.recipientDao().getCurrent();
    }

    private ShareRecipient insertRecipient(ShareRecipient newItem) {
        return database.recipientDao().insert(newItem);
    }

    private void setRecipientStatus(RecipientRole status, ShareRecipient recipient) {
        recipient.setStatus(status);
        database.recipientDao().update(recipient);
    }

    /**
     * Empties both the recipient and document tables and passes the id through, so the next step
     * can load that project into empty tables.
     */
    private Long clearForDocument(long projectId) {
        database.recipientDao().deleteAll();
        database.documentDao().deleteAll();
        return projectId;
    }

    /**
     * Drops the recipient and hands the request on, so status-then-share runs as one chain.
     */
    private static ShareFormState keepRequest(ShareFormState request, ShareRecipient recipient) {
        return request;
    }

    private static Integer getProjectId(FileItem document) {
        return document.projectId;
    }

    private static d_2 onDocumentShareSent(Response response) {
        return fo.b_2.g();
    }

    private static String extractToken(Response response) {
        return ((LinkTokenResponse) response.getData()).getLink();
    }

    private ShareRecipient findRecipientByEmail(String email) {
        return database.recipientDao().findByEmail(email);
    }

    /**
     * Sets the link on the first stored document only, which assumes the table holds the single
     * document being shared.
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
     * The second argument is ignored; the project passed in is what gets stored.
     */
    private void cacheProject(Project project, Project current) {
        shareStorage.store(project);
    }

    /**
     * Posts share targets only when recipients exist; otherwise the false flag goes straight down
     * the chain.
     */
    private o_2 shareTargetsIfNeeded(Boolean hasRecipients) {
        return hasRecipients.booleanValue() ? shareWithChecks() : fo.l_2.W(hasRecipients);
    }

    /**
     * The project argument is ignored; this only checks whether any share entry is cached.
     */
    private Boolean hasCachedProject(Project project) {
        return shareStorage.getCached() != null;
    }

    /**
     * The flag is ignored; the list always holds only the first stored document.
     */
    private List wrapProjectList(Boolean item) {
        return Arrays.asList(new FileItem[]{database.documentDao().getFirst()});
    }

    /**
     * Flags from the response are integers, and only the value 1 sets a flag; any other value
     * leaves it false.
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
     * A cached entry is reused without a network call; otherwise the project is fetched, mapped to
     * auth options and saved into share storage for later auth calls.
     */
    private o_2 resolveShareProject(Project project, Boolean cached) {
        if (cached) {
            return fo.l_2.W(shareStorage.getCached());
        }
        return api.fetchProject(project.project_id).X(response -> toAuthOptions(response)).z(shareStorage::save);
    }

    private o_2 combineShareResults(ShareFormState request, List documents) {
        return fo.l_2.D0(fo.l_2.W(documents), fo.l_2.R(() -> loadAllRecipients()).q0(dp.a_2.c()), fo.l_2.W(request),
                ShareRequest::createProjectShare);
    }

    private static o_2 toAuthRequired(AuthOptionsResult result) {
        return fo.l_2.W(result.isAuthRequired());
    }

    private static d_2 onProjectShareUpdated(Response response) {
        return fo.b_2.g();
    }

    /**
     * Saves each pending recipient, gathers their shared user ids into one list, pairs it with the
     * first document's project id, and posts one share target request for the project.
     */
    private fo.l_2<Boolean> shareWithChecks() {
        return fo.l_2.R(() -> loadPendingRecipients()).H(fo.l_2::S).z(database.recipientDao()::save)
                .X(recipient -> getSharedRecipientId(recipient)).x0().Q()
                .G0(fo.l_2.R(() -> loadProjectId()).X(IntToLongMapper.INSTANCE).q0(dp.a_2.c()),
                        ShareTargetRequest::createForProject)
                .H(api::postShareTarget).X(response -> alwaysTrue(response))
                .q0(dp.a_2.c());
    }

    private static o_2 fallbackFalse(Throwable error) {
        return fo.l_2.W(Boolean.FALSE);
    }

    private static File toFile(String path) {
        return new File(path);
    }

    /**
     * Same flow as the project version, but for the current folder's id; it fails if no folder is
     * stored.
     */
    private fo.l_2<Boolean> checkAndShare() {
        return fo.l_2.R(() -> loadPendingRecipientSet()).H(fo.l_2::S).z(database.recipientDao()::save)
                .X(recipient -> getFolderRecipientId(recipient)).x0().Q()
                .G0(fo.l_2.R(() -> loadFolderId()).X(Long::valueOf).q0(dp.a_2.c()),
                        ShareTargetRequest::createForFolder)
                .H(api::postShareTarget)
                .X(response -> alwaysTrueResponse(response)).q0(dp.a_2.c());
    }

    private Boolean clearShareData() {
        database.documentDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    private w_2 uploadFileRq(long linkId, String item, File file) {
        return api.uploadDocument(file, linkId, item);
    }

    /**
     * A document that cannot be chosen becomes an empty FileItem, so the form can still open;
     * every other error passes through.
     */
    private static o_2 recoverFromError(Throwable error) {
        if (error instanceof ChooseAnotherDocumentException) {
            return fo.l_2.W(new FileItem());
        }
        return fo.l_2.D(error);
    }

    private static String extractUploadId(UploadResponse response) {
        return response.id;
    }

    /**
     * Joins the project, the owner recipient and the contacts; a project that fails the checks
     * does not stop the owner and contacts from loading.
     */
    private o_2 loadDocumentWithOwner(long projectId, Boolean cleared) {
        return fo.l_2.D0(loadProjectById(projectId).b0(error -> recoverFromError(error)), getAdminRole(),
                addressBookModel.observeContacts(), ShareFormData::ofDocumentAndOwner);
    }

    private Boolean clearAllShareData() {
        database.documentDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    /**
     * Recipients of type 0 are read for a document; folders use type 1 and link sharing uses type
     * 2.
     */
    private o_2 loadShareSettings(Long projectId, Boolean cleared) {
        return fo.l_2.D0(loadProjectById(projectId), fetchRecipients(projectId, 0), addressBookModel.observeContacts(),
                ShareFormData::ofDocument).q0(dp.a_2.c());
    }

    private Boolean clearLinkCache() {
        database.folderDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    private o_2 loadFolderWithOwner(long folderId, Boolean cleared) {
        return fo.l_2.D0(loadLinkInfoById(folderId), getAdminRole(), addressBookModel.observeContacts(),
                ShareFormData::ofFolderAndOwner);
    }

    private Boolean clearLinkState() {
        database.folderDao().deleteAll();
        database.recipientDao().deleteAll();
        return Boolean.TRUE;
    }

    private o_2 loadFolderSettings(long folderId, Boolean cleared) {
        return fo.l_2.D0(loadLinkInfoById(folderId), fetchRecipients(folderId, 1), addressBookModel.observeContacts(),
                ShareFormData::ofFolder);
    }

    private fo.l_2<List<ShareRecipient>> fetchRecipients(long id, int type) {
        return api.fetchRecipients(id, type).X(response -> extractUsers(response))
                .X(database.recipientDao()::insertAll).q0(dp.a_2.c());
    }

    /**
     * A recipient without shared info is saved as it is and not marked selected; only one with
     * shared info gets the flag set and is updated.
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

    private static void clearLink(FileItem document) {
        document.link = null;
    }

    private static Integer getRequestProjectId(FileItem document) {
        return document.projectId;
    }

    private static ShareRecipient createRecipient(String name, String email) {
        return new ShareRecipient(name, email);
    }

    private o_2 reloadShareList(Response response) {
        return loadShareList();
    }

    private ShareRecipient insertNewRecipient(ShareRecipient newItem) {
        return database.recipientDao().insert(newItem);
    }

    /**
     * The auth request id and user id come from the cached share entry, so shareProject must have
     * filled it first. A photo is sent as a PNG data URI built from the base64 text.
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

    private Integer getFirstProjectId(Response response) {
        return database.documentDao().getFirst().projectId;
    }

    private void clearShareStorage(io.b_2 disposable) {
        shareStorage.clear();
    }

    private static String extractShareLink(Response response) {
        return ((LinkTokenResponse) response.getData()).getLink();
    }

    private static d_2 onAuthRequestSent(Response response) {
        return fo.b_2.g();
    }

    private FileItem storeDocumentLink(String link) {
        FileItem document = database.documentDao().getFirst();
        document.link = link;
        database.documentDao().update(document);
        return document;
    }

    private List loadProjectShares() {
        return database.documentDao().getAll();
    }

    private FileItem insertDocument(FileItem document) {
        database.documentDao().insert(document);
        return document;
    }

    private List loadRecipientsCopy() {
        return database.recipientDao().getAll();
    }

    private ShareRecipient upsertRecipient(ShareRecipient newItem) {
        database.recipientDao().save(newItem);
        return newItem;
    }

    private static d_2 onProjectShareSent(Response response) {
        return fo.b_2.g();
    }

    private List loadPendingRecipients() {
        return database.recipientDao().getPending();
    }

    private FolderItem loadLinkInfo() {
        return database.folderDao().getCurrent();
    }

    /**
     * These id getters assume every recipient passed in has shared info.
     */
    private static Long getSharedRecipientId(ShareRecipient recipient) {
        return recipient.sharedRecipientInfo.userId;
    }

    private List loadRecipientsByType() {
        return database.recipientDao().getAll();
    }

    private Integer loadProjectId() {
        return database.documentDao().getFirst().projectId;
    }

    private static d_2 onFolderShareSent(Response response) {
        return fo.b_2.g();
    }

    private static Boolean alwaysTrue(Response response) {
        return Boolean.TRUE;
    }

    private List loadAccessRecipients() {
        return database.recipientDao().getAccess();
    }

    /**
     * Protected or failed files are refused so another can be picked, and a document already
     * stored is refused as a duplicate.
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
     * An email already on the list is refused instead of being added twice.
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

    private Long loadFolderId() {
        return database.folderDao().getCurrent().id;
    }

    private static d_2 onShareTargetsSent(Response response) {
        return fo.b_2.g();
    }

    private static Boolean alwaysTrueResponse(Response response) {
        return Boolean.TRUE;
    }

    private List loadAccessRecipientsCopy() {
        return database.recipientDao().getAccess();
    }

    /**
     * The project id is narrowed to int, so ids above the int range would lose their high bits.
     */
    private static FileItem createProjectFromDocument(long projectId, DocumentResponse documentResponse) {
        return FileItem.fromCloudFile(documentResponse.document, (int) projectId);
    }

    private static Long getFolderTargetRecipientId(ShareRecipient recipient) {
        return recipient.sharedRecipientInfo.userId;
    }

    private FileItem saveProject(FileItem document) {
        return database.documentDao().replace(document);
    }

    private Long loadCurrentFolderId() {
        return database.folderDao().getCurrent().id;
    }

    /**
     * Checks for a duplicate on the IO scheduler, then stores the new recipient.
     */
    public fo.l_2<ShareRecipient> addRecipient(String name, String email) {
        return fo.l_2.R(() -> createRecipient(name, email)).X(recipient -> validateRecipient(recipient))
                .X(recipient -> insertNewRecipient(recipient)).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * The document share must succeed before a link is made; the link is then stored on the first
     * document.
     */
    public fo.l_2<ShareFormData> fetchShareLink(ShareFormState request) {
        return shareDocument(request).X(response -> getFirstProjectId(response)).X(ShareLinkIdMapper.INSTANCE)
                .H(api::createShareLink).X(response -> extractShareLink(response)).X(link -> storeDocumentLink(link))
                .X(ShareFormData::new).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<FileItem> saveProjectAsync(FileItem document) {
        return fo.l_2.R(() -> insertDocument(document)).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareRecipient> saveRecipientAsync(ShareRecipient newItem) {
        return fo.l_2.R(() -> upsertRecipient(newItem)).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<AuthOptionsResult> getCachedProject() {
        return fo.l_2.R(shareStorage::getCached).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareFormData> loadShareList() {
        return fo.l_2.D0(loadProjectsList(), loadRecipientsList(), addressBookModel.loadContacts(false), ShareFormData::new)
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * A project always ends up cached, so any later lookup takes the cached branch. Every failure
     * gives false instead of an error.
     */
    public fo.l_2<Boolean> shareProject(Project project) {
        return fo.l_2.W(project).z(current -> cacheProject(project, current)).X(item -> hasCachedProject(item))
                .H(cached -> resolveShareProject(project, cached)).H(result -> toAuthRequired(result))
                .b0(error -> fallbackFalse(error)).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<FileItem> loadProjectById(long projectId) {
        return api.fetchProjectInfo(projectId).X(documentResponse -> createProjectFromDocument(projectId, documentResponse))
                .X(document -> validateDocument(document)).X(document -> saveProject(document))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * Local document and recipient data is cleared before the project and owner load, so no stale
     * entries get mixed in.
     */
    public fo.l_2<ShareFormData> refreshShareList(long projectId) {
        return fo.l_2.R(() -> clearShareData()).H(cleared -> loadDocumentWithOwner(projectId, cleared))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<List<FileItem>> loadProjectsList() {
        return fo.l_2.R(() -> loadDocuments()).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareFormData> updateShare(Long projectId) {
        return fo.l_2.R(() -> clearAllShareData()).H(cleared -> loadShareSettings(projectId, cleared))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * The form keeps only recipients that are not selected, and it fails if no document is stored.
     */
    public fo.l_2<ShareFormData> loadShareState() {
        return fo.l_2.D0(loadProjectsList().X(list -> firstDocument(list)),
                        loadRecipientsList().H(fo.l_2::S).F(recipient -> isNotSelected(recipient)).x0().Q(),
                        addressBookModel.loadContacts(false), ShareFormData::ofDocument)
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareFormData> resetShareLink(long folderId) {
        return fo.l_2.R(() -> clearLinkCache()).H(cleared -> loadFolderWithOwner(folderId, cleared))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<FolderItem> loadLinkInfoById(long folderId) {
        return api.fetchShareInfo(folderId).X(response -> toFolder(response)).X(folder -> saveFolder(folder))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareFormData> resetLinkSettings(long folderId) {
        return fo.l_2.R(() -> clearLinkState()).H(cleared -> loadFolderSettings(folderId, cleared))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareFormData> loadLinkDetails() {
        return fo.l_2.D0(fo.l_2.R(database.folderDao()::getCurrent), loadRecipientsList(),
                addressBookModel.loadContacts(false), ShareFormData::ofFolder).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<ShareRecipient> selectRecipient(long recipientId) {
        return fo.l_2.W(recipientId).X(database.recipientDao()::findById).X(recipient -> markRecipientSelected(recipient))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<List<ShareRecipient>> loadRecipientsList() {
        return fo.l_2.R(() -> loadRecipients()).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * The local link is cleared before the share request is posted, and the list is reloaded from
     * the database afterwards.
     */
    public fo.l_2<ShareFormData> loadProjectForEditAsync() {
        return fo.l_2.R(() -> loadProjectForEdit()).z(document -> clearLink(document))
                .X(document -> getRequestProjectId(document)).X(ShareRequestIdMapper.INSTANCE).H(api::postShareRequest)
                .H(response -> reloadShareList(response)).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * Share storage is cleared on subscribe, after the request has read the cached ids during its
     * build.
     */
    public fo.b_2 createAuthRequest(AuthFragment.AuthData authData) {
        return fo.l_2.R(() -> buildAuthRequest(authData)).H(api::postAuthRequest)
                .A(disposable -> clearShareStorage(disposable)).L(response -> onAuthRequestSent(response))
                .y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.l_2<ShareRecipient> getAdminRole() {
        return fo.l_2.W(session.getUserInfo()).X(info -> toOwnerRecipient(info)).X(recipient -> insertRecipient(recipient))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.l_2<Response<j_2>> checkAuth(String code) {
        return api.postAuthCheck(code, shareStorage.getCached().userId).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * Tables are emptied first, then the project is loaded and its link made; only OWNER
     * recipients of type 2 are passed on.
     */
    public fo.l_2<ShareFormData> loadProjectWithLink(long projectId) {
        return fo.l_2.R(() -> clearForDocument(projectId)).H(this::loadProjectById).Y(dp.a_2.c())
                .X(document -> getProjectId(document)).X(ShareLinkIdMapper.INSTANCE).H(api::createShareLink)
                .X(response -> extractToken(response)).X(link -> saveDocumentLink(link))
                .G0(fetchRecipients(projectId, 2).H(fo.l_2::S).F(recipient -> isOwner(recipient)).x0().Q(),
                        ShareFormData::ofLinkedDocument)
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.b_2 shareProjectDocuments(ShareFormState request) {
        return fo.l_2.D0(fo.l_2.R(() -> loadProjectShares()).q0(dp.a_2.c()),
                        fo.l_2.R(() -> loadRecipientsCopy()).q0(dp.a_2.c()), fo.l_2.W(request),
                        ShareRequest::createProjectShare)
                .H(api::sendShare).L(response -> onProjectShareSent(response)).y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.l_2<ShareFormData> loadShareDetails() {
        return fo.l_2.E0(fo.l_2.R(() -> loadActiveProject()), fo.l_2.R(() -> loadCurrentRecipient()),
                ShareFormData::ofDocumentAndRecipient).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    public fo.b_2 sendFolderShare(ShareFormState request) {
        return fo.l_2.D0(fo.l_2.R(() -> loadLinkInfo()).q0(dp.a_2.c()),
                        fo.l_2.R(() -> loadRecipientsByType()).q0(dp.a_2.c()), fo.l_2.W(request),
                        ShareRequest::createFolderShare)
                .H(api::sendShare).L(response -> onFolderShareSent(response)).y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.b_2 sendShareTargets() {
        return fo.l_2.R(() -> loadAccessRecipients()).H(fo.l_2::S).X(recipient -> getTargetRecipientId(recipient)).x0().Q()
                .G0(fo.l_2.R(() -> loadTargetProjectId()).X(IntToLongMapper.INSTANCE).q0(dp.a_2.c()),
                        ShareTargetRequest::createForProject)
                .H(api::postShareTarget).L(response -> onShareTargetsSent(response))
                .y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.b_2 sendFolderShareTargets() {
        return fo.l_2.R(() -> loadAccessRecipientsCopy()).H(fo.l_2::S).X(recipient -> getFolderTargetRecipientId(recipient))
                .x0().Q()
                .G0(fo.l_2.R(() -> loadCurrentFolderId()).q0(dp.a_2.c()), FolderShareRequest::create)
                .H(api::postFolderShareTarget).L(response -> onFolderTargetsSent(response))
                .y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.b_2 saveDocumentOrderAsync(List<?> list) {
        return fo.b_2.o(() -> saveDocumentOrder(list)).y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.b_2 shareFolderAsync(ShareFormState request) {
        return fo.l_2.R(() -> hasRecipientsSaved()).L(hasRecipients -> shareFolderIfNeeded(request, hasRecipients))
                .y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.b_2 changeRecipientStatus(RecipientRole status) {
        return fo.l_2.R(() -> loadRecipientForStatus()).L(recipient -> applyStatusToRecipient(status, recipient))
                .y(dp.a_2.c()).s(ho.a_2.a());
    }

    /**
     * The owner row gets its new status before the share is built, so the request picks it up.
     */
    public fo.b_2 updateStatusAndShare(RecipientRole status, ShareFormState request) {
        return fo.l_2.R(() -> loadOwnerRecipient()).z(recipient -> setRecipientStatus(status, recipient))
                .X(recipient -> keepRequest(request, recipient)).H(this::shareDocument)
                .L(response -> onDocumentShareSent(response)).y(dp.a_2.c()).s(ho.a_2.a());
    }

    public fo.l_2<ShareRecipient> addRecipientWithRole(String email, RecipientRole status) {
        return fo.l_2.R(() -> findRecipientByEmail(email)).X(recipient -> updateRecipientAndReturn(status, recipient))
                .q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * Reads the first document and the current recipient; it has no UI scheduler, because callers
     * attach their own.
     */
    public fo.l_2<Response<j_2>> shareDocument(ShareFormState request) {
        return fo.l_2.D0(fo.l_2.R(() -> loadShareDocument()).q0(dp.a_2.c()),
                        fo.l_2.R(() -> loadShareRecipient()).q0(dp.a_2.c()), fo.l_2.W(request),
                        ShareRequest::createDocumentShare)
                .H(api::sendShare).q0(dp.a_2.c());
    }

    /**
     * Targets are posted first when recipients exist, and the share is then built from the first
     * document and all recipients.
     */
    public fo.b_2 updateProjectShare(ShareFormState request) {
        return fo.l_2.R(() -> hasSharedRecipients()).H(hasRecipients -> shareTargetsIfNeeded(hasRecipients))
                .X(item -> wrapProjectList(item)).H(list -> combineShareResults(request, list)).H(api::sendShare)
                .L(response -> onProjectShareUpdated(response)).y(dp.a_2.c()).s(ho.a_2.a());
    }

    /**
     * The upload id is a string parsed into a long, so a non-numeric id fails the chain before the
     * project is loaded.
     */
    public fo.l_2<FileItem> uploadProjectFile(String path, String item, long linkId) {
        return fo.l_2.R(() -> toFile(path)).O(file -> uploadFileRq(linkId, item, file))
                .X(response -> extractUploadId(response)).X(Long::parseLong)
                .H(this::loadProjectById).q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    /**
     * Needs a cached share entry for the user id, or getCached returns nothing to read it from.
     */
    public fo.l_2<Response<j_2>> checkAuthStatus(String value) {
        return api.postAuthStatusCheck(value, shareStorage.getCached().userId).q0(dp.a_2.c()).Y(ho.a_2.a());
    }
}
