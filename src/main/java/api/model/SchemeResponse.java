/*
 * Gson model for a scheme reply. Result and message wrap SchemeData, which names the scheme and
 * lists its roles as SchemeInfo entries with permission, security and authentication settings.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeResponse {
    /**
     * result is a Boolean wrapper, so it is null when the key is missing.
     */
    @Expose
    @SerializedName("result")
    public Boolean result;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public SchemeData data;

    /**
     * Every numeric setting is a boxed Integer, so a key absent from the JSON stays null rather
     * than becoming 0.
     */
    public class SchemeInfo {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("ersd")
        public Integer ersd;
        @Expose
        @SerializedName("export_permission")
        public Integer exportPermission;
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("security")
        public Integer security;
        @Expose
        @SerializedName("share_permission")
        public Integer sharePermission;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("two_factor_auth")
        public Integer twoFactorAuth;
        /**
         * Timestamps stay as raw strings; nothing here parses them.
         */
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        @Expose
        @SerializedName("scheme_id")
        public Integer schemeId;
        @Expose
        @SerializedName("auth_with_phone")
        public Integer authWithPhone;
        @Expose
        @SerializedName("auth_with_photo")
        public Integer authWithPhoto;
        @Expose
        @SerializedName("auth_with_social")
        public Integer authWithSocial;
    }

    public class SchemeData {
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("title")
        public String title;
        /**
         * Typed as List<Object>, so Gson fills these with its generic structures (maps for
         * objects, Double for numbers) rather than model classes.
         */
        @Expose
        @SerializedName("tasks")
        public List<Object> tasks;
        @Expose
        @SerializedName("documents")
        public List<Object> documents;
        @Expose
        @SerializedName("roles")
        public List<SchemeInfo> roles;

    }
}
