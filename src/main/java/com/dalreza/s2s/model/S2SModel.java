/*
 * Coordinates an envelope workflow by combining a local store (S2SStorage) that holds documents,
 * recipients, settings, additional documents, status and the current project with server calls
 * made through ApiHelper. Most public methods return RxJava streams that subscribe on a background
 * scheduler and deliver on the Android main thread. onCreate prepares a new envelope by clearing
 * storage, recording two permission flags, refreshing the address book and loading the first
 * document. getS2SStatus rebuilds the same storage from server status for an existing envelope.
 * The password, pin, auth and attachment calls read the current project's system id, so
 * saveCurrentProject or loadS2SAuthOptions must run before them.
 */
package com.dalreza.s2s.model;

import android.text.TextUtils;
import android.util.Pair;

import com.DrataVoApplication;
import com.google.gson.JsonElement;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.Project;
import com.dratavo.utils.FileUtils;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.network.ApiHelper;
import com.dalreza.s2s.adapter.listeners.S2SAttachmentProgressListener;
import com.dalreza.s2s.model.body.S2SCreateFlowBody;
import com.dalreza.s2s.model.body.S2SCreateSchemeBody;
import com.dalreza.s2s.model.body.S2SUpdateFlowBody;
import com.dalreza.s2s.model.body.S2SUpdateSchemeBody;
import com.dalreza.s2s.model.container.AuthOptionsContainer;
import com.dalreza.s2s.model.container.S2SDataContainer;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.LanraRoDataContainer;
import com.dalreza.s2s.model.data.LanraRoHolder;
import com.dalreza.s2s.model.data.S2SStatus;
import com.dalreza.s2s.model.data.S2SStatusSettingsContainer;
import com.dalreza.s2s.model.data.S2STask;
import com.dalreza.s2s.model.exception.DocumentAddException;
import com.dalreza.s2s.model.exception.DocumentAlredySelectedException;
import com.dalreza.s2s.model.exception.RecipientSelectedException;
import com.dalreza.s2s.model.exception.SelfEmailUsesException;
import com.dalreza.s2s.model.response.EmailErsdResponse;
import com.dalreza.s2s.model.response.S2SStatusResponse;
import com.dalreza.s2s.model.worker.S2SDownloadWorker;
import com.dalreza.workflow_auth.fragment.auth.AuthFragment;
import com.utils.DocumentMultiInfo;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Each instance owns its own storage object plus the application's ApiHelper and AddressBookModel;
 * the static instance is shared by all callers of getInstance until nullInstance clears it.
 */
public class S2SModel {
    private static final String TAG = "S2SModel";

    /**
     * Permission key checked in onCreate and storeS2SStatus; its result becomes isHipaaAllowed in
     * the saved settings and the first flag passed to S2SStatus.create.
     */
    private static final String HIPAA_PERMISSION = "L2F3_HIPAA";

    /**
     * Permission key checked right after the HIPAA one; its result becomes isDocumentIdAllowed and
     * the second flag passed to S2SStatus.create.
     */
    private static final String ID_DOCUMENT_PERMISSION = "L2F3_DOCUMENT_ID_ADD";

    /**
     * Created by the first getInstance call and set back to null by nullInstance, after which the
     * next getInstance builds a fresh instance with new storage.
     */
    private static S2SModel s2sModel;
    /**
     * Ten-thread pool used only by uploadAttachment, both for copying the picked file and for the
     * upload and save steps that follow.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(10);

    private ApiHelper apiHelper;

    private S2SStorage storage;

    private AddressBookModel addressbookModel;

    /**
     * Returns the shared instance, creating it when none exists yet or after nullInstance has
     * cleared it.
     */
    public static S2SModel getInstance() {
        if (s2sModel == null) {
            s2sModel = new S2SModel();
        }

        return s2sModel;
    }

    public static void nullInstance() {
        s2sModel = null;
    }

    public S2SModel() {
        apiHelper = DrataVoApplication.appComponent.getApiHelper();
        storage = new S2SStorage();
        addressbookModel = DrataVoApplication.appComponent.getAddressBookModel();
    }

    /**
     * Runs four steps one after another, each started by the previous one's emission: clear
     * storage, check the HIPAA permission, check the document-id permission and save both flags,
     * refresh the address book, then load the document with the given system id. An error in any
     * step ends the Completable with that error and skips the later steps.
     */
    public Completable onCreate(long systemId) {
        return Observable.fromCallable(() -> {
            // Storage is cleared first so the document loaded at the end is compared against an
            // empty list and gets position 0.
            storage.dropDatabase();
            return true;
        })
                .subscribeOn(Schedulers.io())
                .flatMap(mock -> apiHelper.checkPermission(HIPAA_PERMISSION)
                        .toObservable()
                        .map(permissionResponse -> {
                            // A fresh settings container is built here; only the two permission
                            // flags are set, and the title is filled in later by saveEnvelopeName.
                            LanraRoDataContainer settings = new LanraRoDataContainer();
                            settings.isHipaaAllowed = permissionResponse.isAllowed();
                            return settings;
                        }))
                .flatMap(settings -> apiHelper.checkPermission(ID_DOCUMENT_PERMISSION)
                        .toObservable()
                        .map(permissionResponse -> {
                            settings.isDocumentIdAllowed = permissionResponse.isAllowed();
                            // Settings are written only after both permission answers have
                            // arrived, so both flags are saved together.
                            storage.saveSettings(settings);
                            return permissionResponse;
                        }))
                .flatMap(response -> addressbookModel.refreshAddressBook())
                .flatMapCompletable(mock -> Completable.fromObservable(getS2SProjectInfo(systemId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * zip pairs the single documents list with the single recipients list from getRecipients, so
     * exactly one container is emitted.
     */
    public Observable<S2SDataContainer> getS2SData() {
        return Observable.zip(
                Observable.fromCallable(() -> storage.getAllDocuments()),
                getRecipients(),
                S2SDataContainer::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads document info from the server and stores it as the next document in order. Documents
     * whose status is protected or error are rejected, and so is a document whose file name
     * matches one already stored. The new document's position is the current count, so with two
     * stored documents it gets position 2. No observeOn is applied, so results arrive on the io
     * thread unless the caller adds one.
     */
    public Observable<Boolean> getS2SProjectInfo(long systemId, long localId) {
        return apiHelper.getProjectMultiInfo(systemId)
                .flatMap(s2SProjectInfoResponse -> {
                    if (s2SProjectInfoResponse.document.status == DocumentMultiInfo.DocumentStatus.STATE_PROTECTED ||
                            s2SProjectInfoResponse.document.status == DocumentMultiInfo.DocumentStatus.STATE_ERROR) {
                        return Observable.error(new DocumentAddException());
                    } else {
                        return Observable.just(s2SProjectInfoResponse);
                    }
                })
                .map(s2SProjectInfoResponse -> {
                    // The duplicate check compares file names exactly with String.equals, not
                    // system ids, so two different system ids with the same file name are treated
                    // as the same document.
                    List<S2SDocument> documents = storage.getAllDocuments();
                    for (S2SDocument document : documents) {
                        if (document.fileName.equals(s2SProjectInfoResponse.document.fileName)) {
                            throw new DocumentAlredySelectedException();
                        }
                    }

                    S2SDocument s2sDocument = S2SDocument.fromResponse(s2SProjectInfoResponse.document);
                    s2sDocument.position = documents.size();
                    // documentId keeps the server system id, while id receives localId, which is 0
                    // when called through the one-argument overload and the server document id
                    // when called from getS2SStatus.
                    s2sDocument.documentId = systemId;
                    s2sDocument.id = localId;

                    storage.saveDocument(s2sDocument);
                    return true;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Convenience form that passes 0 as the local id.
     */
    public Observable<Boolean> getS2SProjectInfo(long systemId) {
        return getS2SProjectInfo(systemId, 0);
    }

    /**
     * Reads the cached contacts; when the list is null or empty it refreshes from the server and
     * emits that result, and otherwise it reads the cached contacts a second time and emits those.
     */
    public Observable<List<AddressBookRecipient>> getAddressbook() {
        return addressbookModel.getContacts(false)
                .map(contacts -> contacts == null || contacts.isEmpty())
                .flatMap(isEmpty -> {
                    if (isEmpty) {
                        return addressbookModel.refreshAddressBook();
                    } else {
                        return addressbookModel.getContacts(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only the cached contacts, without a refresh even when the cache is empty.
     */
    public Observable<List<AddressBookRecipient>> getStoredAddressbook() {
        return addressbookModel.getContacts(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable dropDatabase() {
        return Completable.fromCallable(() -> {
            storage.dropDatabase();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Validates the new recipient against the user's own email and every stored recipient, fills
     * in missing avatars, saves it, and reads it back by the returned id so the caller gets the
     * stored form.
     */
    public Observable<S2SRecipient> addRecipient(S2SRecipient recipient) {
        return Observable.just(recipient)
                .flatMap(validateRecipient())
                .flatMap(getRecipientAvatar())
                .flatMap(s2SRecipient -> Observable.fromCallable(() -> {
                    long id = storage.saveRecipient(s2SRecipient);
                    return storage.getRecipientById(id);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Builds the validation step used by addRecipient and updateRecipient. It first rejects the
     * user's own email, then any address already used by a stored recipient, skipping the stored
     * recipient whose localId equals editRecipientId. A host recipient carries two addresses,
     * email and hostForEmail, and both are checked. The boolean passed to each exception is true
     * only for a clash on a host's own email field, and false for a clash on hostForEmail or on a
     * non-host's email.
     */
    private Function<S2SRecipient, ObservableSource<S2SRecipient>> validateRecipient(long editRecipientId) {
        return recipient -> {
            return Observable.fromCallable(() -> storage.getAllRecipients())
                    .flatMap(recipients -> {
                        // The user's email is read from storage on each validation, and every
                        // comparison uses exact, case-sensitive String.equals.
                        UserInfo userInfo = storage.getUserInfo();
                        if (recipient.isHost) {
                            if (recipient.hostForEmail.equals(userInfo.email)) {
                                return Observable.error(new SelfEmailUsesException(false));
                            }
                            if (recipient.email.equals(userInfo.email)) {
                                return Observable.error(new SelfEmailUsesException(true));
                            }

                            // A host whose email equals the address it acts for is rejected as a
                            // duplicate even when no other recipients are stored.
                            if (recipient.email.equals(recipient.hostForEmail)) {
                                return Observable.error(new RecipientSelectedException(true));
                            }
                        } else {
                            if (recipient.email.equals(userInfo.email)) {
                                return Observable.error(new SelfEmailUsesException(false));
                            }
                        }
                        return Observable.just(recipients);
                    })
                    .flatMap(recipients -> {
                        // With no stored recipients there is nothing to compare against, so only
                        // the self-email checks above apply.
                        if (recipients == null || recipients.isEmpty()) {
                            return Observable.just(recipient);
                        } else {
                            return Observable.just(recipients)
                                    .flatMap(s2SRecipients -> {
                                        List<String> emails = new ArrayList<>();
                                        for (S2SRecipient s2SRecipient : s2SRecipients) {
                                            // Skipping the edited recipient keeps an update from
                                            // failing on its own stored addresses; addRecipient
                                            // passes -1, so nothing is skipped unless a stored
                                            // localId equals -1.
                                            if (s2SRecipient.localId == editRecipientId) {
                                                continue;
                                            }

                                            // A stored host adds both its addresses, so a stored
                                            // host a@x acting for b@x yields [a@x, b@x], and a new
                                            // non-host with email b@x is rejected with
                                            // RecipientSelectedException(false).
                                            if (s2SRecipient.isHost) {
                                                emails.add(s2SRecipient.email);
                                                emails.add(s2SRecipient.hostForEmail);
                                            } else {
                                                emails.add(s2SRecipient.email);
                                            }
                                        }
                                        return Observable.just(emails);
                                    })
                                    .flatMap(emails -> {
                                        if (recipient.isHost) {
                                            if (emails.contains(recipient.email)) {
                                                return Observable.error(new RecipientSelectedException(true));
                                            }
                                            if (emails.contains(recipient.hostForEmail)) {
                                                return Observable.error(new RecipientSelectedException(false));
                                            }
                                        } else {
                                            if (emails.contains(recipient.email)) {
                                                return Observable.error(new RecipientSelectedException(false));
                                            }
                                        }
                                        return Observable.just(recipient);
                                    });
                        }
                    });
        };
    }

    private Function<S2SRecipient, ObservableSource<S2SRecipient>> validateRecipient() {
        return validateRecipient(-1);
    }

    /**
     * Fills missing avatar URLs from the server. The recipient's own picture is fetched by email
     * when empty, and for a host with a signer email and no hostPicture the second photo is
     * fetched by hostForEmail. Recipients that already have pictures pass through without any
     * server call.
     */
    private Function<S2SRecipient, Observable<S2SRecipient>> getRecipientAvatar() {
        return s2SRecipient -> Observable.just(s2SRecipient)
                .flatMap(newRecipient -> {
                    if (TextUtils.isEmpty((newRecipient.picture))) {
                        // zip pairs the recipient with the photo response and writes the returned
                        // URL into the recipient object itself.
                        return Observable.zip(
                                Observable.just(newRecipient),
                                apiHelper.getRecipientPhoto(newRecipient.email), (recipient, response) -> {
                                    recipient.picture = response.getUrl();
                                    return recipient;
                                });
                    } else {
                        return Observable.just(newRecipient);
                    }
                })
                .flatMap(newRecipient -> {
                    if (newRecipient.isHost && newRecipient.hasSignerEmail() && TextUtils.isEmpty((newRecipient.hostPicture))) {
                        return Observable.zip(
                                Observable.just(newRecipient),
                                apiHelper.getRecipientPhoto(newRecipient.hostForEmail), (recipient, response) -> {
                                    recipient.hostPicture = response.getUrl();
                                    return recipient;
                                });
                    } else {
                        return Observable.just(newRecipient);
                    }
                });
    }

    /**
     * Emits the stored recipients once.
     */
    public Observable<List<S2SRecipient>> getRecipients() {
        return Observable.fromCallable(() -> storage.getAllRecipients())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the given recipient from storage and completes; other recipients are not touched.
     */
    public Completable deleteRecipient(S2SRecipient recipient) {
        return Completable.fromCallable(() -> {
            storage.deleteRecipient(recipient);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Long.parseLong runs when this method is called, not on subscription, so a non-numeric id
     * throws from this call directly rather than through onError. After the document is stored,
     * the full stored list is emitted.
     */
    public Observable<List<S2SDocument>> addDocument(String systemId) {
        return getS2SProjectInfo(Long.parseLong(systemId))
                .flatMap(r -> Observable.just(storage.getAllDocuments()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the document and emits the list left in storage.
     */
    public Observable<List<S2SDocument>> deleteDocument(S2SDocument document) {
        return Observable.fromCallable(() -> {
            storage.deleteDocument(document);
            return storage.getAllDocuments();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes each document's list index into its position before saving, so the caller's list
     * order becomes the stored order; moving the third of three documents to the front gives it
     * position 0 and the others 1 and 2. The passed objects are changed in place.
     */
    public Completable updateDocuments(List<S2SDocument> documents) {
        return Completable.fromCallable(() -> {
            for (int i = 0; i < documents.size(); i++) {
                S2SDocument document = documents.get(i);
                document.position = i;
            }
            storage.updateDocuments(documents);
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the saved settings and attaches the stored recipients, additional documents and
     * default settings to the same container before emitting it.
     */
    public Observable<LanraRoDataContainer> getLanraRo() {
        return Observable.fromCallable(() -> storage.getSettings())
                .map(settingsContainer -> {
                    settingsContainer.recipients = storage.getAllRecipients();
                    settingsContainer.additionalDocuments = storage.getAdditionalDocuments();
                    settingsContainer.settingsHolder = storage.getS2SDefaultSettings();
                    return settingsContainer;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Validates the recipient while skipping the stored recipient with this id, so its current
     * addresses don't count as duplicates, then fills avatars, overwrites the stored record with
     * this id and emits it as read back from storage.
     */
    public Observable<S2SRecipient> updateRecipient(S2SRecipient recipient, long id) {
        return Observable.just(recipient)
                .flatMap(s2SRecipient -> Observable.just(s2SRecipient)
                        .flatMap(validateRecipient(id))
                        .flatMap(getRecipientAvatar()))
                .flatMap(s2SRecipient -> Observable.fromCallable(() -> {
                    storage.updateRecipient(s2SRecipient, id);
                    return storage.getRecipientById(id);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Writes the recipient without validation or avatar lookup; the list read after the update is
     * discarded because a Completable emits no value.
     */
    public Completable updateRecipient(S2SRecipient recipient) {
        return Completable.fromCallable(() -> {
            storage.updateRecipient(recipient);
            return storage.getAllRecipients();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the additional document through storage.deleteDocument and emits the remaining
     * additional documents.
     */
    public Observable<List<S2SAdditionalDocument>> deleteAdditionalDocument(S2SAdditionalDocument document) {
        return Observable.fromCallable(() -> {
            storage.deleteDocument(document);
            return storage.getAdditionalDocuments();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Names act as keys: when one with this name is already stored, the stream completes without
     * emitting, so onNext is not called and nothing is saved.
     */
    public Observable<List<S2SAdditionalDocument>> saveAdditionalDocument(String name) {
        return Observable.fromCallable(() -> storage.isAdditionalDocumentPresent(name))
                .flatMap(present -> {
                    if (present) {
                        return Observable.empty();
                    } else {
                        S2SAdditionalDocument newDocument = new S2SAdditionalDocument();
                        newDocument.name = name;
                        storage.saveAdditionalDocument(newDocument);
                        return Observable.fromCallable(storage::getAdditionalDocuments);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads, changes and writes back the settings so only the title changes; sendEnvelope later
     * reads this title for every scheme and flow it creates.
     */
    public Completable saveEnvelopeName(String name) {
        return Completable.fromObservable(Observable.fromCallable(() -> {
            LanraRoDataContainer settingsContainer = storage.getSettings();
            settingsContainer.title = name;
            storage.updateSettings(settingsContainer);
            return true;
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For every stored recipient, creates a scheme on the server and then a flow for that
     * recipient using the scheme's id and first role. flatMap runs the per-recipient calls
     * concurrently, and toList waits for all of them, so the Completable finishes only when every
     * flow is created, or with the first error. The scheme body differs per recipient only in
     * whether the recipient has an auth phone.
     */
    public Completable sendEnvelope(LanraRoHolder settingsSaver) {
        return Completable.fromObservable(
                Observable.fromCallable(() -> storage.getAllRecipients())
                        .flatMap(Observable::fromIterable)
                        .flatMap(recipient -> Observable.zip(
                                Observable.just(recipient),
                                apiHelper.createS2SScheme(
                                        S2SCreateSchemeBody.createBody(storage.getSettings().title, settingsSaver, storage.getAdditionalDocuments(), storage.getAllDocuments(), !TextUtils.isEmpty(recipient.authPhone))),
                                Pair::new))
                        .flatMap(pair -> {
                            S2SRecipient recipient = pair.first;
                            // The first role returned for the scheme is written into the recipient
                            // so the flow body can carry it; an empty roles list ends the stream
                            // with an error.
                            recipient.roleId = pair.second.data.roles.get(0).id;
                            return apiHelper.createS2SFlow(S2SCreateFlowBody.createBody(
                                    storage.getSettings().title,
                                    settingsSaver,
                                    recipient,
                                    pair.second.data.id));
                        })
                        .toList()
                        .toObservable()
        )
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so default settings are
                    // saved whenever the flag is set, even when sending fails.
                    if (settingsSaver.defaultSettings) {
                        storage.saveS2SDefaultSettings(settingsSaver);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rebuilds local storage from the server's view of an envelope: look up the flow id, clear
     * storage, fetch the status, then store recipients with avatars, history and additional
     * documents. Each listed document is then loaded through getS2SProjectInfo, and the status is
     * saved with fresh permission flags. The emitted value is read back from storage through
     * getStoredS2SStatus, not taken from the response.
     */
    public Observable<S2SStatus> getS2SStatus(long systemId) {
        return apiHelper.getS2SFlowId(systemId)
                .flatMap(s2SGetFlowIdResponse -> Observable.fromCallable(() -> {
                    // Clearing storage here, after the flow id is known, means a failed flow-id
                    // lookup leaves the stored data untouched.
                    storage.dropDatabase();
                    return s2SGetFlowIdResponse;
                }).subscribeOn(Schedulers.io()))
                .flatMap(response -> apiHelper.getS2SStatus(String.valueOf(response.data.recipient.flowId))
                        .flatMap(storeS2SStatusRecipients())
                        .doOnNext(this::storeS2SStatusStatusHistory)
                        .doOnNext(this::storeS2SStatusAdditionalDocuments)
                        .flatMap(s2SStatusResponse -> Observable.zip(Observable.just(s2SStatusResponse),
                                Observable.fromIterable(s2SStatusResponse.data.documents)
                                        .concatMap(document -> getS2SProjectInfo(document.documentId, document.id))
                                        .toList()
                                        .toObservable(),
                                (statusResponse, projectInfoLoaded) -> statusResponse))
                        .flatMap(storeS2SStatus(systemId))
                        .flatMap(stored -> {
                            return getStoredS2SStatus();
                        })
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Assembles the status view from storage. Each recipient gets the additional documents whose
     * recipientId equals its id, so documents with no matching recipient appear in no recipient's
     * list. The stored status object then gets the recipients, documents and status history
     * attached.
     */
    public Observable<S2SStatus> getStoredS2SStatus() {
        return Observable.fromCallable(() -> {
            List<S2SRecipient> recipients = storage.getAllRecipients();
            List<S2SAdditionalDocument> additionalDocuments = storage.getAdditionalDocuments();
            for (S2SRecipient recipient : recipients) {
                List<S2SAdditionalDocument> list = new ArrayList<>();
                for (S2SAdditionalDocument document : additionalDocuments) {
                    if (document.recipientId == recipient.id) {
                        list.add(document);
                    }
                }

                recipient.additionalDocuments = list;
            }
            S2SStatus status = storage.getS2SStatus();
            status.recipients = recipients;
            status.documents = storage.getAllDocuments();
            status.statuses = storage.getStatusHistory();
            return status;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * For each task with attachments, saves every attachment tagged with the task's recipient id.
     * It then copies file name and URL from each recipient attachment onto the stored attachment
     * whose id equals its taskAttachmentId. Recipient attachments are looked at only when the task
     * has attachments. The stored list is read after saving so the attachments just saved can be
     * matched.
     */
    private void storeS2SStatusAdditionalDocuments(S2SStatusResponse response) {
        for (S2STask<S2SAdditionalDocument> task : response.data.tasksAssigned) {
            if (task.attachments != null && !task.attachments.isEmpty()) {
                for (S2SAdditionalDocument additionalDocument : task.attachments) {
                    additionalDocument.recipientId = task.recipientId;
                    storage.saveAdditionalDocument(additionalDocument);
                }

                if (task.recipientAttachments != null && !task.recipientAttachments.isEmpty()) {
                    List<S2SAdditionalDocument> all = new ArrayList<>(storage.getAdditionalDocuments());
                    for (S2SAdditionalDocument recipientDocument : task.recipientAttachments) {
                        for (S2SAdditionalDocument localDocument : all) {
                            if (recipientDocument.taskAttachmentId == localDocument.id) {
                                //we found local doc by id, we need to update fields for local document
                                localDocument.fileName = recipientDocument.fileName;
                                localDocument.attachmentUrl = recipientDocument.attachmentUrl;
                                storage.updateAdditionalDocument(localDocument);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches avatars for all response recipients concurrently and saves them in one call, then
     * passes the original response on. The list order follows the order in which the avatar
     * lookups finish, which flatMap does not keep fixed.
     */
    private Function<S2SStatusResponse, ObservableSource<S2SStatusResponse>> storeS2SStatusRecipients() {
        return s2sResponse -> Observable.fromIterable(s2sResponse.data.recipients)
                .flatMap(getRecipientAvatar())
                .toList()
                .toObservable()
                .doOnNext(recipients -> {
                    storage.saveRecipients(recipients);
                })
                .map(recipients -> s2sResponse);
    }

    private void storeS2SStatusStatusHistory(S2SStatusResponse response) {
        storage.saveStatusHistory(response.data.history);
    }

    /**
     * Checks both permissions in parallel and saves the status built from the response with both
     * flags and the system id, which the download methods later read back as status.systemId.
     */
    private Function<S2SStatusResponse, ObservableSource<Boolean>> storeS2SStatus(long systemId) {
        return s2SStatusResponse -> Observable.zip(apiHelper.checkPermission(HIPAA_PERMISSION).toObservable(),
                apiHelper.checkPermission(ID_DOCUMENT_PERMISSION).toObservable(), (hipaa, id) -> {
                    storage.saveS2SStatus(S2SStatus.create(s2SStatusResponse,
                            hipaa.isAllowed(),
                            id.isAllowed(),
                            systemId));
                    return true;
                });
    }

    /**
     * Queues a background download of one additional document using the stored status's system id;
     * the Completable finishes once the work is queued, not when the file has been downloaded.
     */
    public Completable downloadDocument(S2SAdditionalDocument document) {
        return Observable.fromCallable(() -> storage.getS2SStatus())
                .flatMapCompletable(new io.reactivex.functions.Function<S2SStatus, CompletableSource>() {
                    @Override
                    public CompletableSource apply(S2SStatus status) throws Exception {
                        S2SDownloadWorker.enqueueWithDocument(status.systemId, document.id, document.fileName);
                        return Completable.complete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Queues a background download of the envelope certificate for the stored status's system id
     * under a fixed zip file name, completing once it is queued.
     */
    public Completable downloadCertificate() {
        return Observable.fromCallable(() -> storage.getS2SStatus())
                .flatMapCompletable(status -> {
                    S2SDownloadWorker.enqueue(status.systemId, "s2s_certificate.zip");
                    return Completable.complete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Applies the new expiration and password to the stored status object and sends a scheme
     * update for every stored recipient, all to the same schemeId, with the body differing only by
     * whether the recipient has an auth phone. Once all scheme updates finish, it sends one flow
     * update with the settings, recipients and documents. An error from any call ends the
     * Completable.
     */
    public Completable updateS2SEnvelope(S2SStatusSettingsContainer settings) {
        return Observable.fromCallable(() -> storage.getS2SStatus())
                .map(status -> {
                    status.flowExpiration = settings.dateExpiration;
                    status.password = settings.password;
                    return status;
                })
                .flatMap(status -> Observable.zip(
                        Observable.fromIterable(storage.getAllRecipients())
                                .flatMap(recipient -> apiHelper.updateS2SScheme(S2SUpdateSchemeBody.createBody(status, !TextUtils.isEmpty(recipient.authPhone)), status.schemeId))
                                .toList()
                                .toObservable(),
                        Observable.just(status),
                        (response, mStatus) -> mStatus))
                .flatMapCompletable(status -> Completable.fromObservable(
                        Observable.fromCallable(() -> storage.getAllDocuments())
                                .flatMap(documents -> apiHelper.updateS2SFlow(S2SUpdateFlowBody.createBody(settings, storage.getAllRecipients(), storage.getAllDocuments()), status.flowId))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The saved project's system id is read by the password, pin, ERSD, auth and attachment
     * methods below.
     */
    public void saveCurrentProject(Project project) {
        storage.saveCurrentProject(project);
    }

    /**
     * Saves the project as current, then emits whether auth options exist. A stored options
     * container is reused; otherwise the auth options and ERSD options are fetched in parallel and
     * combined into one container, which is stored for later calls.
     */
    public Observable<Boolean> loadS2SAuthOptions(Project project) {
        return Observable.just(project)
                .doOnNext(id -> storage.saveCurrentProject(project))
                .map(id -> storage.getStoredAuthOptionsContainer() != null)
                .flatMap(isPresent -> {
                    if (!isPresent) {
                        return apiHelper.getS2SAuthOptions(project.system_id)
                                .zipWith(apiHelper.getErsdOptions(String.valueOf(project.system_id))
                                                .flatMapObservable(ersdOptions -> {
                                                    // When no ERSD is needed an empty container is used;
                                                    // otherwise the ERSD info link for this project is
                                                    // fetched and wrapped in the container.
                                                    if (!ersdOptions.getData().isErsdNeeded()) {
                                                        return Observable.just(new AuthOptionsContainer());
                                                    } else {
                                                        return apiHelper.getLink(DrataVoApplication.getAppContext().getString(R.string.link_project_ersd_info_filler, String.valueOf(project.system_id)))
                                                                .toObservable()
                                                                .map(AuthOptionsContainer::new);
                                                    }
                                                }),
                                        (s2SAuthOptionsResponseResponse, s2SAuthOptionsContainer) -> {
                                            // The auth options response is merged into the
                                            // container built from the ERSD step, so one object
                                            // carries both.
                                            s2SAuthOptionsContainer.fromResponse(s2SAuthOptionsResponseResponse.getData());
                                            return s2SAuthOptionsContainer;
                                        })
                                .doOnNext(storage::saveAuthOptionsContainer);
                    } else {
                        return Observable.just(storage.getStoredAuthOptionsContainer());
                    }
                })
                .flatMap(container -> Observable.just(container.hasOptions()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observable.just reads storage when this method is called, on the calling thread; subscribeOn
     * only moves the emission.
     */
    public Observable<AuthOptionsContainer> getS2SAuthOptions() {
        return Observable.just(storage.getStoredAuthOptionsContainer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The system id is read when this method is called, and the done flag is saved on
     * subscription, before the server answers, so it is set whatever the password result.
     */
    public Observable<Response<JsonElement>> checkS2SPassword(String password) {
        return apiHelper.checkS2SPassword(storage.getCurrentProjectSystemId(), password)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        storage.saveOpenPasswordDoneFlag();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pattern as the password check: the done flag is saved on subscription, before the pin
     * result is known.
     */
    public Observable<Response<JsonElement>> checkS2SPin(String pin) {
        return apiHelper.checkS2SPin(storage.getCurrentProjectSystemId(), pin)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        storage.saveOpenPinDoneFlag();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server to send the pin for the current project.
     */
    public Observable<Response<JsonElement>> sendPin() {
        return apiHelper.resendS2SPin(storage.getCurrentProjectSystemId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server to send the pin again for the current project.
     */
    public Observable<Response<JsonElement>> resendPin() {
        return apiHelper.resendS2SPin(storage.getCurrentProjectSystemId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the ERSD email for the current project and saves the ERSD done flag on subscription,
     * before the server answers.
     */
    public Observable<EmailErsdResponse> sendErsdEmail(String email) {
        return apiHelper.sendErsdEmail(email, String.valueOf(storage.getCurrentProjectSystemId()))
                .toObservable()
                .doOnSubscribe((Consumer<Disposable>) disposable -> storage.saveOpenErsdDoneFlag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a verification SMS to the phone, identified by the stored uid.
     */
    public Observable<Response<JsonElement>> sendS2SVerifySms(String phone) {
        return apiHelper.sendAuthVerifySms(phone, storage.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks the SMS pin against the stored uid.
     */
    public Observable<Response<JsonElement>> verifyS2SSmsPin(String pin) {
        return apiHelper.verifyAuthSmsPin(pin, storage.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the user's chosen auth data together with the name and email from the stored auth
     * options container, which is read when this method is called. A drawn or picked image is sent
     * as a PNG data URI, and a null image stays null. The social done flag is saved on
     * subscription, and the server response is ignored beyond completion.
     */
    public Completable sendAuth(AuthFragment.OptionsHolder optionsHolder) {
        AuthOptionsContainer optionsContainer = storage.getStoredAuthOptionsContainer();
        return apiHelper.sendS2SAuth(storage.getCurrentProjectSystemId(),
                storage.getUid(),
                optionsHolder.authtype,
                optionsHolder.phone,
                optionsHolder.name,
                optionsHolder.email,
                optionsHolder.photo,
                optionsContainer.name,
                optionsContainer.email,
                optionsHolder.base64 == null ? null : "data:image/png;base64," + optionsHolder.base64)
                .doOnSubscribe(disposable -> storage.saveOpenSocialDoneFlag())
                .flatMapCompletable(response -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The current project is read when this method is called, not on subscription.
     */
    public Observable<Project> getCurrentProject() {
        return Observable.just(storage.getCurrentProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replaces all local data with the server's attachment lists for the current project and emits
     * whether any attachments exist.
     */
    public Observable<Boolean> loadAttachments() {
        return apiHelper.getS2SAttachments(storage.getCurrentProjectSystemId())
                .map(Response::getData)
                .doOnNext(data -> {
                    // Storage is cleared before saving, so only the server's attachments remain;
                    // recipient attachments are saved only when the main attachment list is
                    // non-empty.
                    storage.dropDatabase();

                    if (data.attachments != null && !data.attachments.isEmpty()) {
                        storage.saveAdditionalDocuments(data.attachments);

                        if (data.recipientAttachments != null && !data.recipientAttachments.isEmpty()) {
                            storage.saveAdditionalDocuments(data.recipientAttachments);
                        }
                    }
                })
                .map(data -> data.attachments != null && !data.attachments.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Orders attachments for display: each group document is followed by the documents whose
     * taskAttachmentId equals its id. Documents outside any group are dropped, so a group with id
     * 5 and two documents pointing to 5 yields [group 5, doc, doc].
     */
    public Observable<List<S2SAdditionalDocument>> getAttachments() {
        return Observable.fromCallable(() -> storage.getAdditionalDocuments())
                .map(documents -> {
                    List<S2SAdditionalDocument> result = new ArrayList<>();
                    for (S2SAdditionalDocument doc : documents) {
                        if (doc.isGroup()) {
                            result.add(doc);
                            for (S2SAdditionalDocument reDoc : documents) {
                                if (reDoc.taskAttachmentId == doc.id) {
                                    result.add(reDoc);
                                }
                            }
                        }
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the picked file, uploads it, saves the server's record and merges it into the
     * caller's document. Copy progress is passed to the listener, then 90 after the upload and 100
     * after the save, each as a pair of the document and the percent.
     */
    public Observable<S2SAdditionalDocument> uploadAttachment(S2SAdditionalDocument document, S2SAttachmentProgressListener progressListener) {
        return Observable.fromCallable(() -> {
            // The subject carries copy progress out of FileUtils.uriToFile to the listener on the
            // main thread.
            PublishSubject<Integer> progressSubject = PublishSubject.create();
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(progressSubject
                    .subscribeOn(Schedulers.from(executorService))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(percent -> progressListener.onProgress(new Pair<>(document, percent))));

            File file = FileUtils.uriToFile(document.uri, document.fileName, DrataVoApplication.getAppContext(), progressSubject);
            // Disposing after the copy stops copy progress, so the later progress values come only
            // from the 90 and 100 steps.
            disposable.dispose();
            return file;
        })
                .flatMap(file -> apiHelper.uploadS2SAttachments(storage.getCurrentProjectSystemId(),
                        document.taskAttachmentId,
                        document.order,
                        file))
                .subscribeOn(Schedulers.from(executorService))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(mock -> progressListener.onProgress(new Pair<>(document, 90)))
                .flatMap(response -> Observable.fromCallable(() -> {
                    // The server's record is saved and gets its local id from storage, and
                    // copyData then writes it into the passed document so the caller's reference
                    // reflects the upload.
                    S2SAdditionalDocument doc = response.getData();
                    doc.localId = storage.saveAdditionalDocument(doc);
                    document.copyData(doc);
                    return document;
                }).subscribeOn(Schedulers.from(executorService)))
                .subscribeOn(Schedulers.from(executorService))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(mock -> progressListener.onProgress(new Pair<>(document, 100)));
    }

    /**
     * Deletes the attachment on the server first; the local copy is removed by id only after the
     * server responds, so a failed call leaves it in storage.
     */
    public Completable deleteAttachment(S2SAdditionalDocument document) {
        return apiHelper.deleteS2SAttachments(storage.getCurrentProjectSystemId(), document.id)
                .doOnNext(response -> storage.deleteDocumentV2(document.id))
                .flatMapCompletable(response -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads a file to the folder, parses the returned id as a long and loads that document into
     * storage as the next one in order, then emits the full stored list. The 100 ms delay runs on
     * RxJava's computation scheduler before the upload starts, and a non-numeric id ends the
     * stream with an error.
     */
    public Observable<List<S2SDocument>> uploadAndGetData(String fileOrFormToUpload, String uploadType, long folderId) {
        return Observable.fromCallable(() -> new File(fileOrFormToUpload))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMapSingle(file -> apiHelper.uploadFile(file,
                        folderId,
                        uploadType))
                .map(r -> r.id)
                .map(Long::parseLong)
                .flatMap(this::getS2SProjectInfo)
                .map(aBoolean -> storage.getAllDocuments())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
