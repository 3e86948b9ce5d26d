/*
 * Gson model for the account-details reply: user, subscription, inbound contact and sharing data.
 * Each part maps onto its own nested class. Only fields marked @Expose are read when Gson is set
 * to exclude unexposed fields.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountDetails {

    @Expose
    @SerializedName("user")
    public AccountUser user;

    @Expose
    @SerializedName("subscription")
    public AccountSubscription subscription;

    @Expose
    @SerializedName("inbound")
    public InboundContact inbound;

    @Expose
    public SharedUsers shared;

    /**
     * Boxed Boolean stays null when the key is absent, which is distinct from false.
     */
    @Expose
    @SerializedName("isShared")
    public Boolean isShared;

    /**
     * Date and IP are kept as raw strings with no parsing.
     */
    public class LastLogin {
        @Expose
        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("ip")
        public String ip;
    }

    public class AccountUser {
        @Expose
        @SerializedName("created")
        public String created;

        @Expose
        @SerializedName("id")
        public Integer id;

        @Expose
        @SerializedName("lastLogin")
        public LastLogin lastLogin;
    }

    public class AccountSubscription {
        /**
         * Integer, not a boolean, so callers compare the number itself; null when absent.
         */
        @Expose
        @SerializedName("canUpgrade")
        public Integer canUpgrade;

        @Expose
        @SerializedName("term")
        public String term;

        @Expose
        @SerializedName("type")
        public String type;
    }

    public class SharedUsers {
        @Expose
        public Integer invitedSharedUser;

        /**
         * Primitive boolean, so a missing key reads as false.
         */
        @Expose
        public boolean isMasterShared;

        @Expose
        public Integer possibleSharedUser;
    }

    public class InboundContact {
        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("fax")
        public String fax;
    }
}
