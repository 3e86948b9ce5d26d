/*
 * Assembles the Gson body that creates a signing flow: one DocumentTracking per local document,
 * exactly one Role and exactly one SignatureRequest. Booleans from SigningSettings are turned into
 * "1"/"0" strings, and the plan flag and password presence are folded into the role. Fields are
 * package-private and filled only by create.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.DocumentItem;
import com.dalreza.s2s.model.data.DocumentTracking;
import com.dalreza.s2s.model.data.Role;
import com.dalreza.s2s.model.data.SigningSettings;
import com.dalreza.s2s.model.data.SignatureRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils2;

public class FlowBody {

    @Expose
    String title;

    @Expose
    List<DocumentTracking> documents;

    @Expose
    List<Role> roles;

    @Expose
    List<SignatureRequest<AttachmentBody>> tasks;

    /**
     * Each document's tracking flags come from signingSettings.documentId and hipaa comes from
     * signingSettings.hippa. For example, documentId=false and hippa=true give "0", "0", "1" for
     * every document.
     */
    public static FlowBody create(String title,
                                  SigningSettings signingSettings,
                                  List<AdditionalDocument> additionalDocuments,
                                  List<DocumentItem> localDocuments,
                                  boolean isS2SPlan) {
        FlowBody flowBody = new FlowBody();
        List<DocumentTracking> documentTrackingList = new ArrayList<>();
        for (DocumentItem localDocument : localDocuments) {
            DocumentTracking item = new DocumentTracking();
            item.displayTrackingId = signingSettings.documentId ? "1" : "0";
            item.generateTrackingId = signingSettings.documentId ? "1" : "0";
            item.hipaa = signingSettings.hippa ? "1" : "0";
            item.documentId = localDocument.localId;
            documentTrackingList.add(item);
        }

        List<Role> roles = new ArrayList<>();
        // The single role carries no id. twoFactorAuth follows isS2SPlan rather than any
        // SigningSettings field.
        Role role = new Role();
        role.authWithPhone = signingSettings.phoneNumber ? "1" : "0";
        role.authWithPhoto = signingSettings.photo ? "1" : "0";
        role.authWithSocial = signingSettings.socialMedia ? "1" : "0";
        role.ersd = signingSettings.ersd ? "1" : "0";
        role.twoFactorAuth = isS2SPlan ? "1" : "0";
        // security is "1" whenever any non-empty password is set, so a null or "" password gives
        // "0".
        role.security = TextUtils.isEmpty(signingSettings.password) ? "0" : "1";
        roles.add(role);

        List<SignatureRequest<AttachmentBody>> signatureRequests = new ArrayList<>();
        SignatureRequest<AttachmentBody> signatureRequest = new SignatureRequest<>();
        try {
            // Empty or unparseable expiration dates leave expirationDate null instead of failing
            // the whole body.
            signatureRequest.expirationDate = !TextUtils.isEmpty(signingSettings.expirationDate) ?
                    DateUtils2.addTenHours(signingSettings.expirationDate) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            signatureRequest.expirationDate = null;
        }
        // A null additionalDocuments list leaves attachments unset, while an empty list sets an
        // empty attachments list. Only each document's name is sent.
        if (additionalDocuments != null) {
            List<AttachmentBody> attachments = new ArrayList<>();
            for (AdditionalDocument additionalDocument : additionalDocuments) {
                attachments.add(new AttachmentBody(additionalDocument.name));
            }
            signatureRequest.attachments = attachments;
        }

        signatureRequests.add(signatureRequest);

        flowBody.documents = documentTrackingList;
        flowBody.roles = roles;
        flowBody.tasks = signatureRequests;
        flowBody.title = title;
        return flowBody;
    }

    /**
     * Only the name of an additional document is sent, serialized as "name".
     */
    public static class AttachmentBody {
        @Expose
        @SerializedName("name")
        public String name;

        public AttachmentBody(String name) {

            this.name = name;
        }
    }
}
