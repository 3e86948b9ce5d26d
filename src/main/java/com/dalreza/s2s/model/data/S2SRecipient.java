/*
 * Describes one recipient, with server fields named for JSON plus local-only picture, host and id
 * state. One constructor marks a recipient as hosting on someone's behalf. The has-methods test
 * whether the on-behalf name and email are filled in.
 */
package com.dalreza.s2s.model.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class S2SRecipient {
    @Expose
    public String name;
    @Expose
    public String email;
    @Expose
    public long id;
    @Expose
    @SerializedName("role_id")
    public long roleId;
    @Expose
    @SerializedName("auth_phone")
    public String authPhone;

    @Expose
    public Authentication authentication;

    @SerializedName("host_for_name")
    @Expose
    public String hostForName;

    @SerializedName("host_for_email")
    @Expose
    public String hostForEmail;

    public String hostPicture;

    public String picture;

    public boolean isHost;

    public long localId;

    public List<S2SAdditionalDocument> additionalDocuments;

    public S2SRecipient(String name, String email, String picture) {
        this.name = name;
        this.email = email;
        this.picture = picture;
    }

    public S2SRecipient(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * The only constructor that sets isHost; every other path leaves it false.
     */
    public S2SRecipient(String name, String email, String picture, String hostForName, String hostForEmail, String hostPicture) {
        this.name = name;
        this.email = email;
        this.picture = picture;
        this.hostForName = hostForName;
        this.hostForEmail = hostForEmail;
        this.hostPicture = hostPicture;
        this.isHost = true;
    }

    public S2SRecipient() {
    }

    /**
     * Checks hostForName alone, not isHost, so a deserialized recipient with that name set also
     * counts.
     */
    public boolean hasSigner() {
        return !TextUtils.isEmpty(hostForName);
    }

    public boolean hasSignerEmail() {
        return !TextUtils.isEmpty(hostForEmail);
    }

    /**
     * Records how a recipient proved identity, with type matched against the codes below.
     */
    public static class Authentication {
        /**
         * The codes are static but not final, so code elsewhere could reassign them.
         */
        public static int GOOGLE_AUTH_TYPE = 1;
        public static int FB_AUTH_TYPE = 2;
        public static int PHONE_AUTH_TYPE = 4;
        public static int PHOTO_AUTH_TYPE = 5;

        @Expose
        public int type;
        @SerializedName("name")
        @Expose
        public String authName;
        @SerializedName("email")
        @Expose
        public String authEmail;
        @SerializedName("photo_url")
        @Expose
        public String authPhotoUrl;
        @SerializedName("photo_extension")
        @Expose
        public String authPhotoExtension;
        @SerializedName("recipient_id")
        @Expose
        public long recipientId;
        @SerializedName("phone")
        @Expose
        public String authPhoneUsed;
    }

}
