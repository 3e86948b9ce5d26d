/*
 * Declares inserting, clearing and reading back one stored UserSettings record.
 */
package com.dalreza.my_account.model.database.dao;

import com.dalreza.my_account.model.data.UserSettings;

public interface UserSettingsDao {

    void insert(UserSettings settings);

    void clear();

    UserSettings getSettings();
}
