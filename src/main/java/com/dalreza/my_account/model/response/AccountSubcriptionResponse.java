/*
 * Gson model for subscription data: the UserSubscription, corporate invitation counts and payment
 * lists. Boxed fields stay null when their keys are absent.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.my_account.model.data.UserSubscription;

import java.util.List;

public class AccountSubcriptionResponse {


    @SerializedName("subscription")
    @Expose
    public UserSubscription subscription;

    @SerializedName("corporate")
    @Expose
    public Corporate corporate;

    @SerializedName("payment")
    @Expose
    public Payment payment;



    public class Corporate {

        @SerializedName("isInvited")
        @Expose
        public Boolean isInvited;
        @SerializedName("isActiveCorporateMaster")
        @Expose
        public Boolean isActiveCorporateMaster;
        @SerializedName("usersCanBeInvited")
        @Expose
        public Integer usersCanBeInvited;

        @SerializedName("invitedUsers")
        @Expose
        public Integer invitedUsers;
    }

    public class Payment {

        @SerializedName("cards")
        @Expose
        public List<Object> cards = null;
        @SerializedName("history")
        @Expose
        public List<Object> history = null;

    }
}
