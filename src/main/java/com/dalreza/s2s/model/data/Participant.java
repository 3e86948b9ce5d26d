/*
 * Holds one signer of a flow, read from JSON via Gson or built in the app, with an optional nested
 * Authentication record from the server. Host details and isHost are set only by the six-argument
 * constructor. localId, hostPhone, hostNote, isHost and documents carry no @Expose, so they stay
 * out of JSON whenever Gson skips unexposed fields.
 */
package com.dalreza.s2s.model.data;

import android.text.TextUtils;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Participant {

    @Expose public long id;
    @Expose
    @SerializedName("role_id")
    public long roleId;
    @Expose public String name;
    @Expose public String email;
    @Expose
    @SerializedName("auth_phone")
    public String authPhone;
    public long localId;
    @Expose
    @SerializedName("host_for_name")
    public String hostForName;
    @Expose
    @SerializedName("host_for_email")
    public String hostForEmail;
    @Expose
    public Authentication authentication;
    public List<AdditionalDocument> documents;

    public String hostPhone;
    public String hostNote;
    public boolean isHost;

    public Participant() {
    }

    public Participant(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * Only this constructor sets isHost; the other two leave it false.
     */
    public Participant(String name, String email, String hostPhone, String hostForName, String hostForEmail, String hostNote) {
        this.name = name;
        this.email = email;
        this.hostPhone = hostPhone;
        this.hostForName = hostForName;
        this.hostForEmail = hostForEmail;
        this.hostNote = hostNote;
        this.isHost = true;
    }

    /**
     * True when hostForName is neither null nor empty; hasHostForEmail applies the same test to
     * hostForEmail.
     */
    public boolean hasHostForName() {
        return !TextUtils.isEmpty(hostForName);
    }

    public boolean hasHostForEmail() {
        return !TextUtils.isEmpty(hostForEmail);
    }

    /**
     * Gson model of the authentication record, mapping its JSON keys name, phone, email, photo_url
     * and photo_extension onto auth-prefixed field names.
     */
    public static class Authentication {

        /**
         * Named type codes 1, 2, 4 and 5; no constant here uses 3.
         */
        public static int TYPE_EMAIL = 1;
        public static int TYPE_PHONE = 2;
        public static int TYPE_SOCIAL = 4;
        public static int TYPE_PHOTO = 5;

        @Expose public int type;
        @Expose
        @SerializedName("recipient_id")
        public long recipientId;
        @Expose
        @SerializedName("name")
        public String authName;
        @Expose
        @SerializedName("phone")
        public String authPhoneUsed;
        @Expose
        @SerializedName("email")
        public String authEmail;
        @Expose
        @SerializedName("photo_url")
        public String authPhotoUrl;
        @Expose
        @SerializedName("photo_extension")
        public String authPhotoExtension;
    }
}
