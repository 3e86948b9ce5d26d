/*
 * Creates a signing envelope for one project and sends it to one signer. createEnvelopeAndSend
 * fetches the project through getS2SProjectInfo, which refuses protected or errored documents. It
 * then creates a flow holding that single document and sends a scheme flow that names the signer
 * under the flow's first role. Both requests share one SigningSettings object from
 * buildSettingsHolder, and the result is a Completable subscribed on the io scheduler and observed
 * on the Android main thread.
 */
package app.s2s.envelope;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.s2s.model.body.FlowBody;
import com.dalreza.s2s.model.body.SchemeFlowBody;
import com.dalreza.s2s.model.data.DocumentItem;
import com.dalreza.s2s.model.data.Participant;
import com.dalreza.s2s.model.data.SigningSettings;
import com.utils.CloudFile;

import app.api.ApiRepository;

import app.documents.exceptions.ChooseAnotherDocumentException;

import app.prefs.UserPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

public final class EnvelopeCreator {
    private final ApiRepository apiHelper;
    private final UserPreferences userDataPreferenceHelper;

    public EnvelopeCreator(ApiRepository apiRepository, UserPreferences userDataPreferenceHelper) {
        this.apiHelper = apiRepository;
        this.userDataPreferenceHelper = userDataPreferenceHelper;
    }

    /**
     * Never returns null: a missing stored UserInfo is replaced by a new, empty one.
     */
    public UserInfo getUserInfo() {
        UserInfo info = userDataPreferenceHelper.getUserInfo();
        return info == null ? new UserInfo() : info;
    }

    /**
     * Only ersd is enabled; every other flag set here is off.
     */
    private static SigningSettings buildSettingsHolder() {
        SigningSettings settingsHolder = new SigningSettings();
        settingsHolder.ersd = true;
        settingsHolder.documentId = false;
        settingsHolder.defaultSettings = false;
        settingsHolder.hippa = false;
        settingsHolder.phoneNumber = false;
        settingsHolder.socialMedia = false;
        settingsHolder.photo = false;

        return settingsHolder;
    }

    private Observable<DocumentItem> getS2SProjectInfo(final long projectId, final long localId) {
        return apiHelper.getProjectMultiInfo(projectId)
                .H(s2SProjectInfoResponse -> {
                    final CloudFile.PdfProjectStatus status = s2SProjectInfoResponse.document.status;
                    // Protected or errored documents end the stream with
                    // ChooseAnotherDocumentException, so no flow is created for them.
                    if (status == CloudFile.PdfProjectStatus.STATE_PROTECTED
                            || status == CloudFile.PdfProjectStatus.STATE_ERROR) {
                        return Observable.error(new ChooseAnotherDocumentException());
                    }
                    return Observable.W(s2SProjectInfoResponse);
                })
                .X(s2SProjectInfoResponse -> {
                    final DocumentItem documentItem = DocumentItem.fromResponse(s2SProjectInfoResponse.document);
                    // The revision is fixed at 1, and the server project id and the caller's local
                    // id replace any values that fromResponse set.
                    documentItem.revision = 1L;
                    // The project id goes into id and the local id into localId.
                    documentItem.localId = localId;
                    documentItem.id = projectId;

                    return documentItem;
                })
                .q0(io.reactivex.schedulers.Schedulers.io());
    }

    public Completable createEnvelopeAndSend(long projectId, long localId, String signerName, String signerEmail) {
        final SigningSettings settingsHolder = buildSettingsHolder();

        return getS2SProjectInfo(projectId, localId)
                .flatMap(s2sDocument -> {
                    // The envelope name is a fixed prefix followed by the document's file name.
                    String envelopeName = "Envelop - " + s2sDocument.fileName;
                    // The flow body carries the name, the shared settings, an empty list, a list
                    // holding only this document, and false.
                    return apiHelper.createFlow(FlowBody.create(
                            envelopeName,
                            settingsHolder,
                            CollectionsKt.emptyList(),
                            CollectionsKt.listOf(s2sDocument),
                            false)
                    );
                })
                .flatMap(schema -> {
                    Participant participant = new Participant(signerName, signerEmail);
                    // Takes the id of the first role; an empty roles list throws inside flatMap,
                    // which RxJava turns into an error of the returned Completable.
                    participant.roleId = schema.data.roles.get(0).id;
                    return apiHelper.sendSchemeFlow(SchemeFlowBody.create(schema.data.title, settingsHolder, participant, schema.data.id));
                })
                .ignoreElements()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
