/*
 * Room data access contract for the accountdashboard table: insert an AccountSummary (a key
 * conflict aborts the insert), read back at most one row, or delete all rows.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.AccountSummary;

@Dao
public interface AccountDashboardDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AccountSummary accountSummary);

    @Query("SELECT * FROM accountdashboard LIMIT 1")
    AccountSummary getAccountDashboard();

    @Query("DELETE FROM accountdashboard")
    void clear();
}
