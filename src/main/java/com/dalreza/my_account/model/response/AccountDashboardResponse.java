/*
 * Gson model for the account dashboard payload. The top-level object holds subscription, sharing,
 * user and inbound sections, and each section maps to an inner class whose fields take their JSON
 * keys from @SerializedName. Absent keys leave boxed fields null, and a nested object stays null
 * when its section is missing.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountDashboardResponse {
    @SerializedName("subscription")
    @Expose
    public Subscription subscription;
    @SerializedName("isShared")
    @Expose
    public Boolean isShared;
    @SerializedName("user")
    @Expose
    public User user;
    @SerializedName("inbound")
    @Expose
    public Inbound inbound;
    @Expose
    public Shared shared;


    public class LastLogin {

        @SerializedName("ip")
        @Expose
        public String ip;
        @SerializedName("date")
        @Expose
        public String date;

    }

    public class Inbound {

        @SerializedName("fax")
        @Expose
        public String fax;
        @SerializedName("email")
        @Expose
        public String email;
    }

    public class User {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("lastLogin")
        @Expose
        public LastLogin lastLogin;
    }

    public class Shared {

        @Expose
        public Integer possibleSharedUser;

        @Expose
        public Integer invitedSharedUser;

        /**
         * This is a primitive, so a missing key leaves it false rather than null.
         */
        @Expose
        public boolean isMasterShared;

    }

    public class Subscription {

        @SerializedName("term")
        @Expose
        public String term;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("canUpgrade")
        @Expose
        public Integer canUpgrade;
    }
}
