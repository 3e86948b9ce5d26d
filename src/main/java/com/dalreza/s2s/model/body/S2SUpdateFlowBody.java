/*
 * Builds the JSON body that changes an existing flow from status settings: start date, password,
 * recipients and per-document flags. Unlike the create-scheme builder, it also copies each
 * document's id into its entry.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SDocumentFinished;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.S2SStatusSettingsContainer;
import com.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class S2SUpdateFlowBody {
    @Expose
    @SerializedName("flow_start")
    public String flowStart;
    @Expose
    @SerializedName("recipients")
    public List<S2SRecipient> recipients = null;
    @Expose
    public List<S2SDocumentFinished> documents = null;
    @Expose
    public String password;


    public static S2SUpdateFlowBody createBody(S2SStatusSettingsContainer settings,
                                               List<S2SRecipient> recipients,
                                               List<S2SDocument> s2SDocuments) {
        S2SUpdateFlowBody updateFlow = new S2SUpdateFlowBody();
        try {
            // A null, empty or unparseable sending date leaves flowStart null.
            updateFlow.flowStart = (!TextUtils.isEmpty(settings.sendingDate)) ? DateUtils.prepareDateForS2S(settings.sendingDate) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            updateFlow.flowStart = null;
        }
        // Copied as given, including null.
        updateFlow.password = settings.password;
        // The caller's list is stored as is, not copied, so later changes to it show up in the
        // body.
        updateFlow.recipients = recipients;

        List<S2SDocumentFinished> documents = new ArrayList<>();
        for (S2SDocument document : s2SDocuments) {
            S2SDocumentFinished documentFinishedmodel = new S2SDocumentFinished();
            // Every entry gets the same flags; with documentId true and hippa true each one
            // carries "1", "1" and "1".
            documentFinishedmodel.displayTrackingId = settings.documentId ? "1" : "0";
            documentFinishedmodel.generateTrackingId = settings.documentId ? "1" : "0";
            documentFinishedmodel.hipaa = settings.hippa ? "1" : "0";
            documentFinishedmodel.documentId = document.documentId;
            // Set alongside documentId here; the create-scheme builder does not set this field.
            documentFinishedmodel.id = document.id;
            documents.add(documentFinishedmodel);
        }

        updateFlow.documents = documents;
        return updateFlow;
    }
}
