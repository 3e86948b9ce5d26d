/*
 * Declares access to the grant access table: a list insert that aborts on conflict, a delete of
 * every row, a read of every row, and insertNew, which chains the two writes.
 */
package com.dalreza.my_account.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.dalreza.my_account.model.data.GrantAccess;

import java.util.List;

@Dao
public interface GrantAccessDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<GrantAccess> accesses);

    // Replaces all stored grant accesses with the given list.
    @Transaction
    default void insertNew(List<GrantAccess> accesses) {
        // The delete must come first; in the other order the freshly inserted rows would be
        // erased.
        deleteGrantAccesses();
        insert(accesses);
    }

    @Query("DELETE  FROM grantaccess")
    void deleteGrantAccesses();

    @Query("SELECT * FROM grantaccess")
    List<GrantAccess> getGrantAccesses();
}
