/*
 * Backs the project, security and recipient, notification and storage, and publish screens with
 * one model that keeps its working state in an L2fStorage and syncs it with the server through
 * ApiHelper. initFlow runs first: it either resumes from screen data already in storage or loads
 * an edit or create snapshot from the server, caches cloud info, and emits whether the publish
 * data is active. Screen methods then read the stored section objects, change them and write them
 * back, and each permission check calls the server only while its stored flag is still null.
 * publish turns the stored state into an API request, reloads the server copy as the new edit
 * state and baseline, then switches on cloud bridges queued while the document was not yet
 * created. Chains that call the server subscribe on the io scheduler and deliver on the Android
 * main thread; plain storage reads run on whichever thread subscribes.
 */
package com.dalreza.dalletro.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.exception.LoadFromStorageException;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dalreza.dalletro.L2fContract;
import com.dalreza.dalletro.data.BridgePromiseContainer;
import com.dalreza.dalletro.data.L2fCloudItemV2;
import com.dalreza.dalletro.data.L2fCoreData;
import com.dalreza.dalletro.data.L2fEditorField;
import com.dalreza.dalletro.data.L2fInitContainer;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;
import com.dalreza.dalletro.data.L2fPublishData;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.data.api.GetCloudsResponse;
import com.dalreza.dalletro.data.maper.CloudsHelperData;
import com.dalreza.dalletro.data.maper.L2fApiToDtoMaper;
import com.dalreza.dalletro.data.maper.L2fDtoToApiMaper;
import com.dalreza.dalletro.data.temp.ConnectionStatusContainer;
import com.dalreza.dalletro.fragments.notificationandstorage.NotificationAndStorageContract;
import com.dalreza.dalletro.fragments.notificationandstorage.exceptions.ShowDialogException;
import com.dalreza.dalletro.fragments.project.ProjectContract;
import com.dalreza.dalletro.fragments.publish.PublishContract;
import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientContract;
import com.dalreza.dalletro.model.exceptions.CloudItemContainer;
import com.dalreza.dalletro.model.exceptions.CreationModeException;
import com.dalreza.dalletro.model.exceptions.NoNeedToShowException;
import com.dalreza.dalletro.utils.L2fConstants;
import com.dalreza.network.ApiHelper;

import app.cloud.credentials.QrCodeGenerator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class L2fModel implements
        L2fContract.L2fModel,
        ProjectContract.ProjectModel,
        SecurityAndRecipientContract.SecurityAndRecipientModel,
        NotificationAndStorageContract.NotificationAndStorageModel,
        PublishContract.PublishModel {
    /**
     * Package-visible rather than private so L2fModel_MembersInjector can assign it; the
     * no-argument constructor relies on that injection.
     */
    @Inject
    ApiHelper apiHelper;

    private static final String TAG = L2fModel.class.getSimpleName();
    private L2fStorage storage;
    /**
     * Turns the publish link into a Bitmap for provideQr.
     */
    private QrCodeGenerator qrCodeProvider = new QrCodeGenerator();

    /**
     * Gets ApiHelper from the application component and builds storage over the application
     * context.
     */
    public L2fModel() {
        DrataVoApplication.appComponent.inject(this);
        storage = new StorageImpl(DrataVoApplication.getAppContext());
    }

    /**
     * Takes both collaborators directly and skips the application component, so no global state is
     * touched.
     */
    public L2fModel(ApiHelper apiHelper, L2fStorage storage) {
        this.apiHelper = apiHelper;
        this.storage = storage;
    }

    @Override
    public Observable<Boolean> initFlow(L2fInitContainer container, boolean skipDocumentStatus) {
        return Observable.just(container)
                .map(c -> {
                    // LoadFromStorageException is used for control flow: when screen data is
                    // already stored, every server step below is skipped and the onErrorResumeNext
                    // further down emits the stored publish data instead.
                    if (storage.getProjectScreenData() != null) {
                        throw new LoadFromStorageException();
                    } else {
                        return c;
                    }
                })
                .flatMap(c -> {
                    // The creation mode is checked only in the create flow and only when the
                    // caller does not skip it; any mode other than "new" fails the chain with
                    // CreationModeException carrying the server response.
                    if (!skipDocumentStatus && !c.isEditFlow()) {
                        return apiHelper.checkL2fCreationStatus(c.getCreateId())
                                .map(creationModeResponse -> {
                                    if (!"new".equals(creationModeResponse.getMode())) {
                                        throw new CreationModeException(creationModeResponse);
                                    }
                                    return container;
                                });
                    } else {
                        return Observable.just(c);
                    }
                })
                .flatMap(c -> {
                    // Edit flow: the server state is mapped to L2fCoreData and stored both as the
                    // edit state and as the init baseline, so the two start equal until the user
                    // changes something; checkFinishDialog compares them later.
                    if (c.isEditFlow()) {
                        return apiHelper.getL2fStatus(c.getEditId())
                                .map(Response::getData)
                                .map(new L2fApiToDtoMaper())
                                .doOnNext(storage::initEditFlow)
                                .doOnNext(storage::saveInitData)
                                .map(l2fCoreData -> l2fCoreData.publishData);
                    } else {
                        // Create flow: getProjectInfo is a single-value call; storage builds its
                        // create state from the project and the publish data is then read back
                        // from storage.
                        return apiHelper.getProjectInfo(c.getCreateId())
                                .doOnSuccess(storage::initCreateFlowV2)
                                .map(project -> storage.getPublishData())
                                .toObservable();
                    }
                })
                .zipWith(getProjectsContainer(), (l2fPublishData, data) -> {
                    // Cloud status is requested for the first project's id when publishing is
                    // active and for "0" otherwise, and cached in storage; this needs at least one
                    // project in the screen data.
                    String s = l2fPublishData.isActive()
                            ? data.getProjects().get(0).getProjectId()
                            : "0";
                    return apiHelper.getCloudsStatus(s)
                            .doOnNext(storage::saveCloudInfo)
                            .map(getCloudsResponse -> l2fPublishData);
                })
                .flatMap(l2fPublishDataObservable -> l2fPublishDataObservable)
                .onErrorResumeNext(throwable -> {
                    // Only the resume signal from above is turned into a value; server and mapping
                    // errors still reach the subscriber.
                    if (throwable instanceof LoadFromStorageException) {
                        return Observable.just(storage.getPublishData());
                    }
                    return Observable.error(throwable);
                })
                .map(L2fPublishData::isActive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> publish(boolean changePublish) {
        // A created document reuses its first project's id; otherwise the server makes a copy from
        // every project id in list order, e.g. projects [A, B] not yet created send [A, B] to
        // createCopyOfProjectL2f.
        return getProjectsContainer()
                .flatMap(data -> {
                    if (data.isCreated()) {
                        return Observable.just(data.getProjects().get(0).getProjectId());
                    }
                    List<String> list = new ArrayList<>();
                    for (L2fProject p : data.getProjects()) {
                        list.add(p.getProjectId());
                    }
                    return apiHelper.createCopyOfProjectL2f(list);
                })
                .map(projectId -> {
                    // Gathers the four stored sections into one L2fCoreData, the shape
                    // L2fDtoToApiMaper converts into the publish request.
                    L2fCoreData data = new L2fCoreData();
                    data.projectScreenData = storage.getProjectScreenData();
                    data.securityAndRecipientData = storage.getSecurityAndRecipientData();
                    data.notificationAndStorageData = storage.getNotificationAndStorageData();
                    data.publishData = storage.getPublishData();

                    // The resolved id replaces the first project's id; with changePublish the
                    // published flag is inverted, so a published document is sent as unpublished
                    // and the reverse.
                    data.projectScreenData.getProjects().get(0).setProjectId(projectId);
                    if (changePublish) {
                        data.projectScreenData.setPublished(!data.projectScreenData.isPublished());
                    }
                    return data;
                })
                .map(new L2fDtoToApiMaper())
                .flatMap(apiHelper::publishProjectV3)
                .flatMap(projectId -> apiHelper.getL2fStatus(projectId))
                .map(Response::getData)
                .map(new L2fApiToDtoMaper())
                .doOnNext(storage::initEditFlow)
                .doOnNext(storage::saveInitData)
                .flatMap(data -> {
                    // Cloud types queued by changeConnectionStatus while the document was not
                    // created are matched against the reloaded cloud items, in the order of the
                    // queued list.
                    List<Integer> cloudTypes = storage.getPromise().getCloudTypes();
                    List<L2fCloudItemV2> availableCloudItems = new ArrayList<>();
                    for (Integer i : cloudTypes) {
                        for (L2fCloudItemV2 item : data.notificationAndStorageData.getCloudItemsV2()) {
                            if (item.isTypeEquals(i)) {
                                availableCloudItems.add(item);
                            }
                        }
                    }
                    // Each matched item's credential is looked up in the cached cloud info by the
                    // item's current web id.
                    GetCloudsResponse response = storage.loadCloudInfo();

                    List<CloudsHelperData> clouds = new ArrayList<>();
                    for (L2fCloudItemV2 item : availableCloudItems) {
                        final CloudCredential credential = response.getCredential(item.getCurrentWebId());
                        clouds.add(new CloudsHelperData(credential.id, item.getId()));
                    }

                    // The bridge calls need a numeric project id; a non-numeric id fails the chain
                    // with NumberFormatException before any bridge call.
                    long projectId = Long.parseLong(data.projectScreenData.getCurrentProject().getProjectId());

                    // One enable call per cloud runs through flatMap and toList waits for all of
                    // them; any single failure fails publish and skips the step below.
                    return Observable.fromIterable(clouds)
                            .flatMap(d -> apiHelper.changeBridgeStatus(
                                    true,
                                    d.getId(),
                                    projectId,
                                    CloudsHelper.transformToMobileWeb(d.getType()))
                            )
                            .toList()
                            .toObservable()
                            .map(cloudBridges -> {
                                // Because this runs only after every bridge call succeeded, the
                                // queued promises are cleared only on success; the new bridges are
                                // written into the cached cloud info and saved.
                                storage.setPromise(new BridgePromiseContainer());
                                storage.loadCloudInfo().setBridges(cloudBridges);
                                storage.saveCloudInfo(response);
                                storage.updateCloudInformation();
                                return data;
                            });

                })
                .map(data -> data.publishData.isActive())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void eraseL2fData() {
        // Drops all stored flow state; a later initFlow then finds no screen data and loads from
        // the server again.
        storage.eraseData();
    }

    @Override
    public Observable<Boolean> checkFinishDialog() {
        // For a created document this emits true when the edit state no longer equals the baseline
        // stored at load or publish; for a document not yet created NoNeedToShowException is
        // turned into false, while other errors pass through.
        return getProjectsContainer()
                .map(L2fProjectScreenData::isCreated)
                .flatMap(isCreated -> {
                    if (isCreated) {
                        return Observable.just(!storage.loadEditFlow().equals(storage.loadInitData()));
                    } else {
                        return Observable.error(new NoNeedToShowException());
                    }
                })
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof NoNeedToShowException) {
                        return Observable.just(false);
                    } else {
                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<L2fProjectScreenData> addProject(Project project) {
        // Adding a project already in the list fails with ProjectEqualsException before any server
        // call; after that the server must allow "EMBED" on the project, otherwise
        // PermissionException carries the response.
        return getProjectsContainer()
                .map(data -> {
                    if (data.contain(project)) {
                        throw new ProjectEqualsException();
                    } else {
                        return project;
                    }
                })
                .flatMap(project1 -> apiHelper.checkPermission("EMBED", project1.project_id)
                        .toObservable()
                )
                .map(permissionResponse -> {
                    if (!permissionResponse.isAllowed()) {
                        throw new PermissionException(permissionResponse);
                    }
                    return project;
                })
                .zipWith(getProjectsContainer(), (permittedProject, data) -> {
                    // Appends the project and, when renaming is enabled, extends the name, e.g.
                    // "Lease" plus a project named "Deposit" becomes "Lease, Deposit", then stores
                    // the changed screen data.
                    L2fProject l2fProject = new L2fProject(permittedProject);
                    data.getProjects().add(l2fProject);

                    if(data.isChangeNameEnable()){
                        data.setName(data.getName() + ", " + l2fProject.getProjectName());
                    }
                    storage.setProjectScreenData(data);
                    return data;
                })
                .flatMap(savedData -> getProjectsContainer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public int getProjectsCount() {
        return storage.getProjectsCount();
    }

    @Override
    public Observable<L2fProjectScreenData> removeItem(L2fProject project) {
        // Emits whatever storage.removeItem returns for the project, on the subscribing thread.
        return Observable.just(storage)
                .map(L2fStorage::getNotificationAndStorageData)
                .map(data -> storage.removeItem(project));
    }

    @Override
    public void saveNewName(String text) {
        storage.saveNewName(text);
    }

    @Override
    public Observable<L2fProjectScreenData> getProjectsContainer() {
        // The map reads storage again on each subscription, so every subscriber sees the current
        // stored screen data rather than a copy taken when this method was called.
        return Observable.just(storage)
                .map(L2fStorage::getProjectScreenData);
    }

    @Override
    public void onMoveFinish(List<L2fProject> items) {
        // Saves the order after a move; the first project in this order is the one used for
        // permission checks, cloud status and the publish id.
        L2fProjectScreenData data = storage.getProjectScreenData();
        data.setProjects(items);
        storage.setProjectScreenData(data);
    }

    @Override
    public Observable<L2fSecurityAndRecipientData> getSecurityAndRecipientData() {
        return Observable.just(storage)
                .map(L2fStorage::getSecurityAndRecipientData);
    }

    @Override
    public Observable<L2fSecurityAndRecipientData> checkHipaaPermission() {
        // A null flag means the server has not been asked yet; the answer for the first project is
        // stored as both the enabled flag and the value, so later calls skip the server.
        return getSecurityAndRecipientData()
                .flatMap(l2fSecurityAndRecipientData -> {
                    if (l2fSecurityAndRecipientData.isHipaEnabled() != null) {
                        return Observable.just(l2fSecurityAndRecipientData);
                    }

                    return getProjectsContainer()
                            .map(l2fProjectScreenData -> l2fProjectScreenData.getProjects().get(0).getProjectId())
                            .flatMap(s -> apiHelper.checkPermissionV21("L2F3_HIPPA", s))
                            .zipWith(getSecurityAndRecipientData(), (aBoolean, data) -> {
                                data.setHipaaEnabled(aBoolean)
                                        .setHipaa(aBoolean);
                                storage.setSecurityAndRecipientData(data);
                                return data;
                            });


                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<L2fSecurityAndRecipientData> checkDocumentIdPermission() {
        // Same flow as checkHipaaPermission, with the document id permission key and flags.
        return getSecurityAndRecipientData()
                .flatMap(l2fSecurityAndRecipientData -> {
                    if (l2fSecurityAndRecipientData.isDocumentIdEnabled() != null) {
                        return Observable.just(l2fSecurityAndRecipientData);
                    }

                    return getProjectsContainer()
                            .map(l2fProjectScreenData -> l2fProjectScreenData.getProjects().get(0).getProjectId())
                            .flatMap(s -> apiHelper.checkPermissionV21("L2F3_DOCUMENT_ID_DISPLAY", s))
                            .zipWith(getSecurityAndRecipientData(), (aBoolean, data) -> {
                                data.setDocumentIdEnabled(aBoolean)
                                        .setDocumentId(aBoolean);
                                storage.setSecurityAndRecipientData(data);
                                return data;
                            });


                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setData(L2fSecurityAndRecipientData data) {
        storage.setSecurityAndRecipientData(data);
    }

    @Override
    public Observable<L2fNotificationAndStorageData> getNotificationAndStorageData() {
        return Observable.just(storage)
                .map(L2fStorage::getNotificationAndStorageData);
    }

    @Override
    public Observable<Map<String, List<L2fEditorField>>> getFields() {
        // Only projects with no cached editor fields are loaded; when none are missing the chain
        // ends with ShowDialogException instead of a value.
        return getUnloadedIds()
                .flatMap(list -> {
                    if (list.size() == 0)
                        return Observable.error(new ShowDialogException());
                    return Observable.fromIterable(list);
                })
                .flatMap(id -> apiHelper.loadEditorFields(id)
                        .zipWith(Observable.just(id), (l2fEditorFields, loadedId) -> new Pair<>(loadedId, l2fEditorFields))
                )
                .toList()
                .map(pairs -> {
                    Map<String, List<L2fEditorField>> stringListMap = new HashMap<>();
                    for (Pair<String, List<L2fEditorField>> pair : pairs) {
                        stringListMap.put(pair.first, pair.second);
                    }
                     return stringListMap;
                })
                .toObservable()
                .zipWith(getNotificationAndStorageData(), (stringListMap, l2fNotificationAndStorageData) -> {
                    l2fNotificationAndStorageData.addNotificationAndStorageData(stringListMap);
                    setNotificationAndStorageData(l2fNotificationAndStorageData);
                    return l2fNotificationAndStorageData.getEditorMapFields();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public void setNotificationAndStorageData(L2fNotificationAndStorageData data) {
        Log.d(TAG, "setNotificationAndStorageData() called with: data = [" + data + "]");
        storage.setNotificationAndStorageData(data);
    }

    @Override
    public Observable<List<String>> getUnloadedIds() {
        // Collects the ids of projects without an editor field entry, e.g. projects A and B with
        // only A cached give [B]; a null map lists every project.
        return getNotificationAndStorageData()
                .zipWith(getProjectsContainer().map(L2fProjectScreenData::getProjects),
                        (l2fNotificationAndStorageData, projects) -> {
                            Map<String, List<L2fEditorField>> editorMapFields = l2fNotificationAndStorageData.getEditorMapFields();
                            List<String> list = new ArrayList<>();
                            for (L2fProject project : projects) {
                                if (editorMapFields == null || editorMapFields.get(project.getProjectId()) == null) {
                                    list.add(project.getProjectId());
                                }
                            }
                            return list;
                        });

    }

    @Override
    public Observable<Boolean> checkAttachDocumentPermission() {
        // Emits the stored flag when known; otherwise asks the server for the first project and
        // stores the answer as both the enabled flag and the value, reading the stored data again
        // at that moment.
        return getNotificationAndStorageData()
                .flatMap(l2fNotificationAndStorageData -> {
                    if (l2fNotificationAndStorageData.isAttachDocumentEnabled() != null) {
                        return Observable.just(l2fNotificationAndStorageData.isAttachDocumentEnabled());
                    }
                    return getProjectsContainer()
                            .map(l2fProjectScreenData -> l2fProjectScreenData.getProjects().get(0).getProjectId())
                            .flatMap(s -> apiHelper.checkPermissionV21("L2F3_MYFORMS_EMBED", s))
                            .doOnNext(aBoolean -> {
                                L2fNotificationAndStorageData data = storage.getNotificationAndStorageData();
                                data.setAttachDocumentEnabled(aBoolean)
                                        .setAttachDocument(aBoolean);
                                storage.setNotificationAndStorageData(data);
                            });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<L2fCloudItemV2> logoutCloud(int cloudType) {
        // Finds the cloud item of this type and its cached credential, and removes that credential
        // on the server before any local change.
        return getNotificationAndStorageData()
                .map(data -> CloudsHelper.getItem(cloudType, data.getCloudItemsV2()))
                .map(l2fCloudItemV2 -> CloudsHelper.getCredential(
                        l2fCloudItemV2,
                        storage.loadCloudInfo().getCredentials()
                ))
                .flatMap(cloudCredential -> apiHelper.removeCloud(cloudCredential.id)
                        .map(aBoolean -> cloudCredential.id)
                )
                .map(id -> {
                    // After the server removal the credential leaves the cached cloud info and the
                    // item of this type is disconnected in the stored notification data.
                    GetCloudsResponse response = storage.loadCloudInfo();
                    response.removeCloudInfoById(id);
                    storage.saveCloudInfo(response);
                    L2fNotificationAndStorageData notificationAndStorageData =
                            storage.getNotificationAndStorageData();
                    L2fCloudItemV2 disconnectedItem = notificationAndStorageData.disconnectCloudByType(cloudType);
                    storage.setNotificationAndStorageData(notificationAndStorageData);
                    return disconnectedItem;
                })
                .doOnNext(l2fCloudItem -> {
                    // Also drops the item's id from the bridge queue so a later publish does not
                    // try to bridge a removed cloud.
                    BridgePromiseContainer promise = storage.getPromise();
                    promise.remove(l2fCloudItem.getId());
                    storage.setPromise(promise);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<L2fCloudItemV2> createCloudConnection(String authCode, String cloudType) {
        // Appends the returned credential to the cached cloud info before searching, so the
        // credential stays cached even when no item matches and the chain fails.
        return apiHelper.publishGoogleCloud(authCode, cloudType)
                .map(response -> {
                    GetCloudsResponse cloudsInfo = storage.loadCloudInfo();
                    cloudsInfo.credentials.add(response);
                    storage.saveCloudInfo(cloudsInfo);
                    for (L2fCloudItemV2 item : storage.getNotificationAndStorageData().getCloudItemsV2()) {
                        // 2 is the id of the Google cloud item
                        if (item.getId() == L2fConstants.CLOUD_ID_GOOGLE_DRIVE)
                            return item;
                    }
                    throw new Exception("Please check your cloud items, something went wrong!");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<L2fCloudItemV2> sendCloudCredentials(String token, String refresh, String clientId, int cloudType) {
        // The cloud type is converted with CloudsHelper.transformToMobileWeb for the request; the
        // returned item is the stored one whose type matches the credential's cloudType.
        return apiHelper.publishCloud(token, refresh, CloudsHelper.transformToMobileWeb(cloudType), clientId)
                .map(response -> {
                    GetCloudsResponse cloudsInfo = storage.loadCloudInfo();
                    cloudsInfo.credentials.add(response);
                    storage.saveCloudInfo(cloudsInfo);
                    for (L2fCloudItemV2 item : storage.getNotificationAndStorageData().getCloudItemsV2()) {
                        if (item.isTypeEquals(response.cloudType)) {
                            return item;
                        }
                    }
                    throw new Exception("Please check your cloud items, something went wrong!");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<L2fCloudItemV2> changeConnectionStatus(int cloudType, boolean connectionStatus) {
        return getProjectsContainer()
                .map(data -> {
                    // Before the document exists there is no project to bridge, so the type is
                    // added to or removed from the promise queue that publish acts on later.
                    if (!data.isCreated()) {
                        BridgePromiseContainer promise = storage.getPromise();
                        if (connectionStatus) {
                            promise.add(cloudType);
                        } else {
                            promise.remove(cloudType);
                        }
                        storage.setPromise(promise);
                        final L2fNotificationAndStorageData editorData = storage.getNotificationAndStorageData();
                        L2fCloudItemV2 l2fCloudItemV2 = editorData.getItemV2(cloudType);
                        l2fCloudItemV2.setStatus(connectionStatus ?
                                L2fCloudItemV2.CloudStatus.ON : L2fCloudItemV2.CloudStatus.OFF);
                        // Throwing CloudItemContainer leaves the chain without a server call; the
                        // onErrorResumeNext below turns it back into a normal emission of the
                        // item.
                        throw new CloudItemContainer(l2fCloudItemV2);
                    }
                    // Created document: the credential for this type and the current project's id
                    // form the bridge request.
                    final CloudCredential credential = CloudsHelper.getCredential(cloudType,
                            storage.getNotificationAndStorageData().getCloudItemsV2(),
                            storage.loadCloudInfo().getCredentials());
                    return new ConnectionStatusContainer(
                            credential.id,
                            data.getCurrentProject().getProjectId(),
                            credential.cloudType
                    );
                })
                .flatMap(credential -> {
                    return apiHelper.changeBridgeStatus(
                            connectionStatus,
                            credential.getCloudId(),
                            credential.getProjectId(),
                            credential.type)
                            .map(response -> {
                                // The server response is merged into the cached cloud info, and
                                // the item's ON or OFF status is saved in the notification data.
                                GetCloudsResponse cloudsInfo = storage.loadCloudInfo();
                                cloudsInfo.update(response);
                                storage.saveCloudInfo(cloudsInfo);
                                L2fNotificationAndStorageData notificationAndStorageData =
                                        storage.getNotificationAndStorageData();
                                L2fCloudItemV2 l2fCloudItemV2 = notificationAndStorageData.getItemV2(cloudType);
                                l2fCloudItemV2.setStatus(connectionStatus ?
                                        L2fCloudItemV2.CloudStatus.ON : L2fCloudItemV2.CloudStatus.OFF);
                                storage.setNotificationAndStorageData(notificationAndStorageData);
                                return l2fCloudItemV2;
                            });
                    })
                .onErrorResumeNext(throwable -> {
                    // Any other failure is wrapped with this type's stored item, so the subscriber
                    // learns which item the error belongs to.
                    CloudItemContainer container = null;
                    if (throwable instanceof CloudItemContainer)
                        container = (CloudItemContainer) throwable;
                    if (container != null)
                        return Observable.just(container.getItem());
                    L2fNotificationAndStorageData notificationAndStorageData =
                            storage.getNotificationAndStorageData();
                    L2fCloudItemV2 l2fCloudItemV2 =
                            notificationAndStorageData.getItemV2(cloudType);
                    return Observable.error(new CloudItemContainer(throwable, l2fCloudItemV2));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<L2fPublishData> getPublishData() {
        // Storage is read when this method is called, not on subscription, so the value is fixed
        // at call time.
        return Observable.just(storage.getPublishData());
    }

    @Override
    public Observable<Bitmap> provideQr() {
        // Encodes the publish link into a QR bitmap.
        return getPublishData()
                .map(L2fPublishData::getLink)
                .map(qrCodeProvider::generateQrCode);
    }

    @Override
    public Observable<Uri> getQrFilePath() {
        // Writes the QR code to files/dratavo/<link name>.jpg, replacing any earlier file, and
        // exposes it through the app's FileProvider. This runs on the subscribing thread.
        return provideQr()
                .zipWith(getProjectsContainer().map(L2fProjectScreenData::getName),
                        (bitmap, name) -> { //TODO write into file in background
                            Context appContext = DrataVoApplication.getAppContext();
                            File folder = new File(appContext.getFilesDir(), "dratavo");
                            if (!folder.exists()) {
                                folder.mkdir();
                            }
                            // Path separators in the name become underscores, e.g. "A/B" is
                            // written as "A_B.jpg", so the file stays inside the folder.
                            File imageFile = new File(folder, name.replace(File.separatorChar, '_') + ".jpg");
                            if (imageFile.exists()) {
                                imageFile.delete();
                            }
                            if (!imageFile.exists()) {
                                imageFile.createNewFile();
                            }
                            FileOutputStream out = null;
                            // The JPEG is written at quality 100, and the stream is closed in
                            // finally even when compress throws.
                            try {
                                out = new FileOutputStream(imageFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } finally {
                                if (out != null)
                                    out.close();
                            }
                            // The authority is the package name plus ".fileprovider" and has to
                            // match a FileProvider declared by the app, otherwise getUriForFile
                            // throws.
                            return FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", imageFile);
                        });
    }

    @Override
    public boolean isDocumentPublished() {
        // Reads the stored flag directly, without Rx; needs screen data to be stored.
        return storage.getProjectScreenData().isPublished();
    }

}
