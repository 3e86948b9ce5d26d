/*
 * Converts the server record L2fData into the screen model L2fCoreData as an RxJava Function, so
 * it can run inside a map step. apply fills four independent sections (project screen, security
 * and recipient, notification and storage, publish), each built by its own private helper from the
 * same input. No state is kept between calls, so one instance can be reused for any number of
 * records.
 */
package com.dalreza.dalletro.data.maper;

import com.dalreza.dalletro.data.Document;
import com.dalreza.dalletro.data.L2fCoreData;
import com.dalreza.dalletro.data.L2fEmail;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;
import com.dalreza.dalletro.data.L2fPublishData;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;
import com.dalreza.dalletro.data.api.L2fData;
import com.dalreza.dalletro.data.api.NotificationEmail;
import com.dalreza.dalletro.utils.L2fUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class L2fApiToDtoMaper implements Function<L2fData, L2fCoreData> {

    @Override
    public L2fCoreData apply(L2fData l2fData) throws Exception {
        L2fCoreData data = new L2fCoreData();

        data.projectScreenData = initProjectsScreen(l2fData);
        data.securityAndRecipientData = initSecurityAndRecipient(l2fData);
        data.notificationAndStorageData = initNotificationAndStorageData(l2fData);
        data.publishData = providePublishData(l2fData);
        return data;
    }

    /**
     * Builds a one-element project list from the envelope name, creation date and project id, sets
     * the document status to CREATED, and copies the active flag into the published state.
     */
    private L2fProjectScreenData initProjectsScreen(L2fData l2fData) {
        ArrayList<L2fProject> projects = new ArrayList<>();
        projects.add(new L2fProject(
                l2fData.getEnvelopeName(),
                l2fData.getDtCreate(),
                l2fData.getProjectId()));

        L2fProjectScreenData data = new L2fProjectScreenData(
                projects,
                L2fProjectScreenData.DocumentStatus.CREATED,
                l2fData.getEnvelopeName());
        data.setPublished(l2fData.isActive());
        return data;
    }

    /**
     * Copies the security settings through chained setters, turning the server's access-expiry
     * date into the local display format through L2fUtils, then wraps each requested document name
     * in a Document.
     */
    private L2fSecurityAndRecipientData initSecurityAndRecipient(L2fData l2fData) {
        L2fSecurityAndRecipientData data = new L2fSecurityAndRecipientData();
        data.setPassword(l2fData.getPassword())
                .setDocumentId(l2fData.getDocumentIdDisplay())
                .setHipaa(l2fData.getUseHipaa())
                .setPublicAccessExpire(l2fData.getAccessExpires())
                .setPublicAccess(L2fUtils.getLocalFormattedDate(l2fData.getAccessExpiresDate()))
                .setElectronicRecord(l2fData.getEnableErsd())
                .setSignatureAgreement(l2fData.getEnforceWelcomeAgreement());

        // Add documents.
        List<Document> documents = new ArrayList<>();
        // The list is iterated directly, so getRequestDocuments must return a list; an empty list
        // gives an empty document list.
        for (String name : l2fData.getRequestDocuments()) {
            documents.add(new Document(name));
        }
        data.setEmail(l2fData.getEmailRequired())
                .setName(l2fData.getNameRequired())
                .setAuthPhone(l2fData.getAuthWithPhone())
                .setAuthMedia(l2fData.getAuthWithSocial())
                .setAuthProto(l2fData.getAuthWithPhoto())
                .setDocuments(documents);

        return data;
    }

    /**
     * Maps each notification address and name into an L2fEmail and reads the attach flag from the
     * notify-me value, which must be non-null because equals is called on it.
     */
    private L2fNotificationAndStorageData initNotificationAndStorageData(L2fData l2fData) {
        L2fNotificationAndStorageData data = new L2fNotificationAndStorageData();
        ArrayList<L2fEmail> emails = new ArrayList<>();
        for (NotificationEmail email : l2fData.getNotificationEmails()) {
            emails.add(new L2fEmail(email.getEmail(), email.getName()));
        }
        data.setEmails(emails)
                .setAttachDocument(l2fData.getNotifyMe().equals("2"))
                .setAppendToFileName(l2fData.getAppendToFileName());
        return data;
    }

    /**
     * Passes the active value, short URL and verify code straight into the publish section.
     */
    private L2fPublishData providePublishData(L2fData l2fData) {
        return new L2fPublishData(l2fData.getActive(), l2fData.getShortUrl(), l2fData.getVerifyCode());
    }
}
