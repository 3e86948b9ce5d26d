/*
 * Describes one person a share goes to: name, email, role, notification and edit settings, web id
 * and optional authentication flags. Custom Gson adapters map the role, notify, access_type and id
 * JSON fields. Constructors default new recipients to can-edit and do-not-notify, updateSettings
 * routes a generic ShareSetting to the matching field, and RecipientRole maps roles to database
 * integers. A recipient counts as shared once sharedRecipientInfo is set.
 */
package com.dalreza.share.model.data.entities;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.share.model.data.ShareEditStatus;
import com.dalreza.share.model.data.ShareNotificationStatus;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.gson.ShareSettingTypeAdapter;
import com.dalreza.share.model.gson.SharedRecipientInfoTypeAdapter;

import java.io.Serializable;

public class ShareRecipient implements Serializable {

    public long localId;

    @Expose public String name;
    @Expose public String email;

    @JsonAdapter(ShareSettingTypeAdapter.class) @Expose @SerializedName("role") public RecipientRole role;

    /**
     * Stays 0 unless the JSON carries custom_logo, because Gson builds the object through the
     * no-arg constructor, which runs this initializer.
     */
    @Expose @SerializedName("custom_logo") public int customLogo = 0;
    @JsonAdapter(ShareSettingTypeAdapter.class) @Expose @SerializedName("notify") public ShareNotificationStatus notificationStatus;
    @JsonAdapter(ShareSettingTypeAdapter.class) @Expose @SerializedName("access_type") public ShareEditStatus editStatus;

    @SerializedName("id") @JsonAdapter(SharedRecipientInfoTypeAdapter.class) @Expose public SharedRecipientInfo sharedRecipientInfo; // Has web id or is null if not web stored (meaning false)
    @Expose public Auth auth;

    /**
     * Leaves role, both settings, auth and sharedRecipientInfo null, unlike the other
     * constructors.
     */
    public ShareRecipient() {

    }

    public ShareRecipient(String name, String email, RecipientRole role) {
        this.name = name;
        this.email = email;
        this.role = role;

        this.editStatus = ShareEditStatus.CAN_EDIT;
        this.notificationStatus = ShareNotificationStatus.DO_NOT_NOTIFY;
    }

    /**
     * Delegates with the RECIPIENT role, so it gets the same edit and notify defaults.
     */
    public ShareRecipient(String name, String email) {
        this(name, email, RecipientRole.RECIPIENT);
    }

    public boolean hasAuth() {
        return this.auth != null;
    }

    /**
     * Each auth check needs auth to be non-null (see hasAuth), or it throws NullPointerException,
     * and only 1 counts as true.
     */
    public boolean isAuthSocial() {
        return this.auth.isAuthSocial == 1;
    }

    public boolean isAuthTextMessage() {
        return this.auth.isAuthTextMessage == 1;
    }

    public boolean isAuthPhoto() {
        return this.auth.isAuthPhoto == 1;
    }

    public boolean isShared() {
        return this.sharedRecipientInfo != null;
    }

    /**
     * Any other setting, such as a RecipientRole, is converted to an edit status through its
     * integer code. For example, OWNER gives ShareEditStatus.fromDatabase(1). A null setting skips
     * both instanceof checks and fails at getCode.
     */
    public void updateSettings(ShareSetting setting) {
        if (setting instanceof ShareNotificationStatus) {
            this.notificationStatus = (ShareNotificationStatus) setting;
        } else if (setting instanceof ShareEditStatus) {
            this.editStatus = (ShareEditStatus) setting;
        } else {
            this.editStatus = ShareEditStatus.fromDatabase(setting.getCode());
        }
    }

    /**
     * OWNER is stored as 1 and RECIPIENT as 0, and getString always returns null.
     */
    public enum RecipientRole implements ShareSetting, Serializable {
        OWNER(1),
        RECIPIENT(0);

        private Integer role;

        RecipientRole(Integer role) {
            this.role = role;
        }

        /**
         * A linear search compares codes with equals, so a null or unknown code such as 2 returns
         * null instead of throwing.
         */
        public static RecipientRole fromDatabase(Integer role) {
            for (RecipientRole r : RecipientRole.values()) {
                if (r.role.equals(role)) {
                    return r;
                }
            }
            return null;
        }

        /**
         * Gives the same code as getCode, boxed, and needs a non-null role.
         */
        public static Integer toDatabase(RecipientRole role) {
            return role.role;
        }

        public int getCode() {
            return this.role;
        }

        public String getString(Context context) {
            return null;
        }
    }

    public static class Auth implements Serializable {
        @Expose @SerializedName("is_auth_social") public int isAuthSocial;
        @Expose @SerializedName("is_auth_text_message") public int isAuthTextMessage;
        @Expose @SerializedName("is_auth_photo") public int isAuthPhoto;
    }

    /**
     * Wraps the recipient's server id, and forDeletion starts false.
     */
    public static class SharedRecipientInfo implements Serializable {

        public long webId;

        public boolean forDeletion;

        public SharedRecipientInfo(long webId) {
            this.webId = webId;
        }
    }
}
