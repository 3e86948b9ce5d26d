/*
 * Declares inserts, deletes and updates of S2SStatusHistory entries, one at a time or in lists,
 * plus deleting and reading all rows.
 */
package com.dalreza.s2s.model.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalreza.s2s.model.data.S2SStatusHistory;

import java.util.List;

@Dao
public interface S2SStatusHistoryDao {

    @Insert
    void insert(S2SStatusHistory history);

    @Insert
    void insert(List<S2SStatusHistory> histories);

    @Delete
    void delete(S2SStatusHistory history);

    @Update
    void update(S2SStatusHistory history);

    @Update
    void update(List<S2SStatusHistory> histories);

    @Query("DELETE FROM S2SStatusHistory")
    void clearTable();

    /**
     * The query has no ordering. An empty table gives an empty list.
     */
    @Query("SELECT * FROM S2SStatusHistory")
    List<S2SStatusHistory> getAll();
}
