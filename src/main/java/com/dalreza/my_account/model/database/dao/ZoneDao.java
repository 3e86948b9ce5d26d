/*
 * Declares the two zone operations: a batch insert that aborts on a conflicting row, and a query
 * that returns every stored zone.
 */
package com.dalreza.my_account.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalreza.my_account.model.data.Zone;

import java.util.List;

@Dao
public interface ZoneDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<Zone> zones);

    @Query("SELECT * FROM zone")
    List<Zone> getZones();
}
