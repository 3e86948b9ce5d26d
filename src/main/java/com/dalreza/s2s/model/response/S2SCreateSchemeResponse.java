/*
 * Gson model of the reply to creating a scheme. The top level has a result flag, a message and a
 * data object. Data holds the scheme id and title plus lists of documents, roles and tasks. Each
 * task in turn nests its attachments and one editor settings object. Every nested type is a
 * non-static inner class with wrapper-typed fields, so any key missing from the JSON shows up as
 * null, and timestamps stay as raw strings.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class S2SCreateSchemeResponse {
    @Expose
    @SerializedName("result")
    public Boolean result;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Root of the created scheme. The documents, roles and tasks lists start as null and stay null
     * when their keys are absent, so each must be checked before iterating.
     */
    public class Data {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("documents")
        public List<Document> documents = null;
        @Expose
        @SerializedName("roles")
        public List<Role> roles = null;
        @Expose
        @SerializedName("tasks")
        public List<Task> tasks = null;

    }

    /**
     * One document in the scheme. id, object_id and document_id are three separate numbers, and
     * the tracking and hipaa settings arrive as Integer values rather than booleans.
     */
    public class Document {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("object_id")
        public Integer objectId;
        @Expose
        @SerializedName("document_id")
        public Integer documentId;
        @Expose
        @SerializedName("type")
        public Integer type;
        @Expose
        @SerializedName("display_tracking_id")
        public Integer displayTrackingId;
        @Expose
        @SerializedName("generate_tracking_id")
        public Integer generateTrackingId;
        @Expose
        @SerializedName("hipaa")
        public Integer hipaa;
        /**
         * Timestamps are kept as the server's strings; nothing here parses them into dates.
         */
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;

    }

    /**
     * One role in the scheme. Its security and permission settings are Integer values, so a
     * missing key yields null, and unboxing that null to int throws.
     */
    public class Role {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("scheme_id")
        public Integer schemeId;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("code")
        public String code;
        /**
         * Security, sharing, auth and export settings are numbers; callers have to compare them
         * against the values the server uses.
         */
        @Expose
        @SerializedName("security")
        public Integer security;
        @Expose
        @SerializedName("two_factor_auth")
        public Integer twoFactorAuth;
        @Expose
        @SerializedName("share_permission")
        public Integer sharePermission;
        @Expose
        @SerializedName("auth_with_photo")
        public Integer authWithPhoto;
        @Expose
        @SerializedName("auth_with_social")
        public Integer authWithSocial;
        @Expose
        @SerializedName("auth_with_phone")
        public Integer authWithPhone;
        @Expose
        @SerializedName("export_permission")
        public Integer exportPermission;
        @Expose
        @SerializedName("ersd")
        public Integer ersd;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;

    }

    /**
     * One task in the scheme. It points to its role only through the numeric role_id, so finding
     * the Role means matching that number against Role.id.
     */
    public class Task {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("scheme_id")
        public Integer schemeId;
        @Expose
        @SerializedName("role_id")
        public Integer roleId;
        @Expose
        @SerializedName("subject")
        public String subject;
        @Expose
        @SerializedName("message")
        public String message;
        @Expose
        @SerializedName("expiration_date")
        public String expirationDate;
        /**
         * Typed as Object, so Gson fills it with whatever the JSON holds: a Double for a number, a
         * String, a map for an object, or null. Readers must check the type before using it.
         */
        @Expose
        @SerializedName("max_duration")
        public Object maxDuration;
        @Expose
        @SerializedName("youtube_url")
        public Object youtubeUrl;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Starts as null and stays null when the task has no attachments key.
         */
        @Expose
        @SerializedName("attachments")
        public List<Attachment> attachments = null;
        @Expose
        @SerializedName("editor_settings")
        public EditorSettings editorSettings;

    }

    /**
     * One attachment name, tied to its task by task_id.
     */
    public class Attachment {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("task_id")
        public Integer taskId;
        @Expose
        @SerializedName("name")
        public String name;

    }

    /**
     * Per-task editor options. Only use_custom_logo is a Boolean; the other settings arrive as
     * Integer numbers, and any of them is null when absent.
     */
    public class EditorSettings {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("task_id")
        public Integer taskId;
        @Expose
        @SerializedName("use_custom_logo")
        public Boolean useCustomLogo;
        @Expose
        @SerializedName("permissions_to_edit")
        public Integer permissionsToEdit;
        @Expose
        @SerializedName("restrict_signature")
        public Integer restrictSignature;
        @Expose
        @SerializedName("enforce_required_fields")
        public Integer enforceRequiredFields;
        @Expose
        @SerializedName("fillable_wizard")
        public Integer fillableWizard;
        @Expose
        @SerializedName("verification_stamp")
        public Integer verificationStamp;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;

    }
}
