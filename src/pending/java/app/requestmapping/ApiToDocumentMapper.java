/*
 * Converts an EnvelopeConfig from the API into a DataSet by building four parts separately. The
 * ProjectGroup comes from the name, date and project id, and ViewSettings from the envelope's
 * options. NotificationData comes from the notification recipients, and a StorageAccount is built
 * as well. DocumentToApiMapper does the reverse with the same field pairings.
 */
package app.requestmapping;

import com.dalreza.dalletro.data.api.EnvelopeConfig;
import com.dalreza.dalletro.data.api.Recipient;

import app.dalletro.ui.DateUtils2;

import java.util.ArrayList;
import java.util.List;

import ko.i_2;

import l2f.model.DataSet;
import l2f.model.EmailAddress;
import l2f.model.Label;
import l2f.model.NotificationData;
import l2f.model.ProjectGroup;
import l2f.model.ProjectInfo;
import l2f.model.StorageAccount;
import l2f.model.ViewSettings;

public class ApiToDocumentMapper implements i_2<EnvelopeConfig, DataSet> {

    /**
     * attachDocument is true only when notifyMe is the string "2", and "1" or "0" both give false;
     * the label becomes appendToFileName.
     */
    private NotificationData buildRecipients(EnvelopeConfig envelope) {
        NotificationData result = new NotificationData();
        ArrayList<EmailAddress> recipients = new ArrayList<>();

        for (Recipient email : envelope.getNotificationEmails()) {
            recipients.add(new EmailAddress(email.getEmail(), email.getName()));
        }

        result.setEmails(recipients);
        result.setAttachDocument(envelope.getNotifyMe().equals("2"));
        result.setAppendToFileName(envelope.getLabel());

        return result;
    }

    private ProjectGroup buildHistory(EnvelopeConfig envelope) {
        ArrayList<ProjectInfo> projectInfoList = new ArrayList<>();
        // The group always holds exactly one ProjectInfo, which DocumentToApiMapper reads back as
        // the first project.
        projectInfoList.add(new ProjectInfo(envelope.getEnvelopeName(), envelope.getDtCreate(), envelope.getProjectId()));
        ProjectGroup result = new ProjectGroup(projectInfoList, ProjectGroup.CreationState.CREATED, envelope.getEnvelopeName());
        result.setPending(envelope.isActive());
        return result;
    }

    private ViewSettings buildDocument(EnvelopeConfig envelope) {
        ViewSettings result = new ViewSettings();

        // Envelope fields go to ViewSettings setters with unrelated names, such as password to
        // title and useHipaa to width, and the expiry date is kept in display form as the footer.
        // DocumentToApiMapper.applyDocument keeps the same pairing, so a round trip returns each
        // value to its own field.
        result.withTitle(envelope.getPassword())
                .withHeight(envelope.getDocumentIdDisplay())
                .withWidth(envelope.getUseHipaa())
                .withMode(envelope.getAccessExpires())
                .withFooter(DateUtils2.toDisplayDate(envelope.getAccessExpiresDate()))
                .withColumns(envelope.getEnableErsd())
                .withRows(envelope.getEnforceWelcomeAgreement());

        List<Label> labels = new ArrayList<>();

        // Each requested document name becomes one Label, in order.
        for (String requestDocument : envelope.getRequestDocuments()) {
            labels.add(new Label(requestDocument));
        }

        result.withPadding(envelope.getEmailRequired())
                .withBorderWidth(envelope.getNameRequired())
                .withHeaderHeight(envelope.getAuthWithPhone())
                .withLeftMargin(envelope.getAuthWithSocial())
                .withRightMargin(envelope.getAuthWithPhoto())
        .withLabels(labels);


        return result;
    }

    private StorageAccount buildStatistics(EnvelopeConfig envelope) {
        StorageAccount result = new StorageAccount(envelope.getActive(), envelope.getShortUrl(), envelope.getVerifyCode());

        return result;
    }

    @Override
    public DataSet apply(EnvelopeConfig envelopeConfig) {
        // Each part reads only the envelope, so their build order here does not affect the result.
        DataSet result = new DataSet();
        result.group = buildHistory(envelopeConfig);
        result.settings = buildDocument(envelopeConfig);
        result.notificationData = buildRecipients(envelopeConfig);
        result.storage = buildStatistics(envelopeConfig);
        return result;
    }
}
