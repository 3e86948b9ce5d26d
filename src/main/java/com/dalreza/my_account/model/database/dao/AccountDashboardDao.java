/*
 * Declares access to the dashboard table: insert one row, delete every row, and read the first
 * row, which is null when the table is empty.
 */
package com.dalreza.my_account.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalreza.my_account.model.data.AccountDashboard;

@Dao
public interface AccountDashboardDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AccountDashboard dashboard);

    @Query("DELETE FROM accountdashboard")
    void clear();

    @Query("SELECT * FROM accountdashboard LIMIT 1")
    AccountDashboard getDashboard();
}
