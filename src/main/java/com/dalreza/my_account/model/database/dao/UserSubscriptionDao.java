/*
 * Declares inserting, clearing and reading back one stored UserSubscription record.
 */
package com.dalreza.my_account.model.database.dao;

import com.dalreza.my_account.model.data.UserSubscription;

public interface UserSubscriptionDao {

    void insert(UserSubscription subscription);

    void clear();

    UserSubscription getSubscription();
}
