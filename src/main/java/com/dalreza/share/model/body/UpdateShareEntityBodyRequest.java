/*
 * Builds the Gson request body for sharing documents or folders by link or by email. Each static
 * factory fills the target ids, the recipients, a numeric type (2 for link, 1 for folder, null for
 * documents by email) and subject and message templates whose bracketed placeholders such as
 * [your_name] are left as written. The variants without NewDesign also copy authentication flags
 * and reminder codes from a ShareReminderAuthContainer into the nested Auth and Reminder objects.
 * The NewDesign variants leave auth and reminder null, and mode keeps its default of 1 in every
 * factory.
 */
package com.dalreza.share.model.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.share.model.data.ShareAutoReminder;
import com.dalreza.share.model.data.ShareReminderAuthContainer;
import com.dalreza.share.model.data.ShareRepeatReminder;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.model.data.entities.ShareFolder;
import com.dalreza.share.model.data.entities.ShareRecipient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UpdateShareEntityBodyRequest {
    @Expose
    public List<Long> folders;
    @Expose
    public List<Long> projects;
    /**
     * Serialized as full ShareRecipient objects, unlike folders and projects, which carry only
     * ids.
     */
    @Expose
    public List<ShareRecipient> users;
    @Expose
    public Integer mode = 1;
    @Expose
    public Integer type;
    @Expose
    public Auth auth;
    @Expose
    public Reminder reminder;
    @Expose
    public String subject;
    @Expose
    public String message;

    /**
     * Link share for one project with the current user as the only entry in users. message is null
     * and no auth or reminder is attached.
     */
    public static UpdateShareEntityBodyRequest createForLinkNewDesign(Long projectId, ShareRecipient currentUser) {
        UpdateShareEntityBodyRequest instance = new UpdateShareEntityBodyRequest();
        instance.projects = Arrays.asList(projectId);
        instance.users = Arrays.asList(currentUser);
        instance.type = 2;

        instance.subject = "This document was Shared Via Link";
        instance.message = null;
        return instance;
    }

    /**
     * Reads settings.reminder and settings.repeat directly, so a null settings or a null value in
     * either field throws a NullPointerException before the body is returned.
     */
    public static UpdateShareEntityBodyRequest createForLink(ShareDocument document, ShareRecipient currentUser, ShareReminderAuthContainer settings) {
        UpdateShareEntityBodyRequest instance = new UpdateShareEntityBodyRequest();
        // The cast to long makes Arrays.asList box the value into the List<Long> that projects
        // requires.
        instance.projects = Arrays.asList((long) document.projectId);
        instance.users = Arrays.asList(currentUser);
        instance.auth = new Auth(settings.isTextMessage, settings.isSocialMedia, settings.isPhoto);
        instance.reminder = new Reminder(settings.reminder.getCode(), settings.repeat.getCode());
        instance.type = 2;

        instance.subject = "This document was Shared Via Link";

        instance.message = null;
        return instance;
    }

    public static UpdateShareEntityBodyRequest createForDocumentEmailNewDesign(Long projectId, List<ShareRecipient> users) {
        ShareReminderAuthContainer settings = new ShareReminderAuthContainer(ShareAutoReminder.ONE_DAY, ShareRepeatReminder.ONE_DAY, false, false, false);

        UpdateShareEntityBodyRequest instance = new UpdateShareEntityBodyRequest();
        // singletonList makes projects immutable. users holds the caller's list itself rather than
        // a copy, so edits to that list after this call still change the body.
        instance.projects = Collections.singletonList(projectId);
        instance.users = users;
        instance.type = null;

        instance.subject = "[your_name] has shared documents with you via DrataVo";
        instance.message = "Hi [recipient_name], \n\n" +
                                "I've shared documents with you via DrataVo. \n\n" +
                                "You can print, email and fax documents that have been shared with you. " +
                                "Changes made to these documents will be visible to everyone they are shared with. \n\n" +
                                "If you have any questions, email me at [your_email]'";
        return instance;
    }

    /**
     * Project ids are collected in the order of documents; an empty documents list gives an empty
     * projects list, not null.
     */
    public static UpdateShareEntityBodyRequest createForDocumentEmail(List<ShareDocument> documents, List<ShareRecipient> users, ShareReminderAuthContainer settings) {
        UpdateShareEntityBodyRequest instance = new UpdateShareEntityBodyRequest();
        List<Long> projects = new ArrayList<>();
        for (ShareDocument doc : documents) {
            projects.add((long) doc.projectId);
        }
        instance.projects = projects;
        // Copied so that the body keeps its own list of recipients.
        instance.users = new ArrayList<>(users);
        instance.auth = new Auth(settings.isTextMessage, settings.isSocialMedia, settings.isPhoto);
        instance.reminder = new Reminder(settings.reminder.getCode(), settings.repeat.getCode());
        instance.type = null;

        instance.subject = "[your_name] has shared documents with you via DrataVo";
        instance.message = "Hi [recipient_name], \n\n" +
                "I've shared documents with you via DrataVo. \n\n" +
                "You can print, email and fax documents that have been shared with you. " +
                "Changes made to these documents will be visible to everyone they are shared with. \n\n" +
                "If you have any questions, email me at [your_email]'";
        return instance;
    }

    /**
     * Same folder body as createForFolderEmail but without auth or reminder, and it takes the
     * folder id directly instead of a ShareFolder.
     */
    public static UpdateShareEntityBodyRequest createForFolderEmailNewDesign(Long folderID, List<ShareRecipient> users) {
        UpdateShareEntityBodyRequest instance = new UpdateShareEntityBodyRequest();
        instance.folders = Arrays.asList(folderID);
        instance.users = new ArrayList<>(users);
        instance.type = 1;
        instance.subject = "[your_name] has shared a folder with you";

        instance.message = "Hi [recipient_name],↵↵I’ve shared a folder with you using DrataVo.↵Anyone with access to the documents will be able to see any changes you make. You can also print, email and fax documents from the shared folder to anyone.↵↵Just click Open Folder to view the folder. Email me at [your_email] if you have any questions.";
        return instance;
    }

    /**
     * Like createForLink, this dereferences settings.reminder and settings.repeat, so null values
     * there throw before the body is built.
     */
    public static UpdateShareEntityBodyRequest createForFolderEmail(ShareFolder folder, List<ShareRecipient> users, ShareReminderAuthContainer settings) {
        UpdateShareEntityBodyRequest instance = new UpdateShareEntityBodyRequest();
        instance.folders = Arrays.asList(folder.id);
        instance.users = new ArrayList<>(users);
        instance.auth = new Auth(settings.isTextMessage, settings.isSocialMedia, settings.isPhoto);
        instance.reminder = new Reminder(settings.reminder.getCode(), settings.repeat.getCode());
        instance.type = 1;
        instance.subject = "[your_name] has shared a folder with you";
        instance.message = "Hi [recipient_name],↵↵I’ve shared a folder with you using DrataVo.↵Anyone with access to the documents will be able to see any changes you make. You can also print, email and fax documents from the shared folder to anyone.↵↵Just click Open Folder to view the folder. Email me at [your_email] if you have any questions.";
        return instance;
    }

    /**
     * Authentication options sent as 0 or 1 integers under snake_case JSON names; the constructor
     * maps each true to 1 and each false to 0.
     */
    public static class Auth {
        @Expose
        @SerializedName("is_auth_text_message")
        public int isAuthTextMessage;

        @Expose
        @SerializedName("is_auth_social")
        public int isAuthSocial;

        @Expose
        @SerializedName("is_auth_photo")
        public int isAuthPhoto;

        public Auth(boolean isAuthTextMessage, boolean isAuthSocial, boolean isAuthPhoto) {
            this.isAuthTextMessage = isAuthTextMessage ? 1 : 0;
            this.isAuthSocial = isAuthSocial ? 1 : 0;
            this.isAuthPhoto = isAuthPhoto ? 1 : 0;
        }

        /**
         * Leaves every flag at 0.
         */
        public Auth() {

        }
    }

    /**
     * Holds the integer codes the factories take from settings.reminder.getCode() and
     * settings.repeat.getCode(), stored unchanged.
     */
    public static class Reminder {
        @Expose
        public int remind;

        @Expose
        public int repeat;

        public Reminder(int remind, int repeat) {
            this.remind = remind;
            this.repeat = repeat;
        }

        /**
         * Leaves both codes at 0.
         */
        public Reminder() {

        }
    }
}
