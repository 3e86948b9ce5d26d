/*
 * Converts a DataSet back into an EnvelopeConfig for the API. apply sets the project id, name and
 * active flag from the project group. It then copies the view settings and notification data into
 * the config. The pairings mirror ApiToDocumentMapper, so a DataSet built there returns its values
 * to the same envelope fields.
 */
package app.requestmapping;

import com.dalreza.dalletro.data.api.EnvelopeConfig;
import com.dalreza.dalletro.data.api.Recipient;

import app.dalletro.ui.DateUtils2;

import java.util.ArrayList;

import ko.i_2;

import l2f.model.DataSet;
import l2f.model.EmailAddress;
import l2f.model.Label;
import l2f.model.NotificationData;
import l2f.model.ViewSettings;

public class DocumentToApiMapper implements i_2<DataSet, EnvelopeConfig> {

    private void applyRecipients(EnvelopeConfig result, NotificationData data) {
        ArrayList<Recipient> emails = new ArrayList<>();

        // Each Recipient is built from the address alone.
        for (EmailAddress address : data.getEmails()) {
            emails.add(new Recipient(address.getAddress()));
        }

        // Example: attachDocument false with two emails gives 1, and with no emails gives 0;
        // attachDocument true gives 2 whatever the list size.
        result.setNotificationEmails(emails);
        // 2: attach the document, 1: notify only, 0: no notification
        result.setNotifyMeCode(data.isAttachDocument() ? 2 : (emails.size() > 0 ? 1 : 0));
        result.setLabel(data.getAppendToFileName());
    }

    private void applyDocument(EnvelopeConfig result, ViewSettings document) {
        ArrayList<String> labels = new ArrayList<>();

        for (Label label : document.getLabels()) {
            labels.add(label.getText());
        }

        // Each getter feeds the envelope setter it was filled from in ApiToDocumentMapper; the
        // display-form footer is turned back into a server date.
        result.setPassword(document.getTitle())
                .setDocumentIdDisplay(document.getHeight())
                .setUseHipaa(document.getWidth())
                .setAccessExpires(document.getMode())
                .setAccessExpiresDate(DateUtils2.toServerDate(document.getFooter()))
                .setEnableErsd(document.getColumns())
                .setEnforceWelcomeAgreement(document.getRows())

                .setRequestDocuments(labels)

                .setEmailRequired(document.getPadding())
                .setNameRequired(document.getBorderWidth())
                .setAuthWithPhone(document.getHeaderHeight())
                .setAuthWithSocial(document.getLeftMargin())
                .setAuthWithPhoto(document.getRightMargin());
    }

    @Override
    public EnvelopeConfig apply(DataSet dataSet) {
        EnvelopeConfig result = new EnvelopeConfig();
        // The group must hold at least one project, and only the first one's id is used.
        result.setProjectId(dataSet.group.getProjects().get(0).getId())
                .setEnvelopeName(dataSet.group.getTitle())
                .setActive(DateUtils2.booleanToInt(dataSet.group.isPending()));

        // Document settings and recipients touch separate fields of the config.
        applyDocument(result, dataSet.settings);
        applyRecipients(result, dataSet.notificationData);

        return result;
    }
}
