/*
 * Represents one share recipient as a serializable Gson model; custom adapters convert its id,
 * role, access type and notify fields. The constructors default a new recipient to the recipient
 * role, edit access and no notification. setStatus routes a RecipientRole to the notification
 * field or the edit field by its runtime type, and the nested ShareRole enum converts to and from
 * integer codes.
 */
package app.model2;

import android.content.Context;

import com.dalreza.share.model.gson.ShareSettingTypeAdapter;
import com.dalreza.share.model.gson.SharedRecipientInfoTypeAdapter;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;
import app.share.settings.EditStatus;
import app.share.settings.NameRecipientDialog;
import app.share.settings.RecipientRole;

public class ShareRecipient implements Serializable {
    public long recipientId;
    @Expose
    @SerializedName("id")
    @JsonAdapter(SharedRecipientInfoTypeAdapter.class)
    public RecipientInfo sharedRecipientInfo;

    @Expose
    public String name;
    @Expose
    public String email;
    @Expose
    public ShareAuth auth;
    @Expose
    @SerializedName("role")
    @JsonAdapter(ShareSettingTypeAdapter.class)
    public ShareRole role;
    @Expose
    @SerializedName("access_type")
    @JsonAdapter(ShareSettingTypeAdapter.class)
    public EditStatus editStatus;
    @Expose
    @SerializedName("notify")
    @JsonAdapter(ShareSettingTypeAdapter.class)
    public NameRecipientDialog notificationStatus;
    @Expose
    @SerializedName("custom_logo")
    public int customLogo = 0;

    public ShareRecipient() {
    }

    public ShareRecipient(String name, String email) {
        this(name, email, ShareRole.RECIPIENT);
    }

    /**
     * Edit access and no-notify are set here whatever role is passed.
     */
    public ShareRecipient(String name, String email, ShareRole role) {
        this.name = name;
        this.email = email;
        this.role = role;
        this.editStatus = EditStatus.CAN_EDIT;
        this.notificationStatus = NameRecipientDialog.DO_NOT_NOTIFY;
    }

    public boolean hasAuth() {
        return auth != null;
    }

    /**
     * Reads auth directly, so callers check hasAuth first. A null auth throws NullPointerException
     * here and in the two checks below.
     */
    public boolean hasPhotoAuth() {
        return auth.isAuthPhoto == 1;
    }

    public boolean hasSocialAuth() {
        return auth.isAuthSocial == 1;
    }

    public boolean hasTextMessageAuth() {
        return auth.isAuthTextMessage == 1;
    }

    /**
     * Notification values replace notificationStatus. Everything else becomes an edit status,
     * converted through its integer value when it is not already one; passing ShareRole.OWNER, for
     * example, calls EditStatus.fromValue(1).
     */
    public void setStatus(RecipientRole role) {
        if (role instanceof NameRecipientDialog) {
            this.notificationStatus = (NameRecipientDialog) role;
        } else {
            this.editStatus = role instanceof EditStatus
                    ? (EditStatus) role
                    : EditStatus.fromValue(role.getValue());
        }
    }

    public enum ShareRole implements RecipientRole {
        OWNER(1), RECIPIENT(0);

        private Integer code;

        ShareRole(Integer code) {
            this.code = code;
        }

        /**
         * Scans the constants in order and returns null for an unknown or null code; fromCode(2)
         * gives null and fromCode(0) gives RECIPIENT.
         */
        public static ShareRole fromCode(Integer code) {
            for (ShareRole role : ShareRole.values()) {
                if (role.code.equals(code)) {
                    return role;
                }
            }
            return null;
        }

        /**
         * Throws NullPointerException for a null role.
         */
        public static Integer toCode(ShareRole role) {
            return role.code;
        }

        @Override
        public int getValue() {
            return code;
        }

        @Override
        public String getLabel(Context context) {
            // Every role returns null, so callers get no display text for a ShareRole.
            return null;
        }
    }

    public static class RecipientInfo implements Serializable {
        public long userId;
        public boolean selected;

        public RecipientInfo(long id) {
            userId = id;
        }
    }

    /**
     * Each flag is an integer, and the auth checks above treat only 1 as enabled.
     */
    public static class ShareAuth implements Serializable {
        @Expose
        @SerializedName("is_auth_photo")
        public int isAuthPhoto;
        @Expose
        @SerializedName("is_auth_social")
        public int isAuthSocial;
        @Expose
        @SerializedName("is_auth_text_message")
        public int isAuthTextMessage;
    }
}
