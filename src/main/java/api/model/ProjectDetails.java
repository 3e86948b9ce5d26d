/*
 * Gson model of project settings, split into nested groups for authentication, the message subject
 * and body, branding and protection options, user contact data and a web-service uid. It also
 * carries a list of integer project ids.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectDetails {

    public class WsServiceInfo {
        @Expose
        public String uid;
    }

    public class UserInfo2 {
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("phone")
        public String phone;
    }

    /**
     * Boolean wrappers let a key that is absent from the JSON stay null instead of defaulting to
     * false.
     */
    public class OptionsInfo {
        @Expose
        @SerializedName("branding_is_enabled")
        public Boolean brandingIsEnabled;
        @Expose
        @SerializedName("is_password_protected")
        public Boolean isPasswordProtected;
        @Expose
        @SerializedName("is_pin_protected")
        public Boolean isPinProtected;

        @Expose
        @SerializedName("logo")
        public String logo;
    }

    public class MessageInfo {
        @Expose
        @SerializedName("message")
        public String message;
        @Expose
        @SerializedName("subject")
        public String subject;
    }

    /**
     * These flags arrive as Integer, not Boolean, so a missing key leaves null, which differs from
     * an explicit 0.
     */
    public class AuthInfo {

        @Expose
        @SerializedName("auth_with_phone")
        public Integer authWithPhone;
        @Expose
        @SerializedName("auth_with_photo")
        public Integer authWithPhoto;
        @Expose
        @SerializedName("auth_with_social")
        public Integer authWithSocial;
        @Expose
        @SerializedName("email_required")
        public Integer emailRequired;
        @Expose
        @SerializedName("name_required")
        public Integer nameRequired;
    }

    @Expose
    @SerializedName("auth")
    public AuthInfo auth;

    @Expose
    @SerializedName("message")
    public MessageInfo message;

    @Expose
    @SerializedName("options")
    public OptionsInfo options;

    @Expose
    @SerializedName("user")
    public UserInfo2 user;

    /**
     * Unlike the other keys, wsService is camelCase in the JSON.
     */
    @Expose
    @SerializedName("wsService")
    public WsServiceInfo wsService;

    /**
     * Stays null when the key is absent, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("projects")
    public List<Integer> projects = null;


}
