/*
 * Declares Room operations for the zone table: insert a list of entries, aborting on conflict, and
 * read every stored entry.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.TimeZoneEntry;

import java.util.List;

@Dao
public interface ZoneDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertZones(List<TimeZoneEntry> token);

    @Query("SELECT * FROM zone")
    List<TimeZoneEntry> getZones();
}
