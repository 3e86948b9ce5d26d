/*
 * Builds the JSON body that creates a scheme: one entry per document, one role and one task, all
 * taken from the same default settings. Boolean settings are sent as the strings "1" and "0".
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SDocumentFinished;
import com.dalreza.s2s.model.data.S2SRole;
import com.dalreza.s2s.model.data.LanraRoHolder;
import com.dalreza.s2s.model.data.S2STask;
import com.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class S2SCreateSchemeBody {
    @Expose
    String title;
    @Expose
    List<S2SDocumentFinished> documents;
    @Expose
    List<S2SRole> roles;
    @Expose
    List<S2STask<Attachment>> tasks;

    public static S2SCreateSchemeBody createBody(String title, LanraRoHolder settings,
                                           List<S2SAdditionalDocument> additionalDocuments,
                                           List<S2SDocument> s2SDocuments,
                                           boolean is2fa) {
        S2SCreateSchemeBody body = new S2SCreateSchemeBody();
        List<S2SDocumentFinished> documents = new ArrayList<>();
        for (S2SDocument document : s2SDocuments) {
            final S2SDocumentFinished doc = new S2SDocumentFinished();
            // Every document gets the same flags; with documentId true and hippa false each entry
            // carries "1", "1" and "0". The boolean settings.documentId drives both tracking
            // flags, while document.documentId is the document's own identifier.
            doc.displayTrackingId = settings.documentId ? "1" : "0";
            doc.generateTrackingId = settings.documentId ? "1" : "0";
            doc.hipaa = settings.hippa ? "1" : "0";
            doc.documentId = document.documentId;
            documents.add(doc);
        }

        List<S2SRole> roles = new ArrayList<>();
        S2SRole role = new S2SRole();
        role.authWithPhone = settings.phoneNumber ? "1" : "0";
        role.authWithPhoto = settings.photo ? "1" : "0";
        role.authWithSocial = settings.socialMedia ? "1" : "0";
        role.ersd = settings.ersd ? "1" : "0";
        role.twoFactorAuth = is2fa ? "1" : "0";
        // Security is "1" exactly when a non-empty password is set; the password itself is not
        // part of this body.
        role.security = TextUtils.isEmpty(settings.password) ? "0" : "1";
        roles.add(role);

        List<S2STask<Attachment>> tasks = new ArrayList<>();
        S2STask<Attachment> task = new S2STask<>();
        try {
            // A null, empty or unparseable expiration date leaves expirationDate null.
            task.expirationDate = (!TextUtils.isEmpty(settings.dateExpiration)) ? DateUtils.prepareDateForS2S(settings.dateExpiration) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            task.expirationDate = null;
        }
        // With null additionalDocuments the task's attachments stay unset, while an empty list
        // gives an empty attachment list.
        if (additionalDocuments != null){
            List<Attachment> attachments = new ArrayList<>();
            for (S2SAdditionalDocument document : additionalDocuments) {
                attachments.add(new Attachment(document.name));
            }
            task.attachments = attachments;
        }
        tasks.add(task);

        body.documents = documents;
        body.roles = roles;
        body.tasks = tasks;
        body.title = title;
        return body;
    }

    /**
     * Carries only a file name, taken from each additional document.
     */
    public static class Attachment {
        @Expose
        @SerializedName("name")
        public String name;

        public Attachment(String name) {
            this.name = name;
        }
    }
}
