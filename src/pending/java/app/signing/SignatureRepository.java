/*
 * Keeps the state of one signing flow (project, documents, recipients, attachments, options,
 * session, settings and history) in a SigningStore and combines it with server calls made through
 * ApiRepository. Public methods wrap store reads and writes or API calls in RxJava sources, so
 * most of their work starts only when a caller subscribes. loadRecipientAndUpload clears the store
 * and refills it from the server with recipients, history, task attachments, documents and flow
 * details, then rebuilds a FlowDetails from it. Later calls validate and edit recipients, upload
 * files and send the flow using the scheme id and access token kept in the same store. One shared
 * instance is handed out by getInstance until resetInstance drops it.
 */
package app.signing;

import android.text.TextUtils;
import android.util.Pair;

import com.DrataVoApplication;
import com.google.gson.JsonElement;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dalreza.s2s.model.body.DocumentFlowBody;
import com.dalreza.s2s.model.body.FlowBody;
import com.dalreza.s2s.model.body.RolesTasksBody;
import com.dalreza.s2s.model.body.SchemeFlowBody;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.DocumentItem;
import com.dalreza.s2s.model.data.DocumentTracking;
import com.dalreza.s2s.model.data.FlowDetails;
import com.dalreza.s2s.model.data.FlowOptions;
import com.dalreza.s2s.model.data.Participant;
import com.dalreza.s2s.model.data.SignatureRequest;
import com.dalreza.s2s.model.data.SignatureSession;
import com.dalreza.s2s.model.data.SigningSettings;
import com.dalreza.s2s.model.worker.S2SDownloadWorker;
import com.utils.CloudFile;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import app.api.ApiRepository;

import api.model.AttachmentsResponse;
import api.model.FlowResponse;
import responses.NameResponse;
import api.model.ProjectsResponse;
import api.model.RecipientResponse;
import api.model.RedirectResponse;
import api.model.SchemeResponse;

import app.documents.exceptions.ChooseAnotherDocumentException;
import app.documents.exceptions.DocumentAlreadyAddedException;
import app.documents.exceptions.S2sSelectedEmailException;
import app.documents.exceptions.S2sSelfEmailException;

import app.auth.ui.AuthFragment;

import results.AuthOptionsResult;
import results.RecipientsData;

import files.FileUtils;

import callback.PairListener;

import com.dalreza.addressbook.model.AddressBookModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds the signing flow's local state in SigningStore and combines it with API calls. Most public
 * methods return reactive types that run their work on io.reactivex.schedulers.Schedulers.c() and deliver results on
 * io.reactivex.android.schedulers.AndroidSchedulers.a().
 */
public class SignatureRepository {

    /**
     * The shared repository. It is null until getInstance is first called, and null again after
     * resetInstance.
     */
    private static SignatureRepository instance;

    /**
     * Ten worker threads used through Schedulers.from for the attachment copy, upload and save
     * steps in uploadAttachmentWithProgress. Those steps therefore never run on more than ten
     * threads from this repository at once.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    /**
     * Taken from the application component when the repository is built, so appComponent must
     * already be set up before the first getInstance call.
     */
    private ApiRepository api = DrataVoApplication.appComponent.apiRepository();
    /**
     * Every store-backed method in this class reads or writes this one object. A repository built
     * after resetInstance gets its own new SigningStore.
     */
    private SigningStore store = new SigningStore();
    /**
     * Address book source used by loadAddressBook and by the contact sync in
     * sendPermissionRequest.
     */
    private AddressBookModel contacts = DrataVoApplication.appComponent.addressBookModel();

    /**
     * Creates the repository on the first call and returns that same object on every later call
     * until resetInstance.
     */
    public static SignatureRepository getInstance() {
        if (instance == null) instance = new SignatureRepository();
        return instance;
    }

    /**
     * The next getInstance call builds a new repository with a new store, api and contacts lookup,
     * and a new ten-thread executor.
     */
    public static void resetInstance() {
        instance = null;
    }

    // =============== Projects managing

    /**
     * Saves project information.
     *
     * @param projectInfo project to save
     */
    public void saveProjectInfo(Project projectInfo) {
        store.saveProject(projectInfo);
    }

    // ================ Flow managing

    public Observable<FlowDetails> buildSessionAsync() {
        // buildSession runs on an I/O thread once subscribed, and the single FlowDetails it builds
        // is delivered on the Android main thread.
        return Observable.fromCallable(this::buildSession)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds a snapshot from the store. Each participant gets the attachments whose recipientId
     * equals its id, then the stored flow receives participants, documents and history. For
     * example, attachments with recipientId 3, 3 and 5 give participant 3 two documents and
     * participant 5 one, and a participant with no match gets an empty list.
     */
    private FlowDetails buildSession() {
        List<Participant> participants = store.getRecipients();
        List<AdditionalDocument> attachments = store.getAttachments();

        // Nested scan over participants times attachments. participant.documents is replaced
        // rather than appended to, so calling this repeatedly does not pile up duplicates.
        for (Participant participant : participants) {
            List<AdditionalDocument> filteredAttachments = new ArrayList<>();
            for (AdditionalDocument attachment : attachments) {
                if (attachment.recipientId == participant.id) {
                    filteredAttachments.add(attachment);
                }
            }
            participant.documents = filteredAttachments;
        }
        // The participant objects were changed in place above, and that same list is put on the
        // flow object returned by the store.
        FlowDetails flow = store.getFlow();
        flow.participants = participants;
        flow.documents = store.getDocuments();
        flow.history = store.getHistory();
        return flow;
    }

    /**
     * Renumbers revision to follow list order, starting at 0, then writes all documents back, so
     * the order the caller passes becomes the stored order. For example, the list [B, A] stores B
     * with revision 0 and A with revision 1.
     */
    public Completable saveAttachments(List<DocumentItem> orderedFiles) {
        // The callable's true only satisfies the Callable type; Completable.fromCallable discards
        // it and signals completion or the thrown error.
        return Completable.fromCallable(() -> {
            for (int i = 0; i < orderedFiles.size(); i++) {
                orderedFiles.get(i).revision = i;
            }
            store.updateDocuments(orderedFiles);
            return true;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Call this method to delete file from flow
     *
     * @param document file to delete
     */
    public Observable<List<DocumentItem>> deleteFileAsync(DocumentItem document) {
        // Emits the stored document list as it stands after the deletion, read on an I/O thread.
        return Observable.fromCallable(() -> deleteDocument(document))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List<DocumentItem> deleteDocument(DocumentItem document) {
        store.deleteDocument(document);
        return store.getDocuments();
    }

    /**
     * Removes the given attachment through store.removeAttachment and emits the attachments that
     * remain in the store.
     */
    public Observable<List<AdditionalDocument>> loadTaskAttachments(AdditionalDocument document) {
        return Observable.fromCallable(() -> loadAttachmentsFor(document))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List<AdditionalDocument> loadAttachmentsFor(AdditionalDocument document) {
        store.removeAttachment(document);
        return store.getAttachments();
    }

    /**
     * Get list of additional attachments. They are used in tasks
     *
     * @return List of attachemnts
     */
    public Observable<List<AdditionalDocument>> getAttachedDocumentsAsync() {
        // Reads all stored attachments and reorders them with groupAttachments, which also leaves
        // out attachments that are neither not-attached nor linked to one, before delivering the
        // list on the main thread.
        return Observable.fromCallable(this::loadAttachments)
                .map(SignatureRepository::groupAttachments)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List<DocumentItem> loadFiles() {
        return store.getDocuments();
    }

    private List<AdditionalDocument> loadAttachments() {
        return store.getAttachments();
    }

    /**
     * Add new file as attachment for some task
     *
     * @param name name of the attachment
     */
    public Observable<List<AdditionalDocument>> addAttachmentAsync(String name) {
        // If an attachment with this name is already stored, the stream completes without emitting
        // anything. Otherwise a new attachment with only its name set is saved and the full
        // attachment list is emitted. For example, adding "ID" twice makes the second call
        // complete empty.
        return Observable.fromCallable(() -> checkName(name))
                .flatMap(exists -> createAttachment(name, exists))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private Boolean checkName(String name) {
        return store.hasAttachment(name);
    }

    /**
     * The flag comes from checkName, so true means the name is already stored.
     */
    private ObservableSource createAttachment(String fileName, Boolean isDuplicate) {
        if (isDuplicate) return Observable.empty();
        AdditionalDocument doc = new AdditionalDocument();
        doc.name = fileName;
        // Saved before the list is read back, so the emitted list already contains the new
        // attachment.
        store.saveAttachment(doc);
        return Observable.fromCallable(this::loadAttachments);
    }

    /**
     * Asks the server to delete the attachment under the stored scheme id. The callbacks remove
     * the local record by document.id and turn the response into a plain completion with no value.
     */
    public Completable deleteAttachmentAsync(AdditionalDocument document) {
        return api.deleteAttachment(store.getSchemeId(), document.id)
                .z(resp -> store.deleteAttachment(document.id))
                .L(resp -> Completable.complete())
                .y(io.reactivex.schedulers.Schedulers.io())
                .s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Long.parseLong runs when this method is called, so a non-numeric flowId throws
     * NumberFormatException before any subscription. The parsed id goes to markDocumentReady, and
     * the stored document list is read afterwards.
     */
    public Observable<List<DocumentItem>> loadRecipientsFor(String flowId) {
        return markDocumentReady(Long.parseLong(flowId))
                .flatMap(this::loadRecipientsList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The Boolean is ignored; the current stored documents are wrapped as a single emission.
     */
    private ObservableSource loadRecipientsList(Boolean addNew) {
        return Observable.just(loadFiles());
    }

    /**
     * Sends the caller's flow token together with the access token held in the store.
     */
    public Observable<Response<JsonElement>> fetchSignToken(String flowToken) {
        return api.fetchSignToken(flowToken, store.getAccessToken())
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Requests the document for the stored scheme id. finishRead is hooked in through a callback
     * that receives a Disposable rather than the response, so the store update does not depend on
     * what the server returns.
     */
    public Observable<Response<JsonElement>> fetchDocument(String token) {
        return api.fetchDocument(store.getSchemeId(), token)
                .A(this::finishRead)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as fetchDocument, but the Disposable callback calls store.finishSend.
     */
    public Observable<Response<JsonElement>> fetchDocumentFile(String token) {
        return api.fetchDocumentFile(store.getSchemeId(), token)
                .A(this::finishSend)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * store.getOptions() is evaluated when this method is called, not at subscription, so options
     * saved later are not seen by this Observable.
     */
    public Observable<AuthOptionsResult> loadCurrentOptions() {
        return Observable.W(store.getOptions())
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the scheme's attachments. clearAttachments resets the store and refills it from the
     * response, and hasAttachments reduces the response to whether its task attachment list is
     * non-empty.
     */
    public Observable<Boolean> checkAttachmentsExist() {
        return api.getAttachments(store.getSchemeId())
                .X(Response::getData)
                .z(this::clearAttachments)
                .X(SignatureRepository::hasAttachments)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * store.clear wipes the whole store, not just attachments. Recipient attachments are saved
     * only inside the branch for a non-empty attachment list, so a response with no task
     * attachments leaves no attachments stored. Null lists are handled like empty ones.
     */
    private void clearAttachments(AttachmentsResponse attachmentsResponse) {
        store.clear();
        if (attachmentsResponse.attachments != null && !attachmentsResponse.attachments.isEmpty()) {
            store.saveAttachments(attachmentsResponse.attachments);
            if (attachmentsResponse.recipientAttachments != null && !attachmentsResponse.recipientAttachments.isEmpty()) {
                store.saveAttachments(attachmentsResponse.recipientAttachments);
            }
        }
    }

    /**
     * Null and empty lists both give false.
     */
    private static Boolean hasAttachments(AttachmentsResponse attachmentsResponse) {
        return attachmentsResponse.attachments != null && !attachmentsResponse.attachments.isEmpty();
    }

    /**
     * Loads project options from the hub.
     * Note: options are not loaded from server if they are already stored
     *
     * @param project information about project on the hub
     */
    public Observable<Boolean> saveProjectOptions(Project project) {
        // The project is saved before isFlowExist runs, all on an I/O thread. The final emission
        // is the isReady flag of whichever options were used, stored or freshly loaded.
        return Observable.just(project)
                .doOnNext(p -> saveProject(project, p))
                .map(p -> isFlowExist())
                .flatMap(exists -> loadOptions(project, exists))
                .flatMap(SignatureRepository::extractResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Only wasProject is written; setProject is not read.
     */
    private void saveProject(Project wasProject, Project setProject) {
        store.saveProject(wasProject);
    }

    /**
     * True as soon as any options object is stored, whatever else the store holds.
     */
    private Boolean isFlowExist() {
        return store.getOptions() != null;
    }

    /**
     * Stored options are re-emitted without a request. Otherwise project options and eRSD options
     * are requested, and the combining lambda puts the project options into the eRSD result. That
     * combined result is handed to store::saveOptions, so the next call takes the stored branch.
     */
    private Observable<AuthOptionsResult> loadOptions(Project project, Boolean exists) {
        if (exists) {
            return Observable.W(store.getOptions());
        } else {
            return api.getProjectOptions(project.system_id)
                    .G0(api.getErsdOptions(String.valueOf(project.system_id)).flatMapObservable(ersd -> {
                                // When no eRSD is required, an empty AuthOptionsResult stands in,
                                // so the combiner always has an object to set options on.
                                if (!ersd.getData().isErsdNeeded()) {
                                    return Observable.W(new AuthOptionsResult());
                                }
                                // The info address is built from a string resource filled with the
                                // project's system_id. The response is wrapped into a new
                                // AuthOptionsResult.
                                return api.getErsdInfo(DrataVoApplication.getAppContext().getString(R.string.link_project_ersd_info_filler, String.valueOf(project.system_id))).Q()
                                        .X(AuthOptionsResult::new);
                            }
                    ), (response, ersd) -> {
                        ersd.setOptions(response.getData());
                        return ersd;
                    })
                    .z(store::saveOptions);
        }
    }

    /**
     * Reduces the options to the readiness flag that saveProjectOptions emits.
     */
    private static ObservableSource extractResult(AuthOptionsResult i) {
        return Observable.W(i.isReady());
    }

    // Each attachment that is not attached yet is followed by the attachments linked to it
    private static List<AdditionalDocument> groupAttachments(List<AdditionalDocument> attachments) {
        List<AdditionalDocument> result = new ArrayList<>();
        for (AdditionalDocument attachment : attachments) {
            if (!attachment.isNotAttached()) {
                continue;
            }

            result.add(attachment);

            // For example, A (not attached, id 1), B (attached, taskAttachmentId 1) and C (not
            // attached, id 2) give [A, B, C]. An attached item whose taskAttachmentId matches no
            // not-attached id is left out.
            for (AdditionalDocument attachmentProcessed : attachments) {
                if (attachmentProcessed.taskAttachmentId == attachment.id) {
                    result.add(attachmentProcessed);
                }
            }

        }
        return result;
    }

    /**
     * The stored flow is read only for its timestamp, which is passed to S2SDownloadWorker with
     * the attachment id and file name. The Completable finishes as soon as enqueueAttachment
     * returns and does not report how the download ends.
     */
    public Completable downloadAttachmentAsync(AdditionalDocument attachment) {

        return Observable.fromCallable(this::loadSession)
                .flatMapCompletable(flow -> {
                    S2SDownloadWorker.enqueueAttachment(flow.timestamp, attachment.id, attachment.fileName);
                    return Completable.complete();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * remoteRecipientId is the recipient's local id. It keeps the recipient from being compared
     * with its own stored entry and selects which stored row is overwritten. A validation error
     * ends the stream before anything is written, and on success the stored version is emitted.
     */
    public Observable<Participant> resolveRecipientFor(Participant recipient, long remoteRecipientId) {
        return Observable.just(recipient)
                .flatMap(p -> resolveRecipient(remoteRecipientId, p))
                .flatMap(p -> resolveRecipientLater(remoteRecipientId, p))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The recipient list returned by saveRecipientAndLoad is discarded by the Completable; callers
     * see only completion or an error.
     */
    public Completable saveRecipientAsync(Participant recipient) {
        return Completable.fromCallable(() -> saveRecipientAndLoad(recipient))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List<Participant> saveRecipientAndLoad(Participant recipient) {
        store.saveRecipient(recipient);
        return store.getRecipients();
    }

    public Completable deleteRecipientAsync(Participant recipient) {
        return Completable.fromCallable(() -> deleteRecipient(recipient))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns TRUE only because the Completable.fromCallable caller needs a value.
     */
    private Object deleteRecipient(Participant recipient) {
        store.deleteRecipient(recipient);
        return Boolean.TRUE;
    }

    public Observable<List<Participant>> loadRecipientsAll() {
        return Observable.fromCallable(this::loadAllRecipients)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * RecipientsData::new receives the stored document list and the stored recipient list.
     * loadRecipientsAll already carries its own I/O and main-thread scheduling.
     */
    public Observable<RecipientsData> loadSessionWithRecipients() {
        return Observable.E0(Observable.fromCallable(this::loadAttachmentsList), loadRecipientsAll(), RecipientsData::new)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List<Participant> loadAllRecipients() {
        return store.getRecipients();
    }

    private List<DocumentItem> loadAttachmentsList() {
        return store.getDocuments();
    }

    /**
     * Validation with -1 compares the new recipient against every stored recipient, as long as no
     * stored localId equals -1. After names are filled in, the recipient is inserted and read back
     * by the id the insert returned.
     */
    public Observable<Participant> resolveRecipientDetails(Participant recipient) {
        return Observable.just(recipient)
                .flatMap(validateRecipients(-1L))
                .flatMap(this::prepareRecipient)
                .flatMap(this::insertRecipient)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private ObservableSource insertRecipient(Participant recipient) {
        return Observable.fromCallable(() -> storeRecipient(recipient));
    }

    /**
     * Reads the recipient back by its new id so the emitted object reflects what the store holds.
     */
    private Participant storeRecipient(Participant recipient) {
        long id = store.insertRecipient(recipient);
        return store.getRecipient(id);
    }

    /**
     * Checks an edited recipient against the stored ones, skipping the entry with recipientId,
     * then fills in missing names.
     */
    private ObservableSource resolveRecipient(long recipientId, Participant recipient) {
        return Observable.just(recipient)
                .flatMap(validateRecipients(recipientId))
                .flatMap(recipientFilter());
    }

    /**
     * The returned function loads stored recipients on an I/O thread. It first checks the
     * recipient against the signed-in user, then against the other recipients' emails. The first
     * failing check ends the stream with its exception.
     */
    private io.reactivex.functions.Function<Participant, ObservableSource<Participant>> validateRecipients(long recipientId) {
        return recipient -> Observable.fromCallable(this::loadRecipientList)
                .flatMap(list -> checkOwnership(recipient, list))
                .flatMap(list -> filterRecipients(recipient, recipientId, list));
    }

    private List<Participant> loadRecipientList() {
        return store.getRecipients();
    }

    /**
     * With no stored recipients there is nothing to clash with, so the recipient passes unchanged.
     */
    private static ObservableSource filterRecipients(Participant recipient, long recipientId, List<Participant> list) {
        if (list == null || list.isEmpty()) {
            return Observable.just(recipient);
        }

        return Observable.just(list)
                .flatMap(l -> collectEmails(recipientId, l))
                .flatMap(l -> checkContacts(recipient, l));
    }

    /**
     * A host contributes both its email and hostForEmail. For example, stored [{localId 1, a@x},
     * {localId 2, host, b@x for c@x}] with recipientId 1 gives [b@x, c@x].
     */
    private static ObservableSource collectEmails(long recipientId, List<Participant> list) {
        List<String> emailsList = new ArrayList<>();
        for (Participant current : list) {

            // the recipient being edited is not compared with itself
            if (current.localId == recipientId) {
                continue;
            }

            if (current.isHost) {
                emailsList.add(current.email);
                emailsList.add(current.hostForEmail);
            } else {
                emailsList.add(current.email);
            }
        }
        return Observable.just(emailsList);
    }

    /**
     * For a host, its own email is checked first and raises S2sSelectedEmailException(true); the
     * email it hosts for is checked next and raises false. A non-host is checked only by email and
     * raises false. Comparison is exact String equality through List.contains.
     */
    private static ObservableSource checkContacts(Participant recipient, List<String> emails) {
        if (recipient.isHost) {
            if (emails.contains(recipient.email)) {
                return Observable.error(new S2sSelectedEmailException(true));
            } else if (emails.contains(recipient.hostForEmail)) {
                return Observable.error(new S2sSelectedEmailException(false));
            }
        } else if (emails.contains(recipient.email)) {
            return Observable.error(new S2sSelectedEmailException(false));
        }
        return Observable.just(recipient);
    }

    /**
     * The user comes from store.getUserInfo, which must be non-null. For a host, hostForEmail and
     * email must be non-null because equals is called on them. A host acting for the user gives
     * S2sSelfEmailException(false), and a host using the user's email gives (true). A host hosting
     * its own address gives S2sSelectedEmailException(true), and a non-host with the user's email
     * gives S2sSelfEmailException(false). Matching is case-sensitive.
     */
    private ObservableSource checkOwnership(Participant current, List<Participant> list) {
        UserInfo user = store.getUserInfo();
        if (current.isHost) {
            if (current.hostForEmail.equals(user.email)) {
                return Observable.error(new S2sSelfEmailException(false));
            }
            if (current.email.equals(user.email)) {
                return Observable.error(new S2sSelfEmailException(true));
            }
            if (current.email.equals(current.hostForEmail)) {
                return Observable.error(new S2sSelectedEmailException(true));
            }
        } else {
            if (current.email.equals(user.email)) {
                return Observable.error(new S2sSelfEmailException(false));
            }
        }
        return Observable.just(list);
    }

    /**
     * Exposes prepareRecipient as a function so it can be passed to flatMap over each recipient.
     */
    private io.reactivex.functions.Function<Participant, Observable<Participant>> recipientFilter() {
        return this::prepareRecipient;
    }

    private ObservableSource resolveRecipientLater(long recipientId, Participant recipient) {
        return Observable.fromCallable(() -> applyRecipient(recipient, recipientId));
    }

    /**
     * Overwrites the stored recipient at localId, then reads it back so the emission is the stored
     * state.
     */
    private Participant applyRecipient(Participant recipient, long localId) {
        store.updateRecipient(recipient, localId);
        return store.getRecipient(localId);
    }

    /**
     * The lookup by email runs only when name is null or empty, as TextUtils.isEmpty decides.
     * withName then copies the returned name into the same recipient object.
     */
    private ObservableSource ensureName(Participant recipient) {
        if (TextUtils.isEmpty(recipient.name)) {
            return Observable.E0(
                    Observable.just(recipient),
                    api.lookupUser(recipient.email),
                    SignatureRepository::withName);
        } else {
            return Observable.just(recipient);
        }
    }

    private static Participant withName(Participant recipient, NameResponse response) {
        recipient.name = response.getName();
        return recipient;
    }

    /**
     * Fills hostName rather than an email. Only a host that has a hostForEmail and no hostName
     * triggers a lookup of the hosted-for address, and its name is copied by withEmail.
     */
    private ObservableSource ensureEmail(Participant recipient) {
        if (recipient.isHost && recipient.hasHostForEmail() &&
                TextUtils.isEmpty(recipient.hostName)) {
            return Observable.E0(
                    Observable.just(recipient),
                    api.lookupUser(recipient.hostForEmail),
                    SignatureRepository::withEmail);
        } else {
            return Observable.just(recipient);
        }
    }

    private static Participant withEmail(Participant recipient, NameResponse response) {
        recipient.hostName = response.getName();
        return recipient;
    }

    /**
     * A protected or errored cloud document ends the stream with ChooseAnotherDocumentException;
     * any other status passes the response on.
     */
    private static ObservableSource checkDocumentState(ProjectsResponse projectsResponse) {
        CloudFile.CloudFileStatus state = projectsResponse.document.status;
        if (state == CloudFile.CloudFileStatus.STATE_PROTECTED || state == CloudFile.CloudFileStatus.STATE_ERROR) {
            return Observable.error(new ChooseAnotherDocumentException());
        } else return Observable.just(projectsResponse);
    }

    /**
     * Adds the project's document with its id set to 0 and its localId set to oldId.
     */
    public Observable<Boolean> markDocumentReady(long oldId) {
        return addDocumentById(oldId, 0L);
    }

    /**
     * Fetches the project by oldId and rejects unusable documents through checkDocumentState.
     * addDocument then stores the document with localId = oldId and id = the localId argument.
     */
    public Observable<Boolean> addDocumentById(long oldId, long localId) {
        return api.getProject(oldId)
                .H(SignatureRepository::checkDocumentState)
                .X(project -> addDocument(oldId, localId, project))
                .q0(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The duplicate check compares file names only, so two projects with the same fileName count
     * as one document, and stored file names must be non-null. revision equals the current count,
     * which puts the new item last; with two stored documents it gets revision 2.
     */
    private Boolean addDocument(long oldId, long id, ProjectsResponse projectsResponse) throws DocumentAlreadyAddedException {
        List<DocumentItem> documents = store.getDocuments();
        for (DocumentItem addedDocument : documents) {
            if (addedDocument.fileName.equals(projectsResponse.document.fileName))
                throw new DocumentAlreadyAddedException();
        }
        DocumentItem newItem = DocumentItem.fromResponse(projectsResponse.document);
        newItem.revision = documents.size();
        newItem.localId = oldId;
        newItem.id = id;
        store.addDocument(newItem);
        return true;
    }



    // ================== Send requests

    private Observable<Participant> prepareRecipient(Participant recipient) {
        // ensureName finishes before ensureEmail starts, so both lookups can apply to the same
        // recipient object.
        return Observable.just(recipient)
                .flatMap(this::ensureName)
                .flatMap(this::ensureEmail);
    }

    /**
     * id is the recipient id to fetch. prepareUpload clears the store and passes the response on,
     * and loadDocumentFlow refills the store from that recipient's flow and ends with the rebuilt
     * FlowDetails.
     */
    public Observable<FlowDetails> loadRecipientAndUpload(long id) {
        return api.getRecipient(id)
                .H(this::prepareUpload)
                .H(recipientResponse -> loadDocumentFlow(id, recipientResponse))
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The clear runs on an I/O thread and hands the same response on, so the steps after it start
     * from an empty store.
     */
    private ObservableSource prepareUpload(RecipientResponse response) {
        return Observable
                .fromCallable(() -> clearAndReturn(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private RecipientResponse clearAndReturn(RecipientResponse response) {
        store.clear();
        return response;
    }

    /**
     * The flow id comes from recipientResponse.data.recipient.flowId. Its response feeds these
     * steps: recipients are prepared and saved, history and task attachments are stored, documents
     * are added, and flow details with permissions are saved. The result is then rebuilt by
     * buildSessionAsync.
     */
    private ObservableSource loadDocumentFlow(long id, RecipientResponse recipientResponse) {
        return api.getFlow(String.valueOf(recipientResponse.data.recipient.flowId))
                .H(recipientPipeline())
                .z(this::saveHistory)
                .z(this::syncTaskAttachments)
                .H(flowResponse -> attachDocuments(flowResponse))
                .H(recipientStep(id))
                .H(this::loadSignatureState);
    }

    /**
     * The flag is ignored; the session is rebuilt from whatever the earlier steps stored.
     */
    private ObservableSource loadSignatureState(Boolean aBoolean) {
        return buildSessionAsync();
    }

    /**
     * The recipient id passed to loadRecipientAndUpload ends up as the flowId argument of
     * FlowDetails.fromResponse in savePermissions.
     */
    private io.reactivex.functions.Function<FlowResponse, ObservableSource<Boolean>> recipientStep(long id) {
        return flow -> checkPermissions(id, flow);
    }

    private io.reactivex.functions.Function<FlowResponse, ObservableSource<FlowResponse>> recipientPipeline() {
        return this::prepareRecipients;
    }

    /**
     * Each recipient from the flow gets its names filled in by prepareRecipient. The collected
     * list is saved in one call to saveRecipients, and the flow response is passed on unchanged.
     * flatMap does not keep source order when inner lookups finish at different times, so the
     * stored order can differ from the response.
     */
    private ObservableSource prepareRecipients(FlowResponse flowResponse) {
        return Observable.fromIterable(flowResponse.data.recipients)
                .flatMap(recipientFilter())
                .x0()
                .Q()
                .z(this::saveRecipients)
                .X(recipients -> withRecipients(flowResponse, recipients));
    }

    /**
     * Each task's attachments are tagged with the task's recipientId and saved. Recipient uploads
     * are then matched to stored attachments where taskAttachmentId equals the stored id, and
     * fileName and attachmentUrl are copied over. A task with no attachments is skipped entirely,
     * including its recipient attachments.
     */
    private void syncTaskAttachments(FlowResponse flowResponse) {
        for (SignatureRequest signatureRequest : flowResponse.data.tasksAssigned) {
            if (signatureRequest.attachments == null || signatureRequest.attachments.isEmpty())
                continue;

            for (AdditionalDocument attachment : signatureRequest.attachments) {
                attachment.recipientId = signatureRequest.recipientId;
                store.saveAttachment(attachment);
            }

            if (signatureRequest.recipientAttachments == null || signatureRequest.recipientAttachments.isEmpty())
                continue;

            // Snapshot taken after this task's attachments were saved, so the recipient uploads
            // can be matched against them.
            List<AdditionalDocument> tasks = new ArrayList<>(store.getAttachments());
            for (AdditionalDocument attach :
                    signatureRequest.recipientAttachments) {
                for (AdditionalDocument recipientAttach :
                        tasks) {
                    if (attach.taskAttachmentId == recipientAttach.id) {
                        recipientAttach.fileName = attach.fileName;
                        recipientAttach.attachmentUrl = attach.attachmentUrl;
                        store.updateAttachment(recipientAttach);
                    }
                }
            }
        }
    }

    private void saveHistory(FlowResponse flowResponse) {
        store.saveHistory(flowResponse.data.history);
    }

    /**
     * Every document tracking entry is added through addDocumentFor. Once all have been added,
     * withDocuments drops the Boolean results and hands on the flow response.
     */
    private ObservableSource attachDocuments(FlowResponse flowResponse) {
        return Observable.E0(
                Observable.just(flowResponse),
                Observable.fromIterable(flowResponse.data.documents)
                        .flatMap(this::addDocumentFor)
                        .x0()
                        .Q(),
                SignatureRepository::withDocuments
        );
    }

    private static FlowResponse withDocuments(FlowResponse flowResponse, List<Boolean> b) {
        return flowResponse;
    }

    /**
     * tracking.documentId is the project to fetch, and tracking.id becomes the stored item's id.
     */
    private ObservableSource addDocumentFor(DocumentTracking tracking) {
        return addDocumentById(tracking.documentId, tracking.id);
    }

    private static FlowResponse withRecipients(FlowResponse fl, List<Participant> recipients) {
        return fl;
    }

    private void saveRecipients(List<Participant> recipients) {
        store.saveRecipients(recipients);
    }


    // Send to sign

    private ObservableSource checkPermissions(long id, FlowResponse flResp) {
        // Two named permissions are requested and combined with Observable.zip, which waits for
        // both responses before savePermissions runs.
        return Observable.zip(
                api.checkPermission("L2F3_HIPAA").toObservable(),
                api.checkPermission("L2F3_DOCUMENT_ID_ADD").toObservable(),
                (hipaa, document) -> savePermissions(flResp, id, hipaa, document));
    }

    /**
     * Stores the flow details built from the response, both permission flags and the id, replacing
     * any stored flow.
     */
    private Boolean savePermissions(FlowResponse resp, long flowId, PermissionResponse hipaa, PermissionResponse document) {
        store.saveFlow(FlowDetails.fromResponse(resp, hipaa.isAllowed(), document.isAllowed(), flowId));
        return Boolean.TRUE;
    }

    /**
     * Reads the stored session on an I/O thread and attaches the current recipients, attachments
     * and settings to it before it reaches the main thread.
     */
    public Observable<SignatureSession> loadSignState() {
        return Observable.fromCallable(this::loadSignData)
                .map(this::fillSignData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private SignatureSession fillSignData(SignatureSession session) {
        session.participants = store.getRecipients();
        session.attachments = store.getAttachments();
        session.settings = store.getSettings();
        return session;
    }

    private SignatureSession loadSignData() {
        return store.getSession();
    }


    /**
     * Requests signer data for the stored scheme id.
     */
    public Observable<Response<JsonElement>> fetchSignerToken() {
        return api.fetchSigner(store.getSchemeId())
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Requests signer data for the stored scheme id, with the same request as fetchSignerToken.
     */
    public Observable<Response<JsonElement>> fetchSignerLink() {
        return api.fetchSigner(store.getSchemeId())
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Completable sendSignRequestForm(AuthFragment.AuthType type) {
        // store.getOptions() is read when this method is called. The options must already be
        // stored, since ersdText is read from them directly and a null value throws here before
        // any request. A null signatureImage is sent as null rather than as a bare prefix.
        AuthOptionsResult options = store.getOptions();
        // the image is sent as a PNG data URI
        return api.submitSignRequest(store.getSchemeId(),
                store.getAccessToken(), type.authMethod, type.firstName, type.lastName, type.phone, type.email, options.ersdText, options.ersdUrl, type.signatureImage == null ? null : "data:image/png;base64," + type.signatureImage)
                .A(this::markSent)
                .L(resp -> Completable.complete())
                .y(io.reactivex.schedulers.Schedulers.io())
                .s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Marks the store as sent through a callback that receives the Disposable rather than the
     * server response.
     */
    private void markSent(io.reactivex.disposables.Disposable d) {
        store.markSent();
    }

    /**
     * Sends the caller's flow token with the stored access token.
     */
    public Observable<Response<JsonElement>> fetchSignStatus(String flowToken) {
        return api.fetchSignStatus(flowToken, store.getAccessToken())
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The false argument is passed to AddressBookModel.loadRecipients as is.
     */
    public Observable<List<AddressBookRecipient>> loadAddressBook() {
        return contacts.loadRecipients(false)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // SignAndSend

    public Completable setMessageAsync(String msg) {
        // Completable.fromObservable ignores the emitted TRUE and reports only completion or an
        // error.
        return Completable.fromObservable(Observable.fromCallable(() -> setMessage(msg)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The title stored here is read later by saveSignatureSettings when building FlowBody and
     * SchemeFlowBody.
     */
    private Boolean setMessage(String msg) {
        SignatureSession session = store.getSession();
        session.title = msg;
        store.updateSession(session);
        return Boolean.TRUE;
    }

    /**
     * Loads the stored flow and copies option values into it. Each stored recipient's task update
     * is sent, then the document flow with the stored recipients and documents is sent under
     * flow.id. A failure in any request ends the Completable with that error.
     */
    public Completable signAndSend(FlowOptions options) {
        return Observable.fromCallable(this::loadSession)
                .map(fl -> applyProjectInfo(options, fl))
                .flatMap(this::sendRequests)
                .flatMapCompletable(fl -> sendForSigning(options, fl))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The loaded file list is passed on, but uploadSigning reads recipients and documents from the
     * store again.
     */
    private CompletableSource sendForSigning(FlowOptions options, FlowDetails fl) {
        return Completable.fromObservable(
                Observable.fromCallable(this::loadFiles)
                        .flatMap(files -> uploadSigning(options, fl, files))
        );
    }

    private ObservableSource uploadSigning(FlowOptions options, FlowDetails flow, List<DocumentItem> files) {
        return api.sendDocumentFlow(DocumentFlowBody.create(options, store.getRecipients(), store.getDocuments()), flow.id);
    }

    /**
     * options.hint becomes expirationDate and options.label becomes password. The flow object
     * returned by the store is changed in place.
     */
    private static FlowDetails applyProjectInfo(FlowOptions options, FlowDetails flow) {
        flow.expirationDate = options.hint;
        flow.password = options.label;
        return flow;
    }

    private FlowDetails loadSession() {
        return store.getFlow();
    }

    /**
     * One task update is sent per stored recipient. keepSession discards the per-recipient results
     * and returns the flow so the next step can use flow.id.
     */
    private ObservableSource sendRequests(FlowDetails flow) {
        return Observable.E0(
                Observable.S(store.getRecipients())
                        .H(p -> sendSignRequest(flow, p))
                        .x0()
                        .Q(),
                Observable.just(flow),
                SignatureRepository::keepSession);
    }

    private static FlowDetails keepSession(List<Boolean> r, FlowDetails flow) {
        return flow;
    }

    /**
     * Apart from the flow, the body uses only whether this recipient has a non-empty authPhone.
     * The update is sent under fl.schemeId.
     */
    private ObservableSource sendSignRequest(FlowDetails fl, Participant recipient) {
        return api.updateRecipientTasks(
                RolesTasksBody.create(fl, !TextUtils.isEmpty(recipient.authPhone)), fl.schemeId);
    }

    /**
     * Clears the store, then builds a new session whose isDraft comes from the HIPAA permission
     * and whose isSigned comes from the document-ID permission. The session is saved, the address
     * book is synced, and the project document for schemeId is added through markDocumentReady.
     */
    public Completable sendPermissionRequest(long schemeId) {
        return Observable.fromCallable(this::checkPermissionsHelper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::loadHipaaPermission)
                .flatMap(this::saveDocumentPermission)
                .H(this::loadDefaults)
                .L(resp -> returnLinkResult(schemeId, resp))
                .y(io.reactivex.schedulers.Schedulers.io())
                .s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The permission response is ignored; it only orders the address book sync after the session
     * has been saved.
     */
    private ObservableSource loadDefaults(PermissionResponse permissionResponse) {
        return contacts.syncRecipients();
    }

    /**
     * Converts adding the document into a Completable, so the synced recipient list is not used.
     */
    private CompletableSource returnLinkResult(long schemeId, List<AddressBookRecipient> boolResponse) {
        return Completable.fromObservable(markDocumentReady(schemeId));
    }

    private ObservableSource saveDocumentPermission(SignatureSession session) {
        return api.checkPermission("L2F3_DOCUMENT_ID_ADD").toObservable()
                .map(permissionResponse -> savePermission(session, permissionResponse));
    }

    /**
     * isSigned is set from the document-ID permission, and the session is saved here rather than
     * in toPermissionState.
     */
    private PermissionResponse savePermission(SignatureSession session, PermissionResponse permissionResponse) {
        session.isSigned = permissionResponse.isAllowed();
        store.saveSession(session);
        return permissionResponse;
    }

    private ObservableSource loadHipaaPermission(Boolean a) {
        return api.checkPermission("L2F3_HIPAA").toObservable()
                .map(SignatureRepository::toPermissionState);
    }

    /**
     * The store is cleared before the new session is built, so no state from an earlier flow is
     * mixed in.
     */
    private Boolean checkPermissionsHelper() {
        store.clear();
        return Boolean.TRUE;
    }

    /**
     * A fresh session is built here, and only isDraft is set from the HIPAA permission.
     */
    private static SignatureSession toPermissionState(PermissionResponse hipaa) {
        SignatureSession session = new SignatureSession();
        session.isDraft = hipaa.isAllowed();
        return session;
    }

    /**
     * The stored scheme id is sent as text. clearHistory is hooked in through a callback that
     * receives a Disposable rather than the redirect response.
     */
    public Observable<RedirectResponse> fetchSignRequestInfo(String data) {
        return api.getRedirect(data, String.valueOf(store.getSchemeId())).Q()
                .A(this::clearHistory)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void clearHistory(io.reactivex.disposables.Disposable d) {
        store.clearHistory();
    }

    // SignatureSettings
    public Completable saveSignatureSettings(SigningSettings settings) {
        // For every stored recipient a scheme is created and sent. saveDefaults is passed as an
        // action and keeps the settings as defaults only when settings.defaultSettings is true.
        return Completable.p(Observable.fromCallable(this::loadAllRecipients)
                .H(Observable::S)
                .H(p -> sendPermissionBody(settings, p))
                .x0()
                .Q())
                .h(() -> saveDefaults(settings))
                .y(io.reactivex.schedulers.Schedulers.io())
                .s(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void saveDefaults(SigningSettings settings) {
        if (settings.defaultSettings) {
            store.saveDefaultSettings(settings);
        }
    }

    /**
     * A scheme is created per participant from the session title, the settings, the stored
     * attachments and documents, and whether this participant has a non-empty authPhone. Pair::new
     * joins the participant with the server's reply for applyRoleAndSend.
     */
    private ObservableSource sendPermissionBody(SigningSettings settings, Participant participant) {
        return Observable
                .E0(
                        Observable.just(participant),
                        api
                                .createScheme(FlowBody.create(store.getSession().title, settings, store.getAttachments(), store.getDocuments(),
                                        !TextUtils.isEmpty(participant.authPhone))),
                        Pair::new)
                .H(pair -> applyRoleAndSend(settings, pair));
    }

    /**
     * The participant gets the first role of the created scheme, so an empty roles list makes
     * get(0) throw IndexOutOfBoundsException. The role is set on the in-memory object only; the
     * store is not updated here.
     */
    private ObservableSource applyRoleAndSend(SigningSettings settings, Pair<Participant, SchemeResponse> pair) {
        Participant participant = pair.first;
        participant.roleId = pair.second.data.roles.get(0).id;
        return api.sendScheme(
                SchemeFlowBody.create(store.getSession().title, settings, participant, pair.second.data.id));
    }


    private void finishRead(io.reactivex.disposables.Disposable disposable) {
        store.finishRead();
    }

    private void finishSend(io.reactivex.disposables.Disposable disposable) {
        store.finishSend();
    }

    // Download/Upload

    public Observable<AdditionalDocument> uploadAttachmentWithProgress(AdditionalDocument task, PairListener<AdditionalDocument> observer) {
        // The observer gets copy percentages while the file is copied from task.uri, then 90 after
        // the upload response and 100 after the result is stored. The two doOnNext reports follow
        // observeOn(mainThread), so they reach the listener on the Android main thread.
        return Observable.fromCallable(() -> downloadToFile(observer, task))
                .flatMap(file -> uploadAttachment(task, file))
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(executor))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(resp -> reportDone(observer, task, resp))
                .flatMap(resp -> applyResponse(task, resp))
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(executor))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(done -> reportComplete(observer, task, done));
    }

    private ObservableSource applyResponse(AdditionalDocument task, Response<AdditionalDocument> documentResponse) {
        return Observable.fromCallable(() -> applyAttachmentData(documentResponse, task))
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(executor));
    }

    /**
     * The server's attachment is saved and keeps the local id that saveAttachment returns. It is
     * then copied into the caller's object, so the reference held by the caller reflects the
     * server data.
     */
    private AdditionalDocument applyAttachmentData(Response<AdditionalDocument> documentResponse, AdditionalDocument attachemnt) {
        AdditionalDocument doc = documentResponse.getData();
        doc.localId = store.saveAttachment(doc);
        attachemnt.copyFrom(doc);
        return attachemnt;
    }

    /**
     * 100 marks the end of the pipeline, once the server result has been stored locally.
     */
    private static void reportComplete(PairListener<AdditionalDocument> listener, AdditionalDocument done, AdditionalDocument resp) {
        listener.onResult(new Pair<>(done, 100));
    }

    /**
     * 90 is reported as soon as the upload response arrives, before it is stored.
     */
    private static void reportDone(PairListener<AdditionalDocument> listener, AdditionalDocument task, Response<?> done) {
        listener.onResult(new Pair<>(task, 90));
    }

    /**
     * Uploads under the stored scheme id, addressed by the task's taskAttachmentId and order.
     */
    private ObservableSource uploadAttachment(AdditionalDocument task, File file) {
        return api.uploadAttachment(store.getSchemeId(), task.taskAttachmentId, task.order, file);
    }

    /**
     * The progress subscription is made before the copy starts because a PublishSubject delivers
     * only values emitted after subscription. FileUtils.copyUriToFile pushes progress into the
     * subject while it copies, and the subscription is disposed once the copy returns.
     */
    private File downloadToFile(PairListener<AdditionalDocument> listener, AdditionalDocument task) throws IOException {
        io.reactivex.subjects.PublishSubject<Integer> emitter = io.reactivex.subjects.PublishSubject.create();
        io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
        disposable.b(
                emitter
                        .q0(io.reactivex.schedulers.Schedulers.from(executor))
                        .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .l0(r -> reportProgress(listener, task, r))
        );
        File file = FileUtils.copyUriToFile(task.uri, task.fileName,
                DrataVoApplication.getAppContext(), emitter);
        disposable.dispose();
        return file;
    }

    private static void reportProgress(PairListener<AdditionalDocument> listener, AdditionalDocument task, Integer integer) {
        listener.onResult(new Pair<>(task, integer));
    }

    /**
     * Uploads the file at path under fileName and oldId and takes the id from the reply. The
     * project with that id is added through markDocumentReady, and the stored document list is
     * emitted. Long::parseLong throws NumberFormatException for a non-numeric id.
     */
    public Observable<List<DocumentItem>> uploadDocument(String path, String fileName, long oldId) {
        return Observable.fromCallable(() -> toFile(path))
                .o(100, TimeUnit.MILLISECONDS)
                .O(file -> uploadFile(oldId, fileName, file))
                .X(SignatureRepository::extractId)
                .X(Long::parseLong)
                .H(this::markDocumentReady)
                .X(this::loadFilesFor)
                .q0(io.reactivex.schedulers.Schedulers.io())
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The Boolean is ignored; the list reflects the document just added.
     */
    private List<DocumentItem> loadFilesFor(Boolean a) {
        return store.getDocuments();
    }

    private static String extractId(UploadResponse resp) {
        return resp.id;
    }

    private SingleSource<UploadResponse> uploadFile(long oldId, String fileName, File file) {
        return api.uploadFile(file, oldId, fileName);
    }

    private static File toFile(String path) {
        return new File(path);
    }

    // State pushes

    public Completable exportCertificate() {
        // The certificate download is keyed by the stored flow's timestamp. The Completable
        // finishes once enqueueCertificate returns.
        return Observable.fromCallable(this::loadSessionData)
                .flatMapCompletable(SignatureRepository::downloadCertificate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static CompletableSource downloadCertificate(FlowDetails d) {
        // The file name is fixed, so every export asks for the same name.
        S2SDownloadWorker.enqueueCertificate(d.timestamp, "s2s_certificate.zip");
        return Completable.complete();
    }

    private FlowDetails loadSessionData() {
        return store.getFlow();
    }

    /**
     * Clears all stored flow state on an I/O thread. The shared repository instance itself stays
     * in place.
     */
    public Completable clearPendingAsync() {
        return Completable.fromCallable(this::clearPending)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns TRUE only because Completable.fromCallable needs a value.
     */
    private Object clearPending() {
        store.clear();
        return Boolean.TRUE;
    }
}
