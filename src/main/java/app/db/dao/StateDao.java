/*
 * Room data access contract for the state table: bulk-insert SettingsRecord rows, aborting on
 * conflict, and read every stored row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.SettingsRecord;

import java.util.List;

@Dao
public interface StateDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertStates(List<SettingsRecord> stateList);

    @Query("SELECT * FROM state")
    List<SettingsRecord> getStates();
}
