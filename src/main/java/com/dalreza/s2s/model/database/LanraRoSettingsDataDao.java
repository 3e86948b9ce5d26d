/*
 * Declares insert, update, table-clearing and lookup operations for LanraRoDataContainer settings
 * rows.
 */
package com.dalreza.s2s.model.database;

import com.dalreza.s2s.model.data.LanraRoDataContainer;

public interface LanraRoSettingsDataDao {
    void insert(LanraRoDataContainer container);

    void update(LanraRoDataContainer table);

    void clearTable();

    LanraRoDataContainer getSettings();
}
