/*
 * Flattens the nested dashboard response into a plain object: user id, inbound fax and email, last
 * login date and ip, subscription type and the user's created value.
 */
package com.dalreza.my_account.model.data;

import com.dalreza.my_account.model.response.AccountDashboardResponse;

public class AccountDashboard {

    public Integer userId;

    //inbound data

    public String inboundFax;

    public String inboungEmail;

    //lastLogin data

    public String lastLoginDate;

    public String lastLoginIp;

    //subscription data

    public String subscriptionType;

    public String userCreated;

    /**
     * The response and its inbound, user, user.lastLogin and subscription parts must all be
     * non-null, because each one is dereferenced without a check. Leaf values are copied as they
     * are, so a null leaf stays null.
     */
    public static AccountDashboard create(AccountDashboardResponse accountDashboardResponse) {
        AccountDashboard accountDashboard = new AccountDashboard();

        accountDashboard.inboundFax = accountDashboardResponse.inbound.fax;
        accountDashboard.inboungEmail = accountDashboardResponse.inbound.email;

        accountDashboard.lastLoginDate = accountDashboardResponse.user.lastLogin.date;
        accountDashboard.lastLoginIp = accountDashboardResponse.user.lastLogin.ip;

        accountDashboard.subscriptionType = accountDashboardResponse.subscription.type;

        accountDashboard.userCreated = accountDashboardResponse.user.created;

        accountDashboard.userId = accountDashboardResponse.user.id;

        return accountDashboard;
    }
}
