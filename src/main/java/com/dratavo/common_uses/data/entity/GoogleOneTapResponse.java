/*
 * Gson model of a one-tap sign-in reply: a result flag and a data block with the session token,
 * user id, contact fields and account flags.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleOneTapResponse {

    @Expose
    public boolean result;

    @Expose
    public Data data;


    public class Data {
        @Expose
        public String token;

        @Expose
        public boolean isNewUser;

        /**
         * Only user_id and is_paid use snake_case keys; every other field binds to a JSON key
         * equal to its own name.
         */
        @Expose
        @SerializedName("user_id")
        public String userId;

        @Expose
        public boolean isCorporate;

        @Expose
        public String pdfEmail;

        @Expose
        public String phone;

        @Expose
        public boolean firstLogin;

        @Expose
        public boolean isTrial;

        @Expose
        public boolean isWebTrial;

        @Expose
        @SerializedName("is_paid")
        public boolean isPaid;

    }

}
