/*
 * Room data access contract for the userprofile table: insert one ContactAddress, aborting on
 * conflict, read at most one row, or delete all rows.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.ContactAddress;

@Dao
public interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(ContactAddress address);

    @Query("SELECT * FROM userprofile LIMIT 1")
    ContactAddress getUserProfile();

    @Query("DELETE FROM userprofile")
    void clear();
}
