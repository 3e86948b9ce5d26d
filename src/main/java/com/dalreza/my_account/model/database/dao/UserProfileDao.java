/*
 * Declares inserting, clearing and reading the stored UserProfile.
 */
package com.dalreza.my_account.model.database.dao;

import com.dalreza.my_account.model.data.UserProfile;

public interface UserProfileDao {

    void insert(UserProfile profile);

    void clear();

    UserProfile getProfile();
}
