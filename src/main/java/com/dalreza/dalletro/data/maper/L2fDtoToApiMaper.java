/*
 * Turns the screen model L2fCoreData back into an L2fData request object, as an RxJava Function.
 * apply sets the project id, envelope name and active flag from the project screen section, then
 * two helpers write the security and notification fields onto the same L2fData.
 */
package com.dalreza.dalletro.data.maper;

import com.dalreza.dalletro.data.Document;
import com.dalreza.dalletro.data.L2fCoreData;
import com.dalreza.dalletro.data.L2fEmail;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;
import com.dalreza.dalletro.data.api.L2fData;
import com.dalreza.dalletro.data.api.NotificationEmail;
import com.dalreza.dalletro.utils.L2fUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class L2fDtoToApiMaper implements Function<L2fCoreData, L2fData> {

    @Override
    public L2fData apply(L2fCoreData l2fCoreData) throws Exception {
        L2fData l2fData = new L2fData();

        // Only the first project is used, so the projects list must hold at least one element; the
        // published flag passes through L2fUtils.escapeBoolean before it becomes the active value.
        l2fData.setProjectId(((L2fProject) l2fCoreData.projectScreenData.getProjects().get(0)).getProjectId())
                .setEnvelopeName(l2fCoreData.projectScreenData.getName())
                .setActive(L2fUtils.escapeBoolean(l2fCoreData.projectScreenData.isPublished()));
        // Security and recipient.
        addSecurityAndRecipient(l2fData, l2fCoreData.securityAndRecipientData);
        addNotificationAndStorage(l2fData, l2fCoreData.notificationAndStorageData);

        return l2fData;
    }

    /**
     * Unwraps each Document back to its text, then copies every security and recipient field,
     * converting the public-access date from the local display format to the server format.
     */
    private void addSecurityAndRecipient(L2fData l2fData, L2fSecurityAndRecipientData data) {
        ArrayList<String> documents = new ArrayList<>();
        for (Document document : data.getDocuments()) {
            documents.add(document.getText());
        }

        l2fData.setPassword(data.getPassword())
                .setDocumentIdDisplay(data.getDocumentId())
                .setUseHipaa(data.getHipaa())
                .setAccessExpires(data.getPublicAccessExpire())
                .setAccessExpiresDate(L2fUtils.getServerFormattedDate(data.getPublicAccess()))
                .setEnableErsd(data.getElectronicRecord())
                .setEnforceWelcomeAgreement(data.getSignatureAgreement())
                .setRequestDocuments(documents)
                .setEmailRequired(data.getEmail())
                .setNameRequired(data.getName())
                .setAuthWithPhone(data.getAuthPhone())
                .setAuthWithSocial(data.getAuthMedia())
                .setAuthWithPhoto(data.getAuthPhoto());
    }

    private void addNotificationAndStorage(L2fData l2fData, L2fNotificationAndStorageData data) {
        ArrayList<NotificationEmail> emails = new ArrayList<>();
        // Only the address text of each L2fEmail is passed to NotificationEmail.
        for (L2fEmail email : data.getEmails()) {
            emails.add(new NotificationEmail(email.getText()));
        }

        l2fData.setNotificationEmails(emails);
        // Attached documents give 2, otherwise at least one email gives 1, otherwise 0; for
        // example, no attachment with three emails gives 1.
        int notifyMe = data.isAttachDocument() ? 2 : emails.size() > 0 ? 1 : 0;
        l2fData.setNotifyMe(notifyMe);
        l2fData.setAppendToFileName(data.getAppendToFileName());
    }
}
