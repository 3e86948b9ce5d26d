/*
 * Backs the project creation, sharing, security, notification and publishing screens. It combines
 * ApiRepository calls with state cached in SessionStore. Many public methods build Rx chains that
 * read the cached project screen or settings, call the API and write results back to dataStore.
 * They subscribe on IoScheduler and observe on MainScheduler. Cloud toggles made before a document
 * exists are queued as web ids in the "promice" IntegerList. fetchCreation then creates the
 * document, and buildCredentialSync replays that queue and clears it. Feature flags are fetched
 * once for the first project's id, cached in settings, and returned from cache afterwards.
 */
package app.cloud.credentials;

import app.l2f.security.SecurityRepository;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dalreza.dalletro.data.api.CloudConnection;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.data.api.CloudSettings;
import com.dalreza.dalletro.data.api.ProjectSelection;

import reactive.Observable;
import reactive.ObservableSource;

import app.api.ApiRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import validation.AppException;

import presenter.creation.CreationRepository;

import l2f.model.CloudStorageItem;
import l2f.model.DataSet;
import l2f.model.DocumentReference;
import l2f.model.EditorField;
import l2f.model.IntegerList;
import l2f.model.NotificationData;
import l2f.model.ProjectGroup;
import l2f.model.ProjectInfo;
import l2f.model.StorageAccount;
import l2f.model.ViewSettings;

import app.requestmapping.ApiToDocumentMapper;
import app.requestmapping.DocumentToApiMapper;
import app.requestmapping.IntPair;

import revision.RevisionInfo;

import dalviren.NotificationStorageRepository;

import projects.ProjectsModel;

import l2fpublish.L2fPublishDataSource;

import failure.EmptyFailure;

import errors.PermissionException;

import app.cloud.ApiException;
import app.cloud.CloudErrorException;
import app.cloud.GenericAppException;

import schedulers.IoScheduler;
import mainthread.MainScheduler;

public class CloudDocumentRepository implements CreationRepository, ProjectsModel, SecurityRepository, NotificationStorageRepository, L2fPublishDataSource {
    private static final String TAG = "u1";
    private SessionStore dataStore;
    ApiRepository api;

    /**
     * Turns the publish name into a QR bitmap for getQrCode.
     */
    private QrCodeGenerator cache = new QrCodeGenerator();

    public CloudDocumentRepository(
            ApiRepository api,
            SessionStore dataStore
    ) {
        this.api = api;
        this.dataStore = dataStore;
    }

    /**
     * Emits the project ids that have no cached editor fields yet; fetchFieldMap loads fields for
     * exactly these ids.
     */
    public Observable<List<String>> loadRecipientNames() {
        return fetchSettings().zipWith(getProjectScreen().map(ProjectGroup::getProjects), CloudDocumentRepository::filterNewItems);
    }

    /**
     * A null map counts as empty. Example: map has "7", projects are "7" and "9", so the result is
     * ["9"].
     */
    private static List<String> filterNewItems(NotificationData data, List<ProjectInfo> projectInfos) {
        Map<String, List<EditorField>> map = data.getEditorFieldsMap();
        List<String> names = new ArrayList<>();
        for (ProjectInfo info : projectInfos) {
            if (map == null || map.get(info.getId()) == null) {
                names.add(info.getId());
            }
        }
        return names;
    }

    /**
     * Both branches continue the chain with a single id. A created group uses its first project's
     * id; otherwise every project id is sent to mergeProjects and its result is used.
     */
    private ObservableSource buildRecipients(ProjectGroup response) {
        if (response.isCreated()) {
            return Observable.just(response.getProjects().get(0).getId());
        } else {
            List<String> ids = new ArrayList<>();
            for (ProjectInfo info : response.getProjects()) {
                ids.add(info.getId());
            }
            return api.mergeProjects(ids);
        }
    }

    /**
     * Builds the request from the cached screen and settings, then overwrites the first project's
     * id with the resolved one. When pending is true the pending flag is flipped, not set, so it
     * ends up as the opposite of the cached value.
     */
    private DataSet buildUpdatedRequest(boolean pending, String it) {
        DataSet data = new DataSet();
        ProjectGroup projectScreen = dataStore.getProjectScreen();
        data.group = projectScreen;
        data.settings = dataStore.getSecurity();
        data.notificationData = dataStore.getNotificationSettings();
        data.storage = dataStore.getPublish();
        projectScreen.getProjects().get(0).setId(it);
        if (pending) {
            projectScreen.setPending(!projectScreen.isPending());
        }
        return data;
    }

    private ObservableSource loadDocumentById(String it) {
        return api.getDocument(it);
    }

    /**
     * Every cloud item holding a queued web id is selected; an item matching two queued ids is
     * added twice. Each pair holds the credential found for the item's current web id and the
     * item's id. The first project id must parse as a long, or Long.parseLong throws
     * NumberFormatException.
     */
    private ObservableSource buildCredentialSync(DataSet response) {
        List<Integer> integerList = dataStore.getPromice().getValues();
        List<CloudStorageItem> selected = new ArrayList<>();
        for (Integer i : integerList) {
            for (CloudStorageItem item : response.notificationData.getCloudItems()) {
                if (item.containsWebId(i)) {
                    selected.add(item);
                }
            }
        }
        CloudSettings clouds = dataStore.getClouds();
        List<IntPair> values = new ArrayList<>();
        for (CloudStorageItem item : selected) {
            CloudCredential credential = clouds.findCredentialByCloudType(item.getCurrentWebId());
            values.add(new IntPair(credential.id, item.getId()));
        }
        long id = Long.parseLong(response.group.getFirstProject().getId());
        // One enable call per pair; toList gathers every returned connection before finalizeSync
        // runs.
        return Observable.fromIterable(values)
                .flatMap(pair -> createFileRecord(id, pair))
                .toList()
                .toObservable()
                .map(result -> finalizeSync(clouds, response, result));
    }

    /**
     * The item id is translated with getCloudIdOf, for example 1 becomes 11. An id missing from
     * that map unboxes null and throws NullPointerException.
     */
    private ObservableSource createFileRecord(long id, IntPair it) {
        return api.setCloudEnabled(true, it.getFirst(), id, CloudCredentialLookup.getCloudIdOf(it.getSecond()));
    }

    /**
     * Empties the queue so the same clouds are not enabled again, stores the returned connections,
     * and passes the document data through unchanged.
     */
    private DataSet finalizeSync(CloudSettings clouds, DataSet response, List list1) {
        dataStore.savePromice(new IntegerList());
        dataStore.getClouds().setConnectedClouds(list1);
        dataStore.saveClouds(clouds);
        dataStore.refreshClouds();
        return response;
    }

    private ObservableSource fetchMyFormsEmbed(String it) {
        return api.isFeatureAllowed("L2F3_MYFORMS_EMBED", it);
    }

    /**
     * If no document exists, toggleCloudState records the change locally and throws a
     * CloudErrorException carrying the item. mapCloudError turns that into a normal emission. Any
     * other failure is wrapped with the item from settings and re-emitted as an error.
     */
    @Override
    public Observable<CloudStorageItem> updateCloudStatus(int webType, boolean value) {
        return getProjectScreen()
                .map(response -> toggleCloudState(value, webType, response))
                .flatMap(it -> setCloudFlag(value, it))
                .map(it -> applyCloudSetting(webType, value, it))
                .onErrorResumeNext(it -> mapCloudError(webType, it))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    private static StorageAccount passThrough(StorageAccount setting, CloudSettings it) {
        return setting;
    }

    /**
     * An active account requests clouds for the first project's id, otherwise for "0". The fetched
     * settings are cached, and the chain then emits the original account.
     */
    private Observable resolveCloudChoice(StorageAccount setting, ProjectGroup response) {
        String it;

        if (setting.isActive()) {
            it = response.getProjects().get(0).getId();
        } else {
            it = "0";
        }
        return api.getClouds(it)
                .doOnNext(dataStore::saveClouds)
                .map(it1 -> passThrough(setting, it1));
    }

    /**
     * Identity cast so flatMap can flatten the Observable that resolveCloudChoice emits through
     * zipWith.
     */
    private static ObservableSource asOperation(Observable observable) {
        return observable;
    }

    /**
     * An AppException, such as the one from requireNoProject when a screen is already cached,
     * falls back to the cached publish settings. Other errors pass through.
     */
    private ObservableSource recoverIfMissing(Throwable s) {
        if (s instanceof AppException) return Observable.just(dataStore.getPublish());
        return Observable.error(s);
    }

    private RevisionInfo toggleCloudState(boolean value, int webType, ProjectGroup response) throws CloudErrorException {
        // Not created yet: add or remove the web id in the queue and set the item's status
        // locally. The exception then ends the chain before any API call.
        if (!response.isCreated()) {
            IntegerList promice = dataStore.getPromice();
            if (value) {
                promice.addValue(webType);
            } else {
                promice.removeValue(webType);
            }
            dataStore.savePromice(promice);
            CloudStorageItem item = dataStore.getNotificationSettings().getCloudItemById(webType);
            item.setStatus(value ? CloudStorageItem.CloudStatus.ON : CloudStorageItem.CloudStatus.OFF);
            throw new CloudErrorException(item);
        }
        // CloudCredentialLookup throws when no item holds the web id or no credential matches the
        // item.
        CloudCredential credential = CloudCredentialLookup.findCredential(webType, dataStore.getNotificationSettings().getCloudItems(), dataStore.getClouds().getCredentials());
        String updatedId = response.getFirstProject().getId();
        return new RevisionInfo(credential.id, updatedId, credential.cloudType);
    }

    private ObservableSource setCloudFlag(boolean value, RevisionInfo info) {
        return api.setCloudEnabled(value, info.getId(), info.getTimestamp(), info.count);
    }

    /**
     * Saves the returned connection, replacing an existing one, and sets the item's ON/OFF status
     * in notification settings.
     */
    private CloudStorageItem applyCloudSetting(int webType, boolean value, CloudConnection it) {
        CloudSettings clouds = dataStore.getClouds();
        clouds.addOrReplaceConnectedCloud(it);
        dataStore.saveClouds(clouds);
        NotificationData notificationData = dataStore.getNotificationSettings();
        CloudStorageItem item = notificationData.getCloudItemById(webType);
        item.setStatus(value ? CloudStorageItem.CloudStatus.ON : CloudStorageItem.CloudStatus.OFF);
        dataStore.saveNotificationSettings(notificationData);
        return item;
    }

    private ObservableSource mapCloudError(int webType, Throwable it) {
        CloudErrorException error;
        if (it instanceof CloudErrorException) {
            error = (CloudErrorException) it;
        } else {
            error = null;
        }
        // An error that is already a CloudErrorException means a local-only toggle, so its item is
        // emitted as a result.
        if (error != null) {
            return Observable.just(error.getItem());
        }
        NotificationData notificationData = dataStore.getNotificationSettings();
        return Observable.error(new CloudErrorException(it, notificationData.getCloudItemById(webType)));
    }

    @Override
    public Observable<CloudStorageItem> connectDrive(String mail, String name) {
        return api.connectDrive(mail, name).map(this::addCloudAccount)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    @Override
    public void saveSettings(NotificationData data) {
        Log.d(TAG, "setNotificationAndStorageData() called with: data = [" + data + "]");
        dataStore.saveNotificationSettings(data);
    }

    @Override
    public void saveViewSettings(ViewSettings data) {
        dataStore.saveSecurity(data);
    }

    /**
     * The cloud type is translated through getCloudIdOf before the API call. The returned
     * credential is matched back to a cloud item by its cloudType.
     */
    @Override
    public Observable<CloudStorageItem> connectCloud(String login, String password, String name, int type) {
        return api.addCredential(login, password, CloudCredentialLookup.getCloudIdOf(type), name)
                .map(this::addCredential)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    private ObservableSource fetchEmbedLink(final Project it) {
        return api.checkPermission("EMBED", it.project_id).toObservable();
    }

    @Override
    public Observable<StorageAccount> getLinkInfo() {
        return Observable.just(dataStore.getPublish());
    }

    /**
     * The QR image file is named after the project title.
     */
    @Override
    public Observable<Uri> getShareUri() {
        return getQrCode().zipWith(getProjectScreen().map(ProjectGroup::getTitle), CloudDocumentRepository::saveBitmapToUri);
    }

    /**
     * Steps: if a screen is cached, fall back to publish settings. Otherwise check status when
     * needed, load project info into the store, fetch clouds, and emit whether the account is
     * active.
     */
    @Override
    public Observable<Boolean> createCreation(DocumentReference response, boolean toggle) {
        return Observable.just(response).map(it -> requireNoProject(it))
                .flatMap(it -> fetchIfNeeded(toggle, response, it))
                .flatMap(this::loadProjectInfo)
                .zipWith(getProjectScreen(), this::resolveCloudChoice)
                .flatMap(CloudDocumentRepository::asOperation)
                .onErrorResumeNext(this::recoverIfMissing)
                .map(StorageAccount::isActive)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    @Override
    public void setProjectName(String selectedEmail) {
        dataStore.setSelectedEmail(selectedEmail);
    }

    private static CloudStorageItem findCloudItem(int webType, NotificationData it) {
        return CloudCredentialLookup.findCloudItem(webType, it.getCloudItems());
    }

    private CloudCredential findCredentialFor(CloudStorageItem it) {
        return CloudCredentialLookup.findCredentialByType(it, dataStore.getClouds().getCredentials());
    }

    private static Integer extractId(CloudCredential credential, Boolean it) {
        return credential.id;
    }

    /**
     * Deletes the credential remotely and emits its id whatever boolean the API returns.
     */
    private ObservableSource checkCredentialId(CloudCredential credential) {
        return api.deleteCredential(credential.id).map(it -> extractId(credential, it));
    }

    /**
     * Removes the credential locally and disconnects the matching item, returning that item.
     */
    private CloudStorageItem updateCloudId(int webType, Integer id) {
        CloudSettings clouds = dataStore.getClouds();
        clouds.removeCredentialById(id);
        dataStore.saveClouds(clouds);
        NotificationData notificationData = dataStore.getNotificationSettings();
        CloudStorageItem item = notificationData.disconnectItemById(webType);
        dataStore.saveNotificationSettings(notificationData);
        return item;
    }

    /**
     * Drops the item id from the queue so a later fetchCreation does not re-enable that cloud.
     */
    private void markCloudUsed(CloudStorageItem it) {
        IntegerList integerList = dataStore.getPromice();
        integerList.removeValue(it.getId());
        dataStore.savePromice(integerList);
    }

    private Observable<ProjectGroup> reloadInfo(final ProjectGroup it) {
        return getProjectScreen();
    }

    @Override
    public Observable<ProjectGroup> deleteProject(ProjectInfo screenDto) {
        return Observable.just(dataStore)
                .map(SessionStore::getNotificationSettings)
                .map(it -> removeProjectItem(screenDto, it));
    }

    private ProjectGroup removeProjectItem(ProjectInfo screenDto, NotificationData data) {
        return dataStore.removeProjectItem(screenDto);
    }

    /**
     * Fails with AppException when a project screen is already cached, which sends createCreation
     * to recoverIfMissing.
     */
    private DocumentReference requireNoProject(DocumentReference response) throws AppException {
        if (dataStore.getProjectScreen() != null) throw new AppException();
        return response;
    }

    /**
     * With a URL, the full document is mapped, saved as both current and initial state, and its
     * storage settings are emitted. Without a URL, project info fills the store and the cached
     * publish settings are emitted.
     */
    private ObservableSource loadProjectInfo(DocumentReference response) {
        if (response.hasUrl())
            return api.getDocument(response.getUrl())
                    .map(Response::getData).map(new ApiToDocumentMapper())
                    .doOnNext(dataStore::saveAll)
                    .doOnNext(dataStore::saveInit)
                    .map(CloudDocumentRepository::extractSettings);

        return api.getProjectInfo(response.getId())
                .doOnSuccess(dataStore::initFromResponse)
                .map(this::currentSettings)
                .toObservable();
    }

    private StorageAccount currentSettings(ProjectInfoResponse it) {
        return dataStore.getPublish();
    }

    private static StorageAccount extractSettings(DataSet it) {
        return it.storage;
    }

    private static DocumentReference requireNewStatus(DocumentReference response, ProjectSelection it) throws ApiException {
        if (!"new".equals(it.getMode())) throw new ApiException(it);
        return response;
    }

    /**
     * Only when toggle is false and there is no URL does the server status have to be "new"; any
     * other mode throws ApiException.
     */
    private ObservableSource fetchIfNeeded(boolean toggle, DocumentReference response, DocumentReference it) {
        return !toggle && !it.hasUrl() ? api.getProjectStatus(it.getId()).map(selection -> requireNewStatus(response, selection)) : Observable.just(it);
    }

    @Override
    public Observable<Bitmap> getQrCode() {
        return getLinkInfo().map(StorageAccount::getName).map(cache::generateQrCode);
    }

    private ObservableSource fetchDocumentIdDisplay(String it) {
        return api.isFeatureAllowed("L2F3_DOCUMENT_ID_DISPLAY", it);
    }

    /**
     * One flag sets both showTitles and heightEnabled, and both are persisted.
     */
    private ViewSettings applyDisplayFlag(Boolean flag, ViewSettings settings) {
        settings.withShowTitles(flag).setHeightEnabled(flag);
        dataStore.saveSecurity(settings);
        return settings;
    }

    /**
     * A null showTitles means the flag was never fetched. After applyDisplayFlag saves it, later
     * calls return the cached settings without a request.
     */
    private ObservableSource resolveDisplay(ViewSettings setting) {
        if (setting.getShowTitles() != null) return Observable.just(setting);
        return getProjectScreen()
                .map(CloudDocumentRepository::firstItemKey)
                .flatMap(this::fetchDocumentIdDisplay)
                .zipWith(fetchSettings2(), this::applyDisplayFlag);
    }

    @Override
    public Observable<ViewSettings> fetchStoredSettings() {
        return fetchSettings2()
                .flatMap(this::resolveDisplay)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    private static String firstItemKey(ProjectGroup it) {
        return it.getProjects().get(0).getId();
    }

    private ObservableSource fetchHipaaFlag(String it) {
        return api.isFeatureAllowed("L2F3_HIPPA", it);
    }

    private ViewSettings applyHipaaFlag(Boolean flag, ViewSettings settings) {
        settings.withShowLabels(flag).setWidthEnabled(flag);
        dataStore.saveSecurity(settings);
        return settings;
    }

    /**
     * Same pattern as resolveDisplay, using showLabels and widthEnabled with the HIPAA feature
     * flag.
     */
    private ObservableSource resolveHipaa(ViewSettings setting) {
        if (setting.getShowLabels() != null) return Observable.just(setting);
        return getProjectScreen()
                .map(CloudDocumentRepository::firstItemToken)
                .flatMap(this::fetchHipaaFlag)
                .zipWith(fetchSettings2(), this::applyHipaaFlag);
    }

    @Override
    public Observable<ViewSettings> fetchUpdatedSettings() {
        return fetchSettings2()
                .flatMap(this::resolveHipaa)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    @Override
    public Observable<ViewSettings> fetchSettings2() {
        return Observable.just(dataStore).map(SessionStore::getSecurity);
    }

    /**
     * Rejects a project already in the group with StorageException, and one without EMBED
     * permission with PermissionException. Otherwise it appends the project and emits the cached
     * screen read afresh.
     */
    @Override
    public Observable<ProjectGroup> selectProject(Project response) {
        return getProjectScreen()
                .map(it -> requireNotLocked(response, it))
                .flatMap(this::fetchEmbedLink)
                .map(it -> requireAllowed(response, it))
                .zipWith(getProjectScreen(), (it, it1) -> appendProject(it, it1))
                .flatMap(this::reloadInfo)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Disconnects cloud i. It finds the item, then its credential, deletes it remotely, removes it
     * locally, and drops i's item from the queue.
     */
    @Override
    public Observable<CloudStorageItem> fetchCloud(int i) {
        return fetchSettings().map(it -> findCloudItem(i, it))
                .map(this::findCredentialFor)
                .flatMap(this::checkCredentialId)
                .map(it -> updateCloudId(i, it))
                .doOnNext(this::markCloudUsed)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Always returns the cloud item whose id is 2; it throws if that item is absent.
     */
    private CloudStorageItem addCloudAccount(CloudCredential it) throws Exception {
        CloudSettings result = dataStore.getClouds();
        result.credentials.add(it);
        dataStore.saveClouds(result);
        List<CloudStorageItem> cloudStorageItems = dataStore.getNotificationSettings().getCloudItems();
        for (CloudStorageItem cloudStorageItem : cloudStorageItems) {
            if (cloudStorageItem.getId() == 2) {
                return cloudStorageItem;
            }
        }
        throw new Exception("Please check your cloud items, something went wrong!");
    }

    /**
     * Returns the first cloud item listing the new credential's cloudType as a web id.
     */
    private CloudStorageItem addCredential(CloudCredential it2) throws Exception {
        CloudSettings result = dataStore.getClouds();
        result.credentials.add(it2);
        dataStore.saveClouds(result);
        List<CloudStorageItem> cloudStorageItems = dataStore.getNotificationSettings().getCloudItems();
        for (CloudStorageItem cloudStorageItem : cloudStorageItems) {
            if (cloudStorageItem.containsWebId(it2.cloudType)) {
                return cloudStorageItem;
            }
        }
        throw new Exception("Please check your cloud items, something went wrong!");
    }

    /**
     * A created group emits true when the current state differs from the initial snapshot. A group
     * not yet created raises GenericAppException, which handleNotConfirmed turns into false.
     */
    @Override
    public Observable<Boolean> loadCreationState() {
        return getProjectScreen().map(ProjectGroup::isCreated)
                .flatMap(this::checkNotConfirmed)
                .onErrorResumeNext(CloudDocumentRepository::handleNotConfirmed)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    private ObservableSource checkNotConfirmed(Boolean created) {
        if (created) {
            return Observable.just(!dataStore.getAllState().equals(dataStore.getInit()));
        }
        return Observable.error(new GenericAppException());
    }

    private static ObservableSource handleNotConfirmed(Throwable throwable) {
        if (throwable instanceof GenericAppException) {
            return Observable.just(Boolean.FALSE);
        }

        // Ok, it is unexpected exception.
        return Observable.error(throwable);
    }

    @Override
    public Observable<NotificationData> fetchSettings() {
        return Observable.just(dataStore).map(SessionStore::getNotificationSettings);
    }

    /**
     * With no ids lacking fields, emptyIfNoItems raises EmptyFailure and this chain emits that
     * error. Otherwise fields are fetched per id, collected into a map, merged into notification
     * settings and saved.
     */
    @Override
    public Observable<Map<String, List<EditorField>>> fetchFieldMap() {
        return loadRecipientNames().flatMap(it -> emptyIfNoItems(it))
                .flatMap(this::fetchIdsByName)
                .toList()
                .map(CloudDocumentRepository::toMap)
                .toObservable()
                .zipWith(fetchSettings(), this::mergeMapIntoData)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    private static ObservableSource emptyIfNoItems(List list) {
        if (list.size() == 0) return Observable.error(new EmptyFailure());
        return Observable.fromIterable(list);
    }

    private ObservableSource fetchIdsByName(final String it2) {
        return api.getEditorFields(it2)
                .zipWith(Observable.just(it2), CloudDocumentRepository::pairWithKey);
    }

    private static Pair pairWithKey(List<EditorField> editorFields, String it2) {
        return new Pair(it2, editorFields);
    }

    /**
     * If an id appears twice, the later pair's fields replace the earlier ones.
     */
    private static Map toMap(List<Pair<String, List<EditorField>>> list) {
        Map<String, List<EditorField>> map = new HashMap();
        for (Pair<String, List<EditorField>> pair : list) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * Returns the whole merged map, not only the newly fetched entries.
     */
    private Map mergeMapIntoData(Map<String, List<EditorField>> fields, NotificationData data) {
        data.addAllEditorFields(fields);
        saveSettings(data);
        return data.getEditorFieldsMap();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the project title under files/dratavo,
     * replacing any older file. It is shared through the package FileProvider.
     */
    private static Uri saveBitmapToUri(Bitmap bitmap, String id) throws IOException {
        Context context = DrataVoApplication.getAppContext();
        File externalDir = new File(context.getFilesDir(), "dratavo");
        if (!externalDir.exists()) {
            externalDir.mkdir();
        }

        File imgFile = new File(externalDir, id + ".jpg");
        // The old file is removed and an empty one created, so the JPEG always replaces earlier
        // content.
        if (imgFile.exists()) {
            imgFile.delete();
        }
        if (!imgFile.exists()) {
            imgFile.createNewFile();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

        // The authority must match a FileProvider declared with the package name plus
        // ".fileprovider".
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imgFile);
    }

    /**
     * The title grows only while isNotCreatedNotCollapsed holds. Example: "A" plus file "b.pdf"
     * becomes "A, b.pdf".
     */
    private ProjectGroup appendProject(final Project it, ProjectGroup screenDto) {
        final ProjectInfo addedProjectDto = new ProjectInfo(it);
        List<ProjectInfo> projectInfos = screenDto.getProjects();
        projectInfos.add(addedProjectDto);
        if (screenDto.isNotCreatedNotCollapsed()) {
            screenDto.setTitle(screenDto.getTitle() + ", " + addedProjectDto.getFileName());
        }
        dataStore.saveProjectScreen(screenDto);
        return screenDto;
    }

    private static String firstItemToken(ProjectGroup it) {
        return it.getProjects().get(0).getId();
    }

    @Override
    public Observable<Boolean> fetchAttachmentState() {
        return fetchSettings()
                .flatMap(this::resolveDisplayFlag)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * A cached flag is returned as is. Otherwise the MyForms embed flag is fetched for the first
     * project's id and stored as both flag and attachDocument.
     */
    private ObservableSource resolveDisplayFlag(NotificationData setting) {
        if (setting.getFlag() != null) return Observable.just(setting.getFlag());
        return getProjectScreen()
                .map(CloudDocumentRepository::firstItemId)
                .flatMap(this::fetchMyFormsEmbed)
                .doOnNext(this::storeFlagPreference);
    }

    private static String firstItemId(ProjectGroup it) {
        return it.getProjects().get(0).getId();
    }

    private void storeFlagPreference(Boolean it) {
        NotificationData data = dataStore.getNotificationSettings();
        data.setFlag(it).setAttachDocument(it);
        dataStore.saveNotificationSettings(data);
    }

    @Override
    public Observable<ProjectGroup> getProjectScreen() {
        return Observable.just(dataStore).map(SessionStore::getProjectScreen);
    }

    @Override
    public int getProjectCount() {
        return dataStore.getProjectCount();
    }

    @Override
    public boolean isOnline() {
        return dataStore.getProjectScreen().isPending();
    }

    /**
     * Resolves one id, builds and sends the create request, and reloads the document. It then
     * saves it as current and initial state, replays the queued cloud toggles, and emits whether
     * storage is active.
     */
    @Override
    public Observable<Boolean> fetchCreation(boolean toggle) {
        return getProjectScreen().flatMap(this::buildRecipients)
                .map(response -> buildUpdatedRequest(toggle, response))
                .map(new DocumentToApiMapper())
                .flatMap(api::createDocument)
                .flatMap(this::loadDocumentById)
                .map(Response::getData)
                .map(new ApiToDocumentMapper())
                .doOnNext(dataStore::saveAll)
                .doOnNext(dataStore::saveInit)
                .flatMap(this::buildCredentialSync)
                .map(CloudDocumentRepository::readStatus)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread());
    }

    @Override
    public void setProjects(List<ProjectInfo> info) {
        ProjectGroup response = dataStore.getProjectScreen();
        response.setProjects(info);
        dataStore.saveProjectScreen(response);
    }

    @Override
    public void clearCache() {
        dataStore.clearAll();
    }

    private static Boolean readStatus(DataSet it) {
        return it.storage.isActive();
    }

    /**
     * Fails with StorageException when the group already holds this project.
     */
    private static Project requireNotLocked(Project response, ProjectGroup it) throws StorageException {
        if (it.containsProject(response)) {
            throw new StorageException();
        }
        return response;
    }

    private static Project requireAllowed(Project response, PermissionResponse it) throws PermissionException {
        if (!it.isAllowed()) {
            throw new PermissionException(it);
        }
        return response;
    }
}
