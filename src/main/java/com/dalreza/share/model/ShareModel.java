/*
 * Coordinates sharing of documents and folders: it pulls entity and recipient data through
 * ApiHelper, caches it in the ShareDatabase tables, and builds ShareStateDataContainer snapshots
 * for the screens. Each load method first clears the tables it uses, then refetches from the
 * network and zips the result with the owner or shared recipients and the address book; the
 * matching get method rebuilds a snapshot from those cached rows only, so it relies on an earlier
 * load. Edits to recipients, owner settings and document order are written locally first, then
 * pushed to the server by the share and update methods, which read the first stored document or
 * the stored folder plus the stored recipients. Most public streams do their work on the io
 * scheduler and deliver on the Android main thread. A separate group keeps web authorization
 * options for a project in an AuthPreferencesHelper.
 */
package com.dalreza.share.model;

import com.google.gson.JsonElement;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.Project;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.network.ApiHelper;
import com.dalreza.s2s.model.container.AuthOptionsContainer;
import com.dalreza.s2s.model.exception.DocumentAddException;
import com.dalreza.s2s.model.exception.DocumentAlredySelectedException;
import com.dalreza.s2s.model.exception.RecipientSelectedException;
import com.dalreza.s2s.model.response.PhotoUrlResponse;
import com.dalreza.share.model.body.DeleteShareEntityBodyRequest;
import com.dalreza.share.model.body.DeleteShareRecipientsBodyRequest;
import com.dalreza.share.model.body.UpdateShareEntityBodyRequest;
import com.dalreza.share.model.data.ShareReminderAuthContainer;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.model.data.entities.ShareFolder;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.model.database.ShareDatabase;
import com.dalreza.workflow_auth.data.request_body.AuthRequestBody;
import com.dalreza.workflow_auth.fragment.auth.AuthFragment;
import com.dalreza.workflow_auth.storage.AuthPreferencesHelper;
import com.utils.DocumentMultiInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ShareModel {

    private ApiHelper apiHelper;

    /**
     * Local cache that all flows share; load methods clear its tables, so a get method sees
     * whatever the last load and any later edits left there.
     */
    private ShareDatabase database;

    private UserDataPreferenceHelper userData;


    /**
     * Not injected like the other collaborators: the constructor builds it with the "share"
     * argument, and the auth methods read the stored options container from it.
     */
    private AuthPreferencesHelper authPreferencesHelper;

    private AddressBookModel addressBookModel;

    public ShareModel(ApiHelper apiHelper, ShareDatabase database, UserDataPreferenceHelper userData, AddressBookModel addressBookModel) {
        this.apiHelper = apiHelper;
        this.database = database;
        this.userData = userData;
        this.authPreferencesHelper = new AuthPreferencesHelper("share");

        this.addressBookModel = addressBookModel;
    }

    /**
     * Fetches one document's info, rejects unshareable or already cached documents, and stores the
     * result, emitting the row returned by insertAndReturn. The long id is narrowed to int before
     * it is passed to ShareDocument.fromResponse. A validation exception ends the stream with an
     * error before anything is inserted.
     */
    public Observable<ShareDocument> getDocumentMultiInfo(long documentId) {
        return apiHelper.getProjectMultiInfo(documentId)
                .map(response -> ShareDocument.fromResponse(response.document, (int) documentId))
                .map(this::validateDocument)
                .map(document -> database.shareDocumentDao().insertAndReturn(document))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same fetch-and-cache path as getDocumentMultiInfo, but the folder goes through no validation
     * before it is inserted.
     */
    public Observable<ShareFolder> getFolderMultiInfo(long folderId) {
        return apiHelper.getFolderMultiInfo(folderId)
                .map(response -> ShareFolder.fromResponse(response.getData()))
                .map(folder -> database.shareFolderDao().insertAndReturn(folder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The tables are cleared inside the first callable, and the network sources are only
     * subscribed inside flatMap, so fetching and inserting always happen after the clear. Zip then
     * waits for the document, the owner row and the refreshed address book, and builds one
     * container from them.
     */
    public Observable<ShareStateDataContainer> loadDocumentEmailSetupStateData(long documentId) {
        return Observable.fromCallable(() -> {
            database.shareDocumentDao().clearTable();
            database.shareRecipientDao().clearTable();
            return true;
        })
                .flatMap(mock -> Observable.zip(getDocumentMultiInfo(documentId)
                                .onErrorResumeNext(t -> {
                                    // A document that cannot be added does not fail the whole
                                    // screen: an empty ShareDocument takes its place so the owner
                                    // and contacts still load. Any other error, including a
                                    // duplicate selection, ends the stream.
                                    if (t instanceof DocumentAddException) {
                                        return Observable.just(new ShareDocument());
                                    } else {
                                        return Observable.error(t);
                                    }
                                }),
                        getShareOwner(),
                        addressBookModel.refreshAddressBook(),
                        ShareStateDataContainer::create))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rebuilds the email setup state from the cache only, with no network call except what
     * addressBookModel.getContacts(false) does. It uses the container constructor, which takes the
     * full document list rather than a single document.
     */
    public Observable<ShareStateDataContainer> getDocumentEmailSetupStateData() {
        return Observable.zip(getDocumentsFromStorage(),
                getRecipientsFromStorage(),
                addressBookModel.getContacts(false),
                ShareStateDataContainer::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Folder counterpart of loadDocumentEmailSetupStateData with the same clear-then-fetch order,
     * but with no error recovery: any failure of the folder fetch ends the whole stream.
     */
    public Observable<ShareStateDataContainer> loadFolderSetupStateData(long folderId) {
        return Observable.fromCallable(() -> {
            database.shareFolderDao().clearTable();
            database.shareRecipientDao().clearTable();
            return true;
        })
                .flatMap(mock ->
                        Observable.zip(getFolderMultiInfo(folderId),
                                getShareOwner(),
                                addressBookModel.refreshAddressBook(),
                                ShareStateDataContainer::create))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Reads the single stored folder, so it is meaningful only after loadFolderSetupStateData or
     * loadFolderStatusStateData has filled the folder table.
     */
    public Observable<ShareStateDataContainer> getFolderSetupStateData() {
        return Observable.zip(Observable.fromCallable(database.shareFolderDao()::getFolder),
                getRecipientsFromStorage(),
                addressBookModel.getContacts(false),
                ShareStateDataContainer::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //WITHOUT ERROR WRAPPING
    public Observable<List<ShareRecipient>> getRecipientsFromStorage() {
        // Emits the whole recipient table once, owner row included if it was inserted, as a single
        // list.
        return Observable.fromCallable(() -> database.shareRecipientDao().getAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ShareDocument>> getDocumentsFromStorage() {
        return Observable.fromCallable(() -> database.shareDocumentDao().getAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private Observable<String> getPhotoUrl(String emailAddress) {
        return apiHelper.getRecipientPhoto(emailAddress).map(PhotoUrlResponse::getUrl);
    }

    /**
     * Observable.just evaluates userData.getUserInfo() when this method is called, on the caller's
     * thread; only the mapping and the insert run on the io scheduler. The owner row is stored so
     * later calls to getOwner on the recipient DAO can find it.
     */
    public Observable<ShareRecipient> getShareOwner() {
        return Observable.just(userData.getUserInfo())
                .map((UserInfo userInfo) -> new ShareRecipient(
                        userInfo.getName(),
                        userInfo.email,
                        ShareRecipient.RecipientRole.OWNER))
                .map(recipient -> database.shareRecipientDao().insertAndReturn(recipient))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the same instance it was given once the row is gone, so the caller can remove that
     * exact item from its list.
     */
    public Observable<ShareDocument> deleteDocument(ShareDocument document) {
        return Observable.fromCallable(() -> {
            database.shareDocumentDao().delete(document);
            return document;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Renumbers positions to match the list order before saving, so the stored order follows the
     * UI order. For example, a list [A, B, C] gives A position 0, B 1 and C 2. Every element must
     * be a ShareDocument, or the cast fails inside the callable and the Completable errors.
     */
    public Completable updateDocumentsQueue(List<?> documents) {

        return Completable.fromCallable(() -> {

            for (int i = 0; i < documents.size(); i++) {
                ShareDocument doc = (ShareDocument)documents.get(i);
                doc.position = i;
            }
            database.shareDocumentDao().update((List<ShareDocument>) documents);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Checks run in this order, so a protected document that is also already cached reports
     * DocumentAddException, not the duplicate error.
     */
    private ShareDocument validateDocument(ShareDocument document) throws DocumentAddException, DocumentAlredySelectedException {

        if(document.status == DocumentMultiInfo.DocumentStatus.STATE_PROTECTED
                || document.status == DocumentMultiInfo.DocumentStatus.STATE_ERROR) {
            throw new DocumentAddException();
        } else if(database.shareDocumentDao().containsDocument(document)) {
            throw new DocumentAlredySelectedException();
        } else {
            return document;
        }
    }

    /**
     * Builds the recipient, rejects it with RecipientSelectedException if the DAO reports it
     * already present, and otherwise stores it and emits the inserted row.
     */
    public Observable<ShareRecipient> addRecipient(String name, String email) {
        return Observable.fromCallable(() -> new ShareRecipient(name, email))
                .map(this::validateRecipient)
                .map(recipient -> database.shareRecipientDao().insertAndReturn(recipient))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ShareRecipient validateRecipient(ShareRecipient recipient) throws RecipientSelectedException{
        if(database.shareRecipientDao().contains(recipient)) {
            throw new RecipientSelectedException();
        } else {
            return recipient;
        }
    }

    /**
     * Deletes only the local row and emits the given instance; the server is not contacted here.
     */
    public Observable<ShareRecipient>  deleteRecipient(ShareRecipient recipient) {
        return Observable.fromCallable(() -> {
            database.shareRecipientDao().delete(recipient);
            return (ShareRecipient) recipient;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Finds the cached recipient by email, applies the setting and saves it. In RxJava 2, a null
     * result from fromCallable turns into a NullPointerException error, so an unknown email ends
     * the stream with an error.
     */
    public Observable<ShareRecipient> updateRecipient(String email, ShareSetting setting) {
        return Observable.fromCallable(() -> database.shareRecipientDao().getRecipientByEmail(email))
                .map(recipient -> {
                    recipient.updateSettings(setting);
                    database.shareRecipientDao().update(recipient);
                    return recipient;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The share settings are pushed first, and the link is requested only after that call
     * succeeds, for the first stored document's projectId. The returned URL is written onto that
     * same cached row, and the updated row is wrapped in a new container.
     */
    public Observable<ShareStateDataContainer> createLink(ShareReminderAuthContainer settingsContainer) {
        return updateShareLinkDocument(settingsContainer)
                .map(mock -> database.shareDocumentDao().getFirsDocument().projectId)
                .map(ApiHelper::createShareLinkBody)
                .flatMap(apiHelper::getShareDocumentLink)
                .map(response -> response.getData().getLink())
                .map(url -> {
                    ShareDocument d = database.shareDocumentDao().getFirsDocument();
                    d.shareLink = url;
                    database.shareDocumentDao().update(d);
                    return d;
                })
                .map(ShareStateDataContainer::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Zips the first stored document, the stored owner and the given settings into a link update
     * body and sends it. It has no observeOn, so its result arrives on an io thread, which lets
     * callers in this class run further database work directly after it.
     */
    public Observable<Response<JsonElement>> updateShareLinkDocument(ShareReminderAuthContainer settingsContainer) {
        return Observable.zip(Observable.fromCallable(() -> database.shareDocumentDao().getFirsDocument())
                        .subscribeOn(Schedulers.io()),
                Observable.fromCallable(() -> database.shareRecipientDao().getOwner())
                        .subscribeOn(Schedulers.io()),
                Observable.just(settingsContainer),
                UpdateShareEntityBodyRequest::createForLink)
                .flatMap(apiHelper::updateShareEntity)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Changes only the local owner row; nothing is sent to the server until a share or update call
     * reads it back.
     */
    public Completable updateOwner(ShareSetting setting) {
        return Observable.fromCallable(() -> database.shareRecipientDao().getOwner())
                .flatMapCompletable(recipient -> {
                    recipient.updateSettings(setting);
                    database.shareRecipientDao().update(recipient);
                    return Completable.complete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends every stored document and every stored recipient in one email share request. The
     * server response is discarded, so the Completable only signals success or the error.
     */
    public Completable shareDocument(ShareReminderAuthContainer settingsContainer) {
        return Observable.zip(Observable.fromCallable(() -> database.shareDocumentDao().getAll())
                        .subscribeOn(Schedulers.io()),
                Observable.fromCallable(() -> database.shareRecipientDao().getAll())
                        .subscribeOn(Schedulers.io()),
                Observable.just(settingsContainer),
                UpdateShareEntityBodyRequest::createForDocumentEmail)
                .flatMap(apiHelper::updateShareEntity)
                .flatMapCompletable(mock -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The owner row must be saved before updateShareLinkDocument runs, because that call reads the
     * owner back from the database to build its request body.
     */
    public Completable updateOwnerEnabledLinkSettings(ShareSetting setting, ShareReminderAuthContainer container) {
        return Observable.fromCallable(() -> database.shareRecipientDao().getOwner())
                .doOnNext(recipient -> {
                    recipient.updateSettings(setting);
                    database.shareRecipientDao().update(recipient);
                })
                .map(mock -> container)
                .flatMap(this::updateShareLinkDocument)
                .flatMapCompletable(mock -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The first doOnNext clears the link only on the in-memory copy that feeds the request. The
     * stored row is cleared after the revoke call succeeds, by loading the document again. The
     * result is then rebuilt from the cache through getDocumentEmailSetupStateData.
     */
    public Observable<ShareStateDataContainer> revokeLink() {
        return Observable.fromCallable(() -> database.shareDocumentDao().getFirsDocument())
                .doOnNext(document -> document.shareLink = null)
                .map(document -> document.projectId)
                .map(ApiHelper::revokeShareLinkBody)
                .flatMap(apiHelper::revokeShareDocumentLink)
                .doOnNext(mock -> {
                    ShareDocument d = database.shareDocumentDao().getFirsDocument();
                    d.shareLink = null;
                    database.shareDocumentDao().update(d);
                })
                .flatMap(mock -> getDocumentEmailSetupStateData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Like the setup load, but the owner comes from the server's shared recipient list instead of
     * getShareOwner. There is no error recovery, so a protected or duplicate document ends the
     * stream.
     */
    public Observable<ShareStateDataContainer> loadEmailStatusStateData(Long documentId)
    {

        return Observable.fromCallable(() -> {
            database.shareDocumentDao().clearTable();
            database.shareRecipientDao().clearTable();
            return true;
        })
                .flatMap(mock ->
                        Observable.zip(getDocumentMultiInfo(documentId),
                                getRecipientsShared(documentId, 0),
                                addressBookModel.refreshAddressBook(),
                                ShareStateDataContainer::create)
                                .subscribeOn(Schedulers.io()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Fetches the recipients already shared for the entity with the given shareType, stores the
     * whole list, and emits it. The document flows pass 0 or 2 and the folder flow passes 1.
     */
    private Observable<List<ShareRecipient>> getRecipientsShared(long projectId, int shareType) {
        return apiHelper.getShareDocumentRecipients(projectId, shareType)
                        .map(response-> response.getData().users)
                        .map(database.shareRecipientDao()::insertAndReturn)
                .subscribeOn(Schedulers.io());

    }

    /**
     * Uses only the first cached document; docs.get(0) throws on an empty table, and the zip then
     * errors. Recipients flagged forDeletion are hidden, so pending removals disappear from the
     * screen before the server is updated.
     */
    public Observable<ShareStateDataContainer> getEmailStatusStateData() {
        return Observable.zip(getDocumentsFromStorage().map(docs -> docs.get(0)),
                getRecipientsFromStorage().flatMap(Observable::fromIterable)
                        .filter(recipient ->
                                recipient.sharedRecipientInfo == null
                                        || !recipient.sharedRecipientInfo.forDeletion)
                        .toList()
                        .toObservable(),
                addressBookModel.getContacts(false),
                ShareStateDataContainer::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A recipient with no sharedRecipientInfo exists only locally and is deleted outright. One
     * that already has server info is flagged instead, so that updateSharedDocument or
     * updateFolder can later remove it on the server by its webId.
     */
    public Observable<ShareRecipient> prepareRecipientForDeletion(long recipientId) {
        return Observable.just(recipientId)
                .map(database.shareRecipientDao()::getRecipient)
                .map(recipient -> {
                    if (recipient.sharedRecipientInfo == null) {
                        database.shareRecipientDao().delete(recipient);
                    } else {
                        recipient.sharedRecipientInfo.forDeletion = true;
                        database.shareRecipientDao().update(recipient);
                    }
                    return recipient;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pending removals go first: when the DAO reports flagged recipients,
     * deleteSharedRecipientsForDocument runs before the update. Otherwise the flag is passed
     * through unchanged. The update then sends the first stored document, wrapped in a list for
     * createForDocumentEmail, with the remaining stored recipients.
     */
    public Completable updateSharedDocument(ShareReminderAuthContainer settingsContainer) {
        return Observable.fromCallable(() -> database.shareRecipientDao().hasRecipientsForDeletion())
                .flatMap(hasData -> hasData ? deleteSharedRecipientsForDocument() : Observable.just(hasData))
                .map(mock -> Arrays.asList(database.shareDocumentDao().getFirsDocument()))
                .flatMap(
                        documents ->
                                Observable.zip(Observable.just(documents),
                                        Observable.fromCallable(() -> database.shareRecipientDao().getAll())
                                                .subscribeOn(Schedulers.io()),
                                        Observable.just(settingsContainer),
                                        UpdateShareEntityBodyRequest::createForDocumentEmail)
                )
                .flatMap(apiHelper::updateShareEntity)
                .flatMapCompletable(mock -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each flagged row is deleted locally as it passes, and its webId is collected. The collected
     * list is zipped with a delete body for the first document's projectId. The local rows are
     * gone before the server request is sent, whatever its outcome.
     */
    private Observable<Boolean> deleteSharedRecipientsForDocument() {
        return Observable.fromCallable(() -> database.shareRecipientDao().getRecipientsForDeletion())
                .flatMap(Observable::fromIterable)
                .doOnNext(database.shareRecipientDao()::delete)
                .map(recipient -> recipient.sharedRecipientInfo.webId)
                .toList()
                .toObservable()
                .zipWith(
                        Observable.fromCallable(() -> database.shareDocumentDao().getFirsDocument().projectId)
                        .map(ApiHelper::createDeleteShareRecipientsBody)
                        .subscribeOn(Schedulers.io()),
                        DeleteShareRecipientsBodyRequest::createForDocument)
                .flatMap(apiHelper::deleteShareRecipients)
                .map(mock -> true)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same as the document variant, except the target id is the stored folder's id, boxed as Long
     * for DeleteShareRecipientsBodyRequest.createForFolder.
     */
    private Observable<Boolean> deleteSharedRecipientsForFolder() {
        return Observable.fromCallable(() -> database.shareRecipientDao().getRecipientsForDeletion())
                .flatMap(Observable::fromIterable)
                .doOnNext(database.shareRecipientDao()::delete)
                .map(recipient -> recipient.sharedRecipientInfo.webId)
                .toList()
                .toObservable()
                .zipWith(
                        Observable.fromCallable(() -> database.shareFolderDao().getFolder().id)
                                .map(Long::valueOf)
                                .subscribeOn(Schedulers.io()),
                        DeleteShareRecipientsBodyRequest::createForFolder)
                .flatMap(apiHelper::deleteShareRecipients)
                .map(mock -> true)
                .subscribeOn(Schedulers.io());
    }


    /**
     * Clears the cache, loads and validates the document, then switches to io so the link request
     * and the database write after it do not run on the main thread. The link is stored on the
     * first cached row. getRecipientsShared stores every shared recipient it receives, but only
     * OWNER-role entries are passed into the container.
     */
    public Observable<ShareStateDataContainer> getSharedViaLinkDocumentData(long documentId) {
        return Observable.fromCallable(() -> {
            database.shareRecipientDao().clearTable();
            database.shareDocumentDao().clearTable();
            return documentId;})
                .flatMap(this::getDocumentMultiInfo)
                .observeOn(Schedulers.io())
                .map(document -> document.projectId)
                .map(ApiHelper::createShareLinkBody)
                .flatMap(apiHelper::getShareDocumentLink)
                .map(response -> response.getData().getLink())
                .map(url -> {
                    ShareDocument d = database.shareDocumentDao().getFirsDocument();
                    d.shareLink = url;
                    database.shareDocumentDao().update(d);
                    return d;
                })
                .zipWith(getRecipientsShared(documentId, 2)
                        .flatMap(Observable::fromIterable)
                        .filter(recipient -> recipient.role == ShareRecipient.RecipientRole.OWNER)
                        .toList()
                        .toObservable(), ShareStateDataContainer::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rebuilds the link view from the cached first document and the stored owner, without any
     * network call.
     */
    public Observable<ShareStateDataContainer> getStoredSharedViaLinkDocumentData() {
        return Observable.zip(Observable.fromCallable(() -> database.shareDocumentDao().getFirsDocument()),
                Observable.fromCallable(() -> database.shareRecipientDao().getOwner()), ShareStateDataContainer::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Collects the webId of every recipient returned by getRecipients and asks the server to
     * remove them from the first stored document. Each of those recipients needs
     * sharedRecipientInfo, or the map throws and the Completable errors.
     */
    public Completable unshareDocument() {
        return Observable.fromCallable(() -> database.shareRecipientDao().getRecipients())
                .flatMap(Observable::fromIterable)
                .map(recipient -> recipient.sharedRecipientInfo.webId)
                .toList()
                .toObservable()
                .zipWith(
                        Observable.fromCallable(() -> database.shareDocumentDao().getFirsDocument().projectId)
                                .map(ApiHelper::createDeleteShareRecipientsBody)
                                .subscribeOn(Schedulers.io()),
                        DeleteShareRecipientsBodyRequest::createForDocument)
                .flatMap(apiHelper::deleteShareRecipients)
                .flatMapCompletable(mock -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the file at the given path into the folder, parses the returned id as a long, and
     * then follows the same fetch, validate and insert path as getDocumentMultiInfo. An id string
     * that is not numeric makes Long.parseLong fail and ends the stream with an error.
     */
    public Observable<ShareDocument> uploadAndGetData(String fileOrFormToUpload, String uploadType, long folderIdForUpload) {
        return Observable.fromCallable(() -> new File(fileOrFormToUpload))
                .flatMapSingle(file -> apiHelper.uploadFile(file, folderIdForUpload, uploadType))
                .map((UploadResponse result) -> result.id)
                .map(Long::parseLong)
                .flatMap(this::getDocumentMultiInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Folder counterpart of shareDocument: the stored folder and all stored recipients are sent in
     * one request.
     */
    public Completable shareFolder(ShareReminderAuthContainer settingsContainer) {
        return Observable.zip(Observable.fromCallable(() -> database.shareFolderDao().getFolder())
                        .subscribeOn(Schedulers.io()),
                Observable.fromCallable(() -> database.shareRecipientDao().getAll())
                        .subscribeOn(Schedulers.io()),
                Observable.just(settingsContainer),
                UpdateShareEntityBodyRequest::createForFolderEmail)
                .flatMap(apiHelper::updateShareEntity)
                .flatMapCompletable(mock -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike unshareDocument, this uses deleteShareEntity with a DeleteShareEntityBodyRequest
     * built from the recipients' webIds and the stored folder id.
     */
    public Completable unshareFolder() {
        return Observable.fromCallable(() -> database.shareRecipientDao().getRecipients())
                .flatMap(Observable::fromIterable)
                .map(recipient -> recipient.sharedRecipientInfo.webId)
                .toList()
                .toObservable()
                .zipWith(Observable.fromCallable(() -> database.shareFolderDao().getFolder().id)
                                .subscribeOn(Schedulers.io()),
                        DeleteShareEntityBodyRequest::createForFolder)
                .flatMap(apiHelper::deleteShareEntity)
                .flatMapCompletable(mock -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Folder status load, with the same clear-then-fetch order; the folder's shared recipients
     * come from the server with shareType 1 and are stored.
     */
    public Observable<ShareStateDataContainer> loadFolderStatusStateData(long folderId) {
        return Observable.fromCallable(() -> {
            database.shareFolderDao().clearTable();
            database.shareRecipientDao().clearTable();
            return true;
        })
                .flatMap(mock ->
                        Observable.zip(getFolderMultiInfo(folderId),
                                getRecipientsShared(folderId, 1),
                                addressBookModel.refreshAddressBook(),
                                ShareStateDataContainer::create))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * In both branches the folder share is sent, but when flagged recipients exist their local and
     * server deletion must finish first.
     */
    public Completable updateFolder(ShareReminderAuthContainer settingsContainer) {

        return Observable.fromCallable(() -> database.shareRecipientDao().hasRecipientsForDeletion())
                .flatMapCompletable(hasForDeletion ->
                        hasForDeletion ? deleteSharedRecipientsForFolder().flatMapCompletable(mock -> shareFolder(settingsContainer)) :
                                shareFolder(settingsContainer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //=======================Web Authorisezion=================================
    public Observable<Boolean> loadAuthOptions(Project project) {
        // The project is saved before anything else, and a stored options container is reused when
        // present. Otherwise the auth data for the project is fetched, turned into a container and
        // persisted. The stream emits whether the container has any option, and every error is
        // turned into false.
        return Observable.just(project)
                .doOnNext(settedid -> authPreferencesHelper.saveCurrentProject(project))
                .map(mock -> authPreferencesHelper.getStoredAuthOptionsContainer() != null)
                .flatMap(hasStored -> hasStored ?
                        Observable.just(authPreferencesHelper.getStoredAuthOptionsContainer())
                        : apiHelper.getShareDocumentAuthData(project.project_id)
                        .map(response -> {
                            // Each auth flag counts as enabled only when it equals 1; any other
                            // value, such as 0, makes it false. For example, isAuthPhoto 0 gives
                            // isPhotoAuth false.
                            AuthOptionsContainer container = new AuthOptionsContainer();
                            container.requestId = response.getData().id;
                            container.uid = userData.getUserData().getUserId();
                            container.isPhoneAuth = (response.getData().isAuthTextMessage == 1);
                            container.isSocialAuth = (response.getData().isAuthSocial == 1);
                            container.isPhotoAuth = (response.getData().isAuthPhoto == 1);
                            return container;
                        })
                        .doOnNext(authPreferencesHelper::saveAuthOptionsContainer)
                )
                .flatMap(authOptionsContainer -> Observable.just((authOptionsContainer.hasOptions())))
                .onErrorResumeNext((Throwable throwable) -> Observable.just(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the stored container on io. A null container becomes a NullPointerException error
     * under RxJava 2's fromCallable.
     */
    public Observable<AuthOptionsContainer> getAuthOptions() {
        return Observable.fromCallable(authPreferencesHelper::getStoredAuthOptionsContainer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requires a container saved by loadAuthOptions: the requestId and uid are read from it inside
     * the callable, and a missing container makes the Completable error. The open-social-done flag
     * is saved when the stream is subscribed, before the request has any result.
     */
    public Completable sendAuth(AuthFragment.OptionsHolder holder) {
        return Observable.fromCallable(() -> {
            AuthRequestBody authRequestBody = new AuthRequestBody();

            authRequestBody.authRequestId = authPreferencesHelper.getStoredAuthOptionsContainer().requestId;
            authRequestBody.email = holder.email;
            authRequestBody.name = holder.name;
            authRequestBody.type = holder.authtype;
            authRequestBody.phone = holder.phone;
            // A base64 image is sent as a PNG data URI, while an image given only as a URL goes
            // through photoUrl.
            authRequestBody.photo = holder.base64 == null ? null : "data:image/png;base64," + holder.base64;
            authRequestBody.photoUrl = holder.photo;
            authRequestBody.uid = authPreferencesHelper.getStoredAuthOptionsContainer().uid;

            return authRequestBody;
        })
                .flatMap(apiHelper::sendAuth)
                .doOnSubscribe(d -> authPreferencesHelper.saveOpenSocialDoneFlag())
                .flatMapCompletable(response -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The stored uid is read when this method is called, on the caller's thread; if no container
     * is stored, the exception is thrown here rather than through the Observable.
     */
    public Observable<Response<JsonElement>> verifySmsPin(String pin) {
        return apiHelper.verifyAuthSmsPin(pin, authPreferencesHelper.getStoredAuthOptionsContainer().uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same rule as verifySmsPin: the uid is taken from the stored container at call time, before
     * any subscription.
     */
    public Observable<Response<JsonElement>> sendVerifySms(String phone) {
        return apiHelper.sendAuthVerifySms(phone, authPreferencesHelper.getStoredAuthOptionsContainer().uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
