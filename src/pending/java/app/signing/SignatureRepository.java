package app.signing;

import android.text.TextUtils;
import android.util.Pair;

import com.DrataVoApplication;
import com.google.gson.j_2;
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

import fo.b_2;
import fo.d_2;
import fo.l_2;
import fo.o_2;
import fo.w_2;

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

import contacts.AddressBookModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds the signing flow's local state in SigningStore and combines it with API calls. Most public
 * methods return reactive types that run their work on dp.a_2.c() and deliver results on
 * ho.a_2.a().
 */
public class SignatureRepository {

    /**
     * Created lazily and not synchronized. Callers are expected to reach it from a single thread.
     */
    private static SignatureRepository instance;

    /**
     * Used only by the attachment upload chain. The pool has ten threads, so at most ten copy and
     * upload steps run at the same time.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    private ApiRepository api = DrataVoApplication.appComponent.apiRepository();
    private SigningStore store = new SigningStore();
    private AddressBookModel contacts = DrataVoApplication.appComponent.addressBookModel();

    public static SignatureRepository getInstance() {
        // Check-then-create with no lock. Two threads calling this at once can each build their
        // own instance, and each would get a separate store.
        if (instance == null) instance = new SignatureRepository();
        return instance;
    }

    public static void resetInstance() {
        // The next getInstance() call builds a new repository with a new SigningStore, so state
        // kept only in the old store is no longer reachable through this class.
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

    public l_2<FlowDetails> buildSessionAsync() {
        return l_2.R(this::buildSession)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    /**
     * Attaches to each participant the attachments whose recipientId equals that participant's id.
     * Any participant with no matching attachments gets an empty list, never null. The participant
     * objects returned by the store are modified in place.
     */
    private FlowDetails buildSession() {
        List<Participant> participants = store.getRecipients();
        List<AdditionalDocument> attachments = store.getAttachments();

        for (Participant participant : participants) {
            List<AdditionalDocument> filteredAttachments = new ArrayList<>();
            for (AdditionalDocument attachment : attachments) {
                // The ids are compared with ==. This compares values only if both fields are
                // primitives.
                if (attachment.recipientId == participant.id) {
                    filteredAttachments.add(attachment);
                }
            }
            participant.documents = filteredAttachments;
        }
        // The flow returned by the store is modified in place and then returned. It must not be
        // null at this point.
        FlowDetails flow = store.getFlow();
        flow.participants = participants;
        flow.documents = store.getDocuments();
        flow.history = store.getHistory();
        return flow;
    }

    public b_2 saveAttachments(List<DocumentItem> orderedFiles) {
        return b_2.o(() -> {
            // A file's position in the list becomes its revision, so the order the caller passes
            // is what gets stored. For example, three files get revisions 0, 1 and 2.
            for (int i = 0; i < orderedFiles.size(); i++) {
                orderedFiles.get(i).revision = i;
            }
            store.updateDocuments(orderedFiles);
            return true;
        }).y(dp.a_2.c()).s(ho.a_2.a());
    }

    /**
     * Call this method to delete file from flow
     *
     * @param document file to delete
     */
    public l_2<List<DocumentItem>> deleteFileAsync(DocumentItem document) {
        return l_2.R(() -> deleteDocument(document))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private List<DocumentItem> deleteDocument(DocumentItem document) {
        store.deleteDocument(document);
        return store.getDocuments();
    }

    public l_2<List<AdditionalDocument>> loadTaskAttachments(AdditionalDocument document) {
        return l_2.R(() -> loadAttachmentsFor(document))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private List<AdditionalDocument> loadAttachmentsFor(AdditionalDocument document) {
        // Despite the method's name, this removes the given attachment and returns the attachments
        // that remain.
        store.removeAttachment(document);
        return store.getAttachments();
    }

    /**
     * Get list of additional attachments. They are used in tasks
     *
     * @return List of attachemnts
     */
    public l_2<List<AdditionalDocument>> getAttachedDocumentsAsync() {
        return l_2.R(this::loadAttachments)
                .X(SignatureRepository::groupAttachments)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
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
    public l_2<List<AdditionalDocument>> addAttachmentAsync(String name) {
        // An attachment with the same name is never added twice. If the name already exists, the
        // chain completes empty and emits no list.
        return l_2.R(() -> checkName(name))
                .H(exists -> createAttachment(name, exists))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private Boolean checkName(String name) {
        return store.hasAttachment(name);
    }

    private o_2 createAttachment(String fileName, Boolean isDuplicate) {
        // A duplicate name yields an empty observable, not an error, so subscribers receive no
        // onNext.
        if (isDuplicate) return l_2.C();
        AdditionalDocument doc = new AdditionalDocument();
        doc.name = fileName;
        store.saveAttachment(doc);
        return l_2.R(this::loadAttachments);
    }

    public b_2 deleteAttachmentAsync(AdditionalDocument document) {
        // The local copy is deleted only after the server call succeeds. If the call fails, the
        // store keeps the attachment.
        return api.deleteAttachment(store.getSchemeId(), document.id)
                .z(resp -> store.deleteAttachment(document.id))
                .L(resp -> b_2.g())
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    public l_2<List<DocumentItem>> loadRecipientsFor(String flowId) {
        // The flowId string is parsed before any subscription, so a value that is not a number
        // throws NumberFormatException synchronously to the caller. It is then used as the project
        // id with a local id of 0.
        return markDocumentReady(Long.parseLong(flowId))
                .H(this::loadRecipientsList)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    /**
     * The flag is ignored. The list always comes from the stored documents, and addDocument has
     * already added the new one.
     */
    private o_2 loadRecipientsList(Boolean addNew) {
        return l_2.W(loadFiles());
    }

    public l_2<Response<j_2>> fetchSignToken(String flowToken) {
        return api.fetchSignToken(flowToken, store.getAccessToken())
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<Response<j_2>> fetchDocument(String token) {
        return api.fetchDocument(store.getSchemeId(), token)
                .A(this::finishRead)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<Response<j_2>> fetchDocumentFile(String token) {
        return api.fetchDocumentFile(store.getSchemeId(), token)
                .A(this::finishSend)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<AuthOptionsResult> loadCurrentOptions() {
        return l_2.W(store.getOptions())
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<Boolean> checkAttachmentsExist() {
        return api.getAttachments(store.getSchemeId())
                .X(Response::getData)
                .z(this::clearAttachments)
                .X(SignatureRepository::hasAttachments)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private void clearAttachments(AttachmentsResponse attachmentsResponse) {
        // The whole store is cleared before the attachments are saved, not only the attachments.
        store.clear();
        // Recipient attachments are saved only when task attachments exist. If the task list is
        // empty, recipient attachments in the response are dropped.
        if (attachmentsResponse.attachments != null && !attachmentsResponse.attachments.isEmpty()) {
            store.saveAttachments(attachmentsResponse.attachments);
            if (attachmentsResponse.recipientAttachments != null && !attachmentsResponse.recipientAttachments.isEmpty()) {
                store.saveAttachments(attachmentsResponse.recipientAttachments);
            }
        }
    }

    private static Boolean hasAttachments(AttachmentsResponse attachmentsResponse) {
        return attachmentsResponse.attachments != null && !attachmentsResponse.attachments.isEmpty();
    }

    /**
     * Loads project options from the hub.
     * Note: options are not loaded from server if they are already stored
     *
     * @param project information about project on the hub
     */
    public l_2<Boolean> saveProjectOptions(Project project) {
        // The project is always saved, even when the options are already cached.
        return l_2.W(project)
                .z(p -> saveProject(project, p))
                .X(p -> isFlowExist())
                .H(exists -> loadOptions(project, exists))
                .H(SignatureRepository::extractResult)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private void saveProject(Project wasProject, Project setProject) {
        store.saveProject(wasProject);
    }

    private Boolean isFlowExist() {
        // Stored options decide whether the server is asked at all. After store.clear() the
        // options are fetched again.
        return store.getOptions() != null;
    }

    private l_2<AuthOptionsResult> loadOptions(Project project, Boolean exists) {
        if (exists) {
            return l_2.W(store.getOptions());
        } else {
            // Project options and ERSD data are requested together and zipped. If either request
            // fails, the whole chain fails and nothing is saved.
            return api.getProjectOptions(project.system_id)
                    .G0(api.getErsdOptions(String.valueOf(project.system_id)).y(ersd -> {
                                // When no ERSD is needed, an empty result stands in, so the zip
                                // still has a second value.
                                if (!ersd.getData().isErsdNeeded()) {
                                    return l_2.W(new AuthOptionsResult());
                                }
                                return api.getErsdInfo(DrataVoApplication.getAppContext().getString(R.string.link_project_ersd_info_filler, String.valueOf(project.system_id))).Q()
                                        .X(AuthOptionsResult::new);
                            }
                    ), (response, ersd) -> {
                        // The ERSD result carries the project options, and that combined object is
                        // what gets cached.
                        ersd.setOptions(response.getData());
                        return ersd;
                    })
                    .z(store::saveOptions);
        }
    }

    private static o_2 extractResult(AuthOptionsResult i) {
        return l_2.W(i.isReady());
    }

    // Each attachment that is not attached yet is followed by the attachments linked to it
    private static List<AdditionalDocument> groupAttachments(List<AdditionalDocument> attachments) {
        List<AdditionalDocument> result = new ArrayList<>();
        for (AdditionalDocument attachment : attachments) {
            // Items that are already attached are not added as top-level entries. They appear only
            // under their parent task.
            if (!attachment.isNotAttached()) {
                continue;
            }

            result.add(attachment);

            // This is a nested scan, so it costs O(n²). An item linked to a task that is itself
            // attached is left out of the result entirely.
            for (AdditionalDocument attachmentProcessed : attachments) {
                if (attachmentProcessed.taskAttachmentId == attachment.id) {
                    result.add(attachmentProcessed);
                }
            }

        }
        return result;
    }

    public b_2 downloadAttachmentAsync(AdditionalDocument attachment) {

        // Only the flow's timestamp is read here. The download itself is handed to the worker.
        return l_2.R(this::loadSession)
                .L(flow -> {
                    S2SDownloadWorker.enqueueAttachment(flow.timestamp, attachment.id, attachment.fileName);
                    return b_2.g();
                })
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    public l_2<Participant> resolveRecipientFor(Participant recipient, long remoteRecipientId) {
        // This validates the recipient and fills in its name or host name, then writes it over the
        // local record with remoteRecipientId. Despite the parameter name, the value is used as a
        // local id.
        return l_2.W(recipient)
                .H(p -> resolveRecipient(remoteRecipientId, p))
                .H(p -> resolveRecipientLater(remoteRecipientId, p))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public b_2 saveRecipientAsync(Participant recipient) {
        return b_2.o(() -> saveRecipientAndLoad(recipient))
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private List<Participant> saveRecipientAndLoad(Participant recipient) {
        store.saveRecipient(recipient);
        return store.getRecipients();
    }

    public b_2 deleteRecipientAsync(Participant recipient) {
        return b_2.o(() -> deleteRecipient(recipient))
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private Object deleteRecipient(Participant recipient) {
        store.deleteRecipient(recipient);
        return Boolean.TRUE;
    }

    public l_2<List<Participant>> loadRecipientsAll() {
        return l_2.R(this::loadAllRecipients)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<RecipientsData> loadSessionWithRecipients() {
        return l_2.E0(l_2.R(this::loadAttachmentsList), loadRecipientsAll(), RecipientsData::new)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private List<Participant> loadAllRecipients() {
        return store.getRecipients();
    }

    private List<DocumentItem> loadAttachmentsList() {
        return store.getDocuments();
    }

    public l_2<Participant> resolveRecipientDetails(Participant recipient) {
        return l_2.W(recipient)
                .H(validateRecipients(-1L))
                .H(this::prepareRecipient)
                .H(this::insertRecipient)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private o_2 insertRecipient(Participant recipient) {
        return l_2.R(() -> storeRecipient(recipient));
    }

    private Participant storeRecipient(Participant recipient) {
        long id = store.insertRecipient(recipient);
        return store.getRecipient(id);
    }

    private o_2 resolveRecipient(long recipientId, Participant recipient) {
        return l_2.W(recipient)
                .H(validateRecipients(recipientId))
                .H(recipientFilter());
    }

    private ko.i_2<Participant, o_2<Participant>> validateRecipients(long recipientId) {
        return recipient -> l_2.R(this::loadRecipientList)
                .H(list -> checkOwnership(recipient, list))
                .H(list -> filterRecipients(recipient, recipientId, list));
    }

    private List<Participant> loadRecipientList() {
        return store.getRecipients();
    }

    private static o_2 filterRecipients(Participant recipient, long recipientId, List<Participant> list) {
        // An empty recipient list means there is nothing to clash with, so the recipient passes
        // unchanged.
        if (list == null || list.isEmpty()) {
            return l_2.W(recipient);
        }

        return l_2.W(list)
                .H(l -> collectEmails(recipientId, l))
                .H(l -> checkContacts(recipient, l));
    }

    private static o_2 collectEmails(long recipientId, List<Participant> list) {
        List<String> emailsList = new ArrayList<>();
        for (Participant current : list) {

            // the recipient being edited is not compared with itself
            if (current.localId == recipientId) {
                continue;
            }

            if (current.isHost) {
                // A host takes up two emails, its own and the one it acts for. Both are reserved
                // for other recipients.
                emailsList.add(current.email);
                emailsList.add(current.hostForEmail);
            } else {
                emailsList.add(current.email);
            }
        }
        return l_2.W(emailsList);
    }

    private static o_2 checkContacts(Participant recipient, List<String> emails) {
        if (recipient.isHost) {
            // For a host, a clash on its own email is reported with true. A clash on the email it
            // acts for is reported with false.
            if (emails.contains(recipient.email)) {
                return l_2.D(new S2sSelectedEmailException(true));
            } else if (emails.contains(recipient.hostForEmail)) {
                return l_2.D(new S2sSelectedEmailException(false));
            }
        } else if (emails.contains(recipient.email)) {
            return l_2.D(new S2sSelectedEmailException(false));
        }
        return l_2.W(recipient);
    }

    private o_2 checkOwnership(Participant current, List<Participant> list) {
        UserInfo user = store.getUserInfo();
        if (current.isHost) {
            // The order of these checks decides which exception is reported when several match.
            // This method reads current.email and hostForEmail without a null check.
            if (current.hostForEmail.equals(user.email)) {
                return l_2.D(new S2sSelfEmailException(false));
            }
            if (current.email.equals(user.email)) {
                return l_2.D(new S2sSelfEmailException(true));
            }
            // A host may not act for its own email.
            if (current.email.equals(current.hostForEmail)) {
                return l_2.D(new S2sSelectedEmailException(true));
            }
        } else {
            if (current.email.equals(user.email)) {
                return l_2.D(new S2sSelfEmailException(false));
            }
        }
        return l_2.W(list);
    }

    private ko.i_2<Participant, l_2<Participant>> recipientFilter() {
        return this::prepareRecipient;
    }

    private o_2 resolveRecipientLater(long recipientId, Participant recipient) {
        return l_2.R(() -> applyRecipient(recipient, recipientId));
    }

    private Participant applyRecipient(Participant recipient, long localId) {
        store.updateRecipient(recipient, localId);
        return store.getRecipient(localId);
    }

    private o_2 ensureName(Participant recipient) {
        // The name is looked up by email only when it is empty. The zip waits for that lookup, so
        // a lookup failure fails the whole chain.
        if (TextUtils.isEmpty(recipient.name)) {
            return l_2.E0(
                    l_2.W(recipient),
                    api.lookupUser(recipient.email),
                    SignatureRepository::withName);
        } else {
            return l_2.W(recipient);
        }
    }

    private static Participant withName(Participant recipient, NameResponse response) {
        recipient.name = response.getName();
        return recipient;
    }

    private o_2 ensureEmail(Participant recipient) {
        // The host name is looked up only for hosts that have a target email and no host name yet.
        if (recipient.isHost && recipient.hasHostForEmail() &&
                TextUtils.isEmpty(recipient.hostName)) {
            return l_2.E0(
                    l_2.W(recipient),
                    api.lookupUser(recipient.hostForEmail),
                    SignatureRepository::withEmail);
        } else {
            return l_2.W(recipient);
        }
    }

    private static Participant withEmail(Participant recipient, NameResponse response) {
        recipient.hostName = response.getName();
        return recipient;
    }

    private static o_2 checkDocumentState(ProjectsResponse projectsResponse) {
        CloudFile.CloudFileStatus state = projectsResponse.document.status;
        // Protected or errored documents cannot be added, and the user is asked to pick another
        // one.
        if (state == CloudFile.CloudFileStatus.STATE_PROTECTED || state == CloudFile.CloudFileStatus.STATE_ERROR) {
            return l_2.D(new ChooseAnotherDocumentException());
        } else return l_2.W(projectsResponse);
    }

    public l_2<Boolean> markDocumentReady(long oldId) {
        // A local id of 0 marks a document that is not yet tied to a flow tracking entry.
        return addDocumentById(oldId, 0L);
    }

    public l_2<Boolean> addDocumentById(long oldId, long localId) {
        return api.getProject(oldId)
                .H(SignatureRepository::checkDocumentState)
                .X(project -> addDocument(oldId, localId, project))
                .q0(dp.a_2.c());
    }

    private Boolean addDocument(long oldId, long id, ProjectsResponse projectsResponse) throws DocumentAlreadyAddedException {
        List<DocumentItem> documents = store.getDocuments();
        for (DocumentItem addedDocument : documents) {
            // Duplicates are found by file name, not by id. Two different projects whose file
            // names are equal cannot both be added.
            if (addedDocument.fileName.equals(projectsResponse.document.fileName))
                throw new DocumentAlreadyAddedException();
        }
        DocumentItem newItem = DocumentItem.fromResponse(projectsResponse.document);
        // The new document is appended after the existing ones. For example, with 2 stored
        // documents it gets revision 2.
        newItem.revision = documents.size();
        // The project id is stored in localId, and the id given by the caller goes in id.
        newItem.localId = oldId;
        newItem.id = id;
        store.addDocument(newItem);
        return true;
    }



    // ================== Send requests

    private l_2<Participant> prepareRecipient(Participant recipient) {
        return l_2.W(recipient)
                .H(this::ensureName)
                .H(this::ensureEmail);
    }

    public l_2<FlowDetails> loadRecipientAndUpload(long id) {
        return api.getRecipient(id)
                .H(this::prepareUpload)
                .H(recipientResponse -> loadDocumentFlow(id, recipientResponse))
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private o_2 prepareUpload(RecipientResponse response) {
        return l_2
                .R(() -> clearAndReturn(response))
                .q0(dp.a_2.c());
    }

    private RecipientResponse clearAndReturn(RecipientResponse response) {
        // The store is emptied before the flow is rebuilt from the server, so nothing from an
        // earlier flow is mixed in.
        store.clear();
        return response;
    }

    private o_2 loadDocumentFlow(long id, RecipientResponse recipientResponse) {
        return api.getFlow(String.valueOf(recipientResponse.data.recipient.flowId))
                .H(recipientPipeline())
                .z(this::saveHistory)
                .z(this::syncTaskAttachments)
                .H(flowResponse -> attachDocuments(flowResponse))
                .H(recipientStep(id))
                .H(this::loadSignatureState);
    }

    private o_2 loadSignatureState(Boolean aBoolean) {
        return buildSessionAsync();
    }

    private ko.i_2<FlowResponse, o_2<Boolean>> recipientStep(long id) {
        return flow -> checkPermissions(id, flow);
    }

    private ko.i_2<FlowResponse, o_2<FlowResponse>> recipientPipeline() {
        return this::prepareRecipients;
    }

    private o_2 prepareRecipients(FlowResponse flowResponse) {
        return l_2.S(flowResponse.data.recipients)
                .H(recipientFilter())
                .x0()
                .Q()
                .z(this::saveRecipients)
                .X(recipients -> withRecipients(flowResponse, recipients));
    }

    private void syncTaskAttachments(FlowResponse flowResponse) {
        for (SignatureRequest signatureRequest : flowResponse.data.tasksAssigned) {
            // A task with no attachments is skipped together with its recipient attachments.
            if (signatureRequest.attachments == null || signatureRequest.attachments.isEmpty())
                continue;

            for (AdditionalDocument attachment : signatureRequest.attachments) {
                attachment.recipientId = signatureRequest.recipientId;
                store.saveAttachment(attachment);
            }

            if (signatureRequest.recipientAttachments == null || signatureRequest.recipientAttachments.isEmpty())
                continue;

            // This is a snapshot taken after the task attachments above were saved, so recipient
            // uploads can be matched to them by taskAttachmentId.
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

    private o_2 attachDocuments(FlowResponse flowResponse) {
        return l_2.E0(
                l_2.W(flowResponse),
                l_2.S(flowResponse.data.documents)
                        .H(this::addDocumentFor)
                        .x0()
                        .Q(),
                SignatureRepository::withDocuments
        );
    }

    /**
     * Only waits for every document to be added. The per-document results are discarded.
     */
    private static FlowResponse withDocuments(FlowResponse flowResponse, List<Boolean> b) {
        return flowResponse;
    }

    private o_2 addDocumentFor(DocumentTracking tracking) {
        return addDocumentById(tracking.documentId, tracking.id);
    }

    private static FlowResponse withRecipients(FlowResponse fl, List<Participant> recipients) {
        return fl;
    }

    private void saveRecipients(List<Participant> recipients) {
        store.saveRecipients(recipients);
    }


    // Send to sign

    private o_2 checkPermissions(long id, FlowResponse flResp) {
        return l_2.E0(
                api.checkPermission("L2F3_HIPAA").Q(),
                api.checkPermission("L2F3_DOCUMENT_ID_ADD").Q(),
                (hipaa, document) -> savePermissions(flResp, id, hipaa, document));
    }

    private Boolean savePermissions(FlowResponse resp, long flowId, PermissionResponse hipaa, PermissionResponse document) {
        store.saveFlow(FlowDetails.fromResponse(resp, hipaa.isAllowed(), document.isAllowed(), flowId));
        return Boolean.TRUE;
    }

    public l_2<SignatureSession> loadSignState() {
        return l_2.R(this::loadSignData)
                .X(this::fillSignData)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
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


    public l_2<Response<j_2>> fetchSignerToken() {
        return api.fetchSigner(store.getSchemeId())
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<Response<j_2>> fetchSignerLink() {
        return api.fetchSigner(store.getSchemeId())
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public b_2 sendSignRequestForm(AuthFragment.AuthType type) {
        AuthOptionsResult options = store.getOptions();
        // the image is sent as a PNG data URI
        return api.submitSignRequest(store.getSchemeId(),
                store.getAccessToken(), type.authMethod, type.firstName, type.lastName, type.phone, type.email, options.ersdText, options.ersdUrl, type.signatureImage == null ? null : "data:image/png;base64," + type.signatureImage)
                .A(this::markSent)
                .L(resp -> b_2.g())
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private void markSent(io.b_2 d) {
        store.markSent();
    }

    public l_2<Response<j_2>> fetchSignStatus(String flowToken) {
        return api.fetchSignStatus(flowToken, store.getAccessToken())
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    public l_2<List<AddressBookRecipient>> loadAddressBook() {
        return contacts.loadRecipients(false)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    // SignAndSend

    public b_2 setMessageAsync(String msg) {
        return b_2.p(l_2.R(() -> setMessage(msg)))
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private Boolean setMessage(String msg) {
        SignatureSession session = store.getSession();
        session.title = msg;
        store.updateSession(session);
        return Boolean.TRUE;
    }

    public b_2 signAndSend(FlowOptions options) {
        // Recipient task updates are all sent and collected before the document flow is sent.
        return l_2.R(this::loadSession)
                .X(fl -> applyProjectInfo(options, fl))
                .H(this::sendRequests)
                .L(fl -> sendForSigning(options, fl))
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private d_2 sendForSigning(FlowOptions options, FlowDetails fl) {
        return b_2.p(
                l_2.R(this::loadFiles)
                        .H(files -> uploadSigning(options, fl, files))
        );
    }

    private o_2 uploadSigning(FlowOptions options, FlowDetails flow, List<DocumentItem> files) {
        return api.sendDocumentFlow(DocumentFlowBody.create(options, store.getRecipients(), store.getDocuments()), flow.id);
    }

    private static FlowDetails applyProjectInfo(FlowOptions options, FlowDetails flow) {
        // Expiration date and password are copied from options.hint and options.label onto the
        // flow in memory only. They are not written back to the store.
        flow.expirationDate = options.hint;
        flow.password = options.label;
        return flow;
    }

    private FlowDetails loadSession() {
        return store.getFlow();
    }

    private o_2 sendRequests(FlowDetails flow) {
        return l_2.E0(
                l_2.S(store.getRecipients())
                        .H(p -> sendSignRequest(flow, p))
                        .x0()
                        .Q(),
                l_2.W(flow),
                SignatureRepository::keepSession);
    }

    private static FlowDetails keepSession(List<Boolean> r, FlowDetails flow) {
        return flow;
    }

    private o_2 sendSignRequest(FlowDetails fl, Participant recipient) {
        return api.updateRecipientTasks(
                RolesTasksBody.create(fl, !TextUtils.isEmpty(recipient.authPhone)), fl.schemeId);
    }

    public b_2 sendPermissionRequest(long schemeId) {
        // The store is cleared first. Then HIPAA and document-ID permissions are saved into a new
        // session, contacts are synced, and finally the project is added as a document.
        return l_2.R(this::checkPermissionsHelper)
                .q0(dp.a_2.c())
                .H(this::loadHipaaPermission)
                .H(this::saveDocumentPermission)
                .H(this::loadDefaults)
                .L(resp -> returnLinkResult(schemeId, resp))
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private o_2 loadDefaults(PermissionResponse permissionResponse) {
        return contacts.syncRecipients();
    }

    private d_2 returnLinkResult(long schemeId, List<AddressBookRecipient> boolResponse) {
        return b_2.p(markDocumentReady(schemeId));
    }

    private o_2 saveDocumentPermission(SignatureSession session) {
        return api.checkPermission("L2F3_DOCUMENT_ID_ADD").Q()
                .X(permissionResponse -> savePermission(session, permissionResponse));
    }

    private PermissionResponse savePermission(SignatureSession session, PermissionResponse permissionResponse) {
        session.isSigned = permissionResponse.isAllowed();
        store.saveSession(session);
        return permissionResponse;
    }

    private o_2 loadHipaaPermission(Boolean a) {
        return api.checkPermission("L2F3_HIPAA").Q()
                .X(SignatureRepository::toPermissionState);
    }

    private Boolean checkPermissionsHelper() {
        store.clear();
        return Boolean.TRUE;
    }

    private static SignatureSession toPermissionState(PermissionResponse hipaa) {
        SignatureSession session = new SignatureSession();
        session.isDraft = hipaa.isAllowed();
        return session;
    }

    public l_2<RedirectResponse> fetchSignRequestInfo(String data) {
        return api.getRedirect(data, String.valueOf(store.getSchemeId())).Q()
                .A(this::clearHistory)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private void clearHistory(io.b_2 d) {
        store.clearHistory();
    }

    // SignatureSettings
    public b_2 saveSignatureSettings(SigningSettings settings) {
        // One scheme is created and sent for each recipient. The defaults are saved only after
        // every send completes.
        return b_2.p(l_2.R(this::loadAllRecipients)
                .H(l_2::S)
                .H(p -> sendPermissionBody(settings, p))
                .x0()
                .Q())
                .h(() -> saveDefaults(settings))
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private void saveDefaults(SigningSettings settings) {
        if (settings.defaultSettings) {
            store.saveDefaultSettings(settings);
        }
    }

    private o_2 sendPermissionBody(SigningSettings settings, Participant participant) {
        return l_2
                .E0(
                        l_2.W(participant),
                        api
                                .createScheme(FlowBody.create(store.getSession().title, settings, store.getAttachments(), store.getDocuments(),
                                        !TextUtils.isEmpty(participant.authPhone))),
                        Pair::new)
                .H(pair -> applyRoleAndSend(settings, pair));
    }

    private o_2 applyRoleAndSend(SigningSettings settings, Pair<Participant, SchemeResponse> pair) {
        Participant participant = pair.first;
        // Uses the first role returned for the scheme. An empty roles list throws
        // IndexOutOfBoundsException.
        participant.roleId = pair.second.data.roles.get(0).id;
        return api.sendScheme(
                SchemeFlowBody.create(store.getSession().title, settings, participant, pair.second.data.id));
    }


    private void finishRead(io.b_2 disposable) {
        store.finishRead();
    }

    private void finishSend(io.b_2 disposable) {
        store.finishSend();
    }

    // Download/Upload

    public l_2<AdditionalDocument> uploadAttachmentWithProgress(AdditionalDocument task, PairListener<AdditionalDocument> observer) {
        // Progress is reported from the copy, then 90 after the upload, then 100 after the local
        // save.
        return l_2.R(() -> downloadToFile(observer, task))
                .H(file -> uploadAttachment(task, file))
                .q0(dp.a_2.b(executor))
                .Y(ho.a_2.a())
                .z(resp -> reportDone(observer, task, resp))
                .H(resp -> applyResponse(task, resp))
                .q0(dp.a_2.b(executor))
                .Y(ho.a_2.a())
                .z(done -> reportComplete(observer, task, done));
    }

    private o_2 applyResponse(AdditionalDocument task, Response<AdditionalDocument> documentResponse) {
        return l_2.R(() -> applyAttachmentData(documentResponse, task))
                .q0(dp.a_2.b(executor));
    }

    private AdditionalDocument applyAttachmentData(Response<AdditionalDocument> documentResponse, AdditionalDocument attachemnt) {
        AdditionalDocument doc = documentResponse.getData();
        // The server copy is saved locally, then its data is copied into the caller's object so
        // that the caller's reference reflects the upload.
        doc.localId = store.saveAttachment(doc);
        attachemnt.copyFrom(doc);
        return attachemnt;
    }

    private static void reportComplete(PairListener<AdditionalDocument> listener, AdditionalDocument done, AdditionalDocument resp) {
        listener.onResult(new Pair<>(done, 100));
    }

    private static void reportDone(PairListener<AdditionalDocument> listener, AdditionalDocument task, Response<?> done) {
        listener.onResult(new Pair<>(task, 90));
    }

    private o_2 uploadAttachment(AdditionalDocument task, File file) {
        return api.uploadAttachment(store.getSchemeId(), task.taskAttachmentId, task.order, file);
    }

    private File downloadToFile(PairListener<AdditionalDocument> listener, AdditionalDocument task) throws IOException {
        ep.b_2<Integer> emitter = ep.b_2.J0();
        io.a_2 disposable = new io.a_2();
        disposable.b(
                emitter
                        .q0(dp.a_2.b(executor))
                        .Y(ho.a_2.a())
                        .l0(r -> reportProgress(listener, task, r))
        );
        // This blocks until the copy finishes. Progress values go out through the emitter, and
        // that subscription is disposed once the file is ready.
        File file = FileUtils.copyUriToFile(task.uri, task.fileName,
                DrataVoApplication.getAppContext(), emitter);
        disposable.dispose();
        return file;
    }

    private static void reportProgress(PairListener<AdditionalDocument> listener, AdditionalDocument task, Integer integer) {
        listener.onResult(new Pair<>(task, integer));
    }

    public l_2<List<DocumentItem>> uploadDocument(String path, String fileName, long oldId) {
        // Waits 100 ms before uploading. The returned id must be a number or Long.parseLong fails
        // the chain.
        return l_2.R(() -> toFile(path))
                .o(100, TimeUnit.MILLISECONDS)
                .O(file -> uploadFile(oldId, fileName, file))
                .X(SignatureRepository::extractId)
                .X(Long::parseLong)
                .H(this::markDocumentReady)
                .X(this::loadFilesFor)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    private List<DocumentItem> loadFilesFor(Boolean a) {
        return store.getDocuments();
    }

    private static String extractId(UploadResponse resp) {
        return resp.id;
    }

    private w_2<UploadResponse> uploadFile(long oldId, String fileName, File file) {
        return api.uploadFile(file, oldId, fileName);
    }

    private static File toFile(String path) {
        return new File(path);
    }

    // State pushes

    public b_2 exportCertificate() {
        return l_2.R(this::loadSessionData)
                .L(SignatureRepository::downloadCertificate)
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private static d_2 downloadCertificate(FlowDetails d) {
        // The certificate is saved under a fixed file name and keyed by the flow's timestamp.
        S2SDownloadWorker.enqueueCertificate(d.timestamp, "s2s_certificate.zip");
        return b_2.g();
    }

    private FlowDetails loadSessionData() {
        return store.getFlow();
    }

    public b_2 clearPendingAsync() {
        return b_2.o(this::clearPending)
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    private Object clearPending() {
        store.clear();
        return Boolean.TRUE;
    }
}
