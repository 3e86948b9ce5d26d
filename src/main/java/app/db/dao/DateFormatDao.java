/*
 * Room data access contract for the dateformat table: bulk-insert DateFormatSetting rows, where a
 * conflict aborts the insert, and fetch every stored row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.DateFormatSetting;

import java.util.List;

@Dao
public interface DateFormatDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDateFormats(List<DateFormatSetting> formatList);

    @Query("SELECT * FROM dateformat")
    List<DateFormatSetting> getDateFormats();
}
