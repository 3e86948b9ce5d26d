/*
 * Gson model of the auth options response. It splits the JSON into nested parts: auth
 * requirements, display options, project ids, user contact data, a subject and message pair, and a
 * uid from wsService. Every nested part is a non-static inner class bound to its key by
 * @SerializedName. Any part missing from the JSON stays null, so callers must check each one
 * before reading its fields.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class S2SAuthOptionsResponse {

    @Expose
    @SerializedName("auth")
    public Auth auth;
    @Expose
    @SerializedName("options")
    public Options options;
    /**
     * Starts as null and stays null when the JSON has no projects key, rather than becoming an
     * empty list.
     */
    @Expose
    @SerializedName("projects")
    public List<Integer> projects = null;
    @Expose
    @SerializedName("user")
    public User user;
    @Expose
    @SerializedName("message")
    public Message message;
    @Expose
    @SerializedName("wsService")
    public WsService wsService;

    public class User {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("phone")
        public String phone;
    }

    /**
     * Holds only a uid string under the wsService key.
     */
    public class WsService {
        @Expose
        public String uid;
    }

    /**
     * The flags are Boolean wrappers, so a missing key leaves null rather than false; unboxing
     * such a flag throws.
     */
    public class Options {
        @Expose
        @SerializedName("is_password_protected")
        public Boolean isPasswordProtected;
        @Expose
        @SerializedName("is_pin_protected")
        public Boolean isPinProtected;
        @Expose
        @SerializedName("logo")
        public String logo;
        @Expose
        @SerializedName("branding_is_enabled")
        public Boolean brandingIsEnabled;
    }

    public class Message {
        @Expose
        @SerializedName("subject")
        public String subject;
        @Expose
        @SerializedName("message")
        public String message;
    }

    /**
     * These requirements arrive as Integer numbers, not booleans, so callers compare the values;
     * each one is null when its key is absent.
     */
    public class Auth {
        @Expose
        @SerializedName("name_required")
        public Integer nameRequired;
        @Expose
        @SerializedName("email_required")
        public Integer emailRequired;
        @Expose
        @SerializedName("auth_with_photo")
        public Integer authWithPhoto;
        @Expose
        @SerializedName("auth_with_social")
        public Integer authWithSocial;
        @Expose
        @SerializedName("auth_with_phone")
        public Integer authWithPhone;



    }
}
