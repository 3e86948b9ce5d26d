/*
 * Bundles the subscription, the dashboard, the user info and the document folder structure into
 * one object that is handed on as a unit. It does no checking of its own.
 */
package com.dalreza.my_account.model.container;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.my_account.model.data.AccountDashboard;
import com.dalreza.my_account.model.data.UserSubscription;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;

import java.util.List;

public class AccountInfoResponseContainer {

    public AccountDashboard accountDashboard;
    public UserInfo userInfo;
    public List<AccountDocumentsResponse.Folder> structure;
    public UserSubscription userSubscription;

    /**
     * The subscription comes first in the arguments, although it is the last field declared. The
     * list is stored by reference, so later changes to it show here.
     */
    public AccountInfoResponseContainer(UserSubscription userSubscription, AccountDashboard accountDashboard, UserInfo userInfo, List<AccountDocumentsResponse.Folder> structure) {
        this.userSubscription = userSubscription;
        this.accountDashboard = accountDashboard;
        this.userInfo = userInfo;
        this.structure = structure;
    }
}
