/*
 * Builds the Gson request body that starts a document flow from FlowOptions, a recipient list and
 * the local documents. Only @Expose fields are meant for serialization, and recipients and
 * documents stay null until create fills them. Each local document becomes one DocumentTracking
 * entry, and the flow-wide options are copied onto every entry.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.DocumentItem;
import com.dalreza.s2s.model.data.DocumentTracking;
import com.dalreza.s2s.model.data.FlowOptions;
import com.dalreza.s2s.model.data.Participant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils2;

public class DocumentFlowBody {

    @Expose
    public String password;

    @Expose
    @SerializedName("flow_start")
    public String flowStart;

    @Expose
    @SerializedName("recipients")
    public List<Participant> recipients;

    @Expose
    public List<DocumentTracking> documents;

    public DocumentFlowBody() {
        recipients = null;
        documents = null;
    }

    /**
     * FlowOptions fields are reused with other meanings here. value supplies the start date and
     * label supplies the password. required drives both tracking-id flags, and enabled drives
     * hipaa.
     */
    public static DocumentFlowBody create(FlowOptions flowOptions,
                                          List<Participant> recipients,
                                          List<DocumentItem> localDocuments) {
        DocumentFlowBody documentFlowBody = new DocumentFlowBody();
        try {
            // An empty value leaves flowStart null, and so does a ParseException from
            // DateUtils2.addTenHours, so a bad date never aborts the body.
            documentFlowBody.flowStart = !TextUtils.isEmpty(flowOptions.value) ?
                    DateUtils2.addTenHours(flowOptions.value) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            documentFlowBody.flowStart = null;
        }
        documentFlowBody.password = flowOptions.label;
        documentFlowBody.recipients = recipients;
        List<DocumentTracking> documentTrackingList = new ArrayList<>();
        // An empty localDocuments list yields an empty, not null, documents list. For example,
        // required=true and enabled=false give "1", "1", "0" for each document.
        for (DocumentItem localDocument : localDocuments) {
            DocumentTracking item = new DocumentTracking();
            item.displayTrackingId = flowOptions.required ? "1" : "0";
            item.generateTrackingId = flowOptions.required ? "1" : "0";
            item.hipaa = flowOptions.enabled ? "1" : "0";
            item.documentId = localDocument.localId;
            // Unlike FlowBody, the server-side id is sent alongside the local id.
            item.id = localDocument.id;
            documentTrackingList.add(item);
        }
        documentFlowBody.documents = documentTrackingList;
        return documentFlowBody;
    }

}
