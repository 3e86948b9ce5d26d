/*
 * Flattens an account-details response into summary values: inbound fax and email, last login date
 * and IP, subscription type, creation date and user id.
 */
package app.account.model;

import com.dalreza.my_account.model.response.AccountDetails;

public class AccountSummary {
    public Integer userId;
    public String lastLoginDate;
    public String lastLoginIp;
    public String inboundEmail;
    public String inboundFax;
    public String subscriptionType;
    public String created;

    /**
     * Needs details.inbound, details.user, details.user.lastLogin and details.subscription to be
     * non-null, because each one is read directly.
     */
    public static AccountSummary from(AccountDetails details) {
        AccountSummary entity = new AccountSummary();
        entity.inboundFax = details.inbound.fax;
        entity.inboundEmail = details.inbound.email;
        entity.lastLoginDate = details.user.lastLogin.date;
        entity.lastLoginIp = details.user.lastLogin.ip;
        entity.subscriptionType = details.subscription.type;
        entity.created = details.user.created;
        entity.userId = details.user.id;
        return entity;
    }
}
