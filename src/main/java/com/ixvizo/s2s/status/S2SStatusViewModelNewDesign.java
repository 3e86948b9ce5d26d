/*
 * Loads a signing flow's status by id through the model and maps it into a view state kept in
 * saved-state LiveData. getS2SStatus shows a loader while the request runs, passes the result to
 * setState and sends fetch errors to processError. setState turns status 4 into 9 once the
 * expiration has passed and takes a decline reason for status 8 from the last history entry. It
 * also fills signer, authentication and attachment fields from the first non-host recipient.
 * downloadCertificate starts the model's download and reports only its errors.
 */
package com.ixvizo.s2s.status;

import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.mydocs.data.MimeTypes;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.S2SStatus;
import com.dalreza.s2s.model.data.S2SStatusHistory;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import io.reactivex.disposables.Disposable;

import app.dialog2.FormatUtilsKt;

public final class S2SStatusViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    public static final String S2SStatusState = "S2SStatusState";
    /**
     * Parsed with Locale.US and the device's default time zone.
     */
    private static final String PARSE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final S2SStatusViewModelCompanion Companion = new S2SStatusViewModelCompanion();
    private final S2SModel model;
    /**
     * Starts as null, so observers receive null until the first status has been mapped.
     */
    private final MutableLiveData<S2SStatusViewModelState> s2SStatus;

    public S2SStatusViewModelNewDesign(S2SModel model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
        s2SStatus = state.getLiveData(S2SStatusState,null);
    }

    public void getS2SStatus(long flowId) {
        Disposable disposable = model.getS2SStatus(flowId)
                .doOnSubscribe(subscription -> showLoader())
                .doFinally(() -> hideLoader())
                .subscribe(status -> setState(status), throwable -> processError(throwable));

        getCompositeDisposable().add(disposable);
    }

    /**
     * A malformed expiration string makes parse throw, and the ParseException leaves this method
     * before the LiveData is set.
     */
    private void setState(S2SStatus status) throws ParseException {
        S2SStatusViewModelState viewState = new S2SStatusViewModelState();
        viewState.setStatus(status.status);

        // status 4 with an expiration date in the past is shown as status 9
        if (status.status == 4 && status.flowExpiration != null && status.flowExpiration.length() > 0) {
            Date expiredDate = new SimpleDateFormat(PARSE_DATE_FORMAT, Locale.US)
                    .parse(status.flowExpiration);
            // The comparison is strictly before now, so an expiration equal to the current instant
            // keeps status 4.
            if (expiredDate != null && expiredDate.compareTo(new Date()) < 0) {
                viewState.setStatus(9);
            }
        }

        // status 8 takes its reason from the last history entry
        if (status.status == 8 && !status.statuses.isEmpty()) {
            // The list was checked as non-empty, so lastEntry is present, but its message may
            // still be null and then becomes "".
            List<S2SStatusHistory> history = status.statuses;
            S2SStatusHistory lastEntry = CollectionsKt.lastOrNull(history);
            viewState.setDeclineReason(lastEntry != null && lastEntry.message != null ? lastEntry.message : "");
        }

        if (status.documents != null && !status.documents.isEmpty()) {
            // Only the first document's file name is shown.
            viewState.setDocumentName(status.documents.get(0).fileName);
        }

        // recipients is iterated without a null check, so it must be non-null.
        List<S2SRecipient> all = status.recipients;
        List<S2SRecipient> guests = new ArrayList<>();
        for (S2SRecipient participant : all) {
            if (!participant.isHost) {
                guests.add(participant);
            }
        }
        // The first guest in list order is the signer; e.g. [host, guestA, guestB] gives guestA,
        // and a list of only hosts gives null and leaves every signer field unset.
        S2SRecipient recipient = CollectionsKt.getOrNull(guests, 0);

        if (recipient != null) {
            viewState.setSignerName(recipient.name);
            viewState.setSignerEmail(recipient.email);
            // The auth name and e-mail repeat the signer's values, since both come from the same
            // recipient.
            viewState.setAuthName(recipient.name);
            viewState.setAuthEmail(recipient.email);

            // Without an authentication object the authenticated flag and the auth fields are
            // never set on the new state.
            if (recipient.authentication != null) {
                viewState.setUserAuthenticated(true);
                S2SRecipient.Authentication authentication = recipient.authentication;
                viewState.setAuthPhotoUrl(authentication.authPhotoUrl);

                viewState.setAuthType(authentication.type);
                // The phone number is formatted only for the phone type; other types keep no
                // phone.
                if (authentication.type == S2SRecipient.Authentication.PHONE_AUTH_TYPE) {
                    viewState.setAuthPhone((String) FormatUtilsKt.formatPhoneNumber(getContext(), authentication.authPhoneUsed));
                }
            }

            // additionalDocuments is iterated directly, so the recipient must carry a non-null
            // list.
            List<S2SAdditionalDocument> additionalDocuments = recipient.additionalDocuments;

            List<S2SAdditionalDocument> affixDocuments = new ArrayList<>();
            for (S2SAdditionalDocument document : additionalDocuments) {
                // Only documents with an attachment URL become attachments; if there are none,
                // setAttachments is never called.
                if (document.attachmentUrl != null) {
                    affixDocuments.add(document);
                }
            }
            if (!affixDocuments.isEmpty()) {
                List<Pair<String, Integer>> attachments =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(affixDocuments, 10));
                for (S2SAdditionalDocument document : affixDocuments) {
                    String fileName = document.fileName;
                    Integer iconByFileName = getIconResByFileName(fileName);
                    attachments.add(new Pair<>(fileName, iconByFileName));
                }
                viewState.setAttachments(attachments);
            }
        }
        s2SStatus.setValue(viewState);
    }

    private int getIconResByFileName(String fileName) {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        // With no dot, lastIndexOf is -1 and the whole name is used as the extension;
        // "report.final.pdf" gives "pdf".
        int extensionIndex = fileName.lastIndexOf(".");
        String fileExtension = fileName.substring(extensionIndex + 1);
        String mimeType = map.getMimeTypeFromExtension(fileExtension);
        return MimeTypes.getIconResByMimeType(mimeType);
    }

    /**
     * Unlike getS2SStatus, this shows no loader, ignores completion and only routes errors to
     * processError.
     */
    public void downloadCertificate() {
        Disposable disposable = model.downloadCertificate()
                .subscribe(() -> {}, error -> processError(error));
        getCompositeDisposable().add(disposable);
    }

    public S2SModel getModel() {
        return model;
    }

    public MutableLiveData<S2SStatusViewModelState> getS2SStatus() {
        return s2SStatus;
    }

    /**
     * Has no members and a private constructor, so the static Companion field is its only
     * instance.
     */
    public static final class S2SStatusViewModelCompanion {
        private S2SStatusViewModelCompanion() {}
    }

}
