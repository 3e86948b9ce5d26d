/*
 * Gson request body for sharing projects or folders with recipients, built by the static
 * factories. The full factories also copy authentication flags and reminder intervals from a
 * ShareFormState. The single-item factories leave auth and reminder null. type is null for project
 * shares, 1 for folder shares and 2 for link shares; mode stays at its default of 1 in every
 * factory.
 */
package app.sharing.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model2.FileItem;
import app.model2.FolderItem;
import app.model2.ShareRecipient;
import app.share.settings.RemindInterval;
import app.share.settings.RepeatInterval;
import app.share.settings.ShareFormState;

public class ShareRequest {
    @Expose
    public List<Long> projects;

    @Expose
    public List<ShareRecipient> users;

    @Expose
    public ShareAuthOptions auth;

    @Expose
    public ShareReminder reminder;

    @Expose
    public String subject;

    @Expose
    public String message;

    @Expose
    public List<Long> folders;

    /**
     * No factory changes this value.
     */
    @Expose
    public Integer mode = 1;

    @Expose
    public Integer type;

    /**
     * Project ids come from each FileItem's position field, widened to long. Recipients are copied
     * into a new list, so later changes to the caller's list do not reach the request.
     */
    public static ShareRequest createProjectShare(
            final List<FileItem> sharedItems,
            final List<ShareRecipient> recipients,
            final ShareFormState params) {
        ShareRequest request = new ShareRequest();
        List<Long> projectIds = new ArrayList<>();
        for (FileItem fileItem : sharedItems) {
            projectIds.add((long) fileItem.position);
        }
        request.projects = projectIds;
        request.users = new ArrayList<>(recipients);
        request.auth = new ShareAuthOptions(
                params.authTextMessage,
                params.authSocial,
                params.authPhoto);
        // Each interval's getValue() result is sent as a plain int.
        request.reminder = new ShareReminder(params.remind.getValue(), params.repeat.getValue());
        request.type = null;
        // The bracketed tokens such as [your_name] and [recipient_name] are stored as literal
        // text; nothing in this class substitutes them.
        request.subject = "[your_name] has shared documents with you via Formbox";
        request.message = "Hi [recipient_name], \n\n" +
                "I've shared documents with you via Formbox. \n\n" +
                "You can print, email and fax documents that have been shared with you. " +
                "Changes made to these documents will be visible to everyone they are shared with. \n\n" +
                "If you have any questions, email me at [your_email]'";
        return request;
    }

    /**
     * Unlike createProjectShare, this stores the caller's recipient list itself rather than a copy
     * and leaves auth and reminder null. projects is an immutable single-element list.
     */
    public static ShareRequest createSingleProjectShare(Long projectId,
            final List<ShareRecipient> recipients) {
        final ShareFormState shareFormParams = new ShareFormState(
                RemindInterval.ONE_DAY,
                RepeatInterval.ONE_DAY,
                false,
                false,
                false
        );
        final ShareRequest request = new ShareRequest();
        request.projects = Collections.singletonList(projectId);
        request.users = recipients;
        request.type = null;
        request.subject = "[your_name] has shared documents with you via Formbox";
        request.message = "Hi [recipient_name], \n\n" +
                "I've shared documents with you via Formbox. \n\n" +
                "You can print, email and fax documents that have been shared with you. " +
                "Changes made to these documents will be visible to everyone they are shared with. \n\n" +
                "If you have any questions, email me at [your_email]'";
        return request;
    }

    /**
     * Same flow as createProjectShare, but the single folder id goes into folders, projects stays
     * null, and type is 1.
     */
    public static ShareRequest createFolderShare(final FolderItem folderItem,
                                                 final List<ShareRecipient> recipients,
                                                 final ShareFormState params) {
        final ShareRequest request = new ShareRequest();
        request.folders = Arrays.asList(folderItem.id);
        request.users = new ArrayList<>(recipients);
        request.auth = new ShareAuthOptions(
                params.authTextMessage,
                params.authSocial,
                params.authPhoto);
        request.reminder = new ShareReminder(params.remind.getValue(), params.repeat.getValue());
        request.type = 1;
        request.subject = "[your_name] has shared a folder with you";
        request.message = "Hi [recipient_name],↵↵I’ve shared a folder with you using Formbox." +
                "↵Anyone with access to the documents will be able to see any changes you make. " +
                "You can also print, email and fax documents from the shared folder to anyone.↵" +
                "↵Just click Open Folder to view the folder. " +
                "Email me at [your_email] if you have any questions.";
        return request;
    }

    /**
     * Folder share without auth or reminder settings; recipients are copied.
     */
    public static ShareRequest createSingleFolderShare(Long folderId,
                                                       final List<ShareRecipient> recipients) {
        final ShareRequest request = new ShareRequest();
        request.folders = Arrays.asList(folderId);
        request.users = new ArrayList<>(recipients);
        request.type = 1;
        request.subject = "[your_name] has shared a folder with you";
        request.message = "Hi [recipient_name],↵↵I’ve shared a folder with you using Formbox." +
                "↵Anyone with access to the documents will be able to see any changes you make. " +
                "You can also print, email and fax documents from the shared folder to anyone.↵" +
                "↵Just click Open Folder to view the folder. " +
                "Email me at [your_email] if you have any questions.";
        return request;
    }

    /**
     * Link share for one file and one recipient. Both lists are fixed-size one-element lists, and
     * type is 2.
     */
    public static ShareRequest createLinkShare(final FileItem shareFile,
                                               final ShareRecipient recipient,
                                               final ShareFormState params) {
        final ShareRequest request = new ShareRequest();
        request.projects = Arrays.asList((long) shareFile.position);
        request.users = Arrays.asList(recipient);
        request.auth = new ShareAuthOptions(
                params.authTextMessage,
                params.authSocial,
                params.authPhoto);
        request.reminder = new ShareReminder(params.remind.getValue(), params.repeat.getValue());
        request.type = 2;
        request.subject = "This document was Shared Via Link";
        // Link shares send no message body, only the subject.
        request.message = null;
        return request;
    }

    /**
     * Link share without auth or reminder settings.
     */
    public static ShareRequest createSingleLinkShare(final Long projectId,
                                                     final ShareRecipient recipient) {
        final ShareRequest request = new ShareRequest();
        request.projects = Arrays.asList(projectId);
        request.users = Arrays.asList(recipient);
        request.type = 2;
        request.subject = "This document was Shared Via Link";
        request.message = null;
        return request;
    }

    /**
     * Sends each authentication option as 1 or 0 under a snake_case name, so (true, false, true)
     * becomes 1, 0, 1.
     */
    public static class ShareAuthOptions {
        public ShareAuthOptions() {
        }

        public ShareAuthOptions(boolean isAuthTextMessage,
                                boolean isAuthSocial,
                                boolean isAuthPhoto) {
            this.isAuthTextMessage = isAuthTextMessage ? 1 : 0;
            this.isAuthSocial = isAuthSocial ? 1 : 0;
            this.isAuthPhoto = isAuthPhoto ? 1 : 0;
        }

        @SerializedName("is_auth_text_message")
        @Expose
        public int isAuthTextMessage;

        @SerializedName("is_auth_social")
        @Expose
        public int isAuthSocial;

        @SerializedName("is_auth_photo")
        @Expose
        public int isAuthPhoto;
    }

    /**
     * Holds the reminder and repeat interval values; the no-argument constructor leaves both at 0.
     */
    public static class ShareReminder {
        public ShareReminder() {
        }

        public ShareReminder(int remind, int repeat) {
            this.remind = remind;
            this.repeat = repeat;
        }

        @Expose
        public int remind;

        @Expose
        public int repeat;
    }
}
