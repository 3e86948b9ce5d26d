/*
 * Declares what a document-actions screen must support. This covers result messages, email, fax,
 * print and audit-trail screens, opening, copying, exporting or deleting projects, sharing flows,
 * cloud screens and email-verification dialogs. Because it extends BaseActionView, an implementer
 * must also handle permission responses and payment error dialogs.
 */
package com.dratavo.mydocs.view;

import androidx.annotation.StringRes;

import com.dratavo.mydocs.data.Project;

public interface ActionsView extends BaseActionView {

    /**
     * Reports success or failure with a message given as a string resource id. The overload below
     * takes the text itself instead.
     */
    void showActionResult(boolean status, @StringRes int messageId);

    void showActionResult(boolean status, String message);

    void showEmailActivity(String docId);

    void showFaxActivity(String docId);

    void startPrintActivity(String docId);

    void startAuditTrailActivity();

    void openProjectInMode(Project project, boolean isSignNowProject);

    /**
     * Same as the two-argument form, but also passes a reviews count to the opened project.
     */
    void openProjectInMode(Project project, boolean isSignNowProject, int reviewsCount);

    void sendLinkToFileMessage(String draftId, String link, String subject);

    void showCopyTemplateDialog(Project project);

    void putBackProject(Project project);

    void showFilledForms(Project project);

    void startS2SAuthFlow();

    void routeToSignNowPlayMarket(String packageName, String signnow);

    void startS2SFlow(long s2sDocumentID);

    void startS2SStatusFlow(long s2sDocumentId);

    void startCloudActivity(String cloudProviderType, String cloudProviderToken, String content);

    void startShareAuthFlow();

    void startShareFlow(Long projectId);

    void startShareStatusFlow(long id, int reviewsCount);

    void showL2F(boolean isSigningOrder, String url);

    void startAttachmentsFlow();

    void finishActivity(int mode, String signnowDocumentId);

    /**
     * This method and the next two act on one email-verification dialog: open it with an email and
     * error text, close it, or show an error message in it.
     */
    void showVerifyEmailDialog(String email, String errorText);

    void dismissVerifyEmailDialog();
    void showVerifyEmailDialogError(String message);
    void showDialog(String title, String message);
    void closeActivity();
    void onFoldersCreated();
    void exportProjectToSingNow(String draftId, String exportFilePath);
    void deleteProject(Project project);
    void routeToPlayMarket(String packageName);
    void showDialogResendSignToSign();
}
