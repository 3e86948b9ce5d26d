/*
 * Room data access contract for the folder table holding Folder2 rows: a bulk insert that aborts
 * on conflict, a read of all rows, and a delete of all rows.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalreza.my_account.model.response.FolderResponse.Folder2;

import java.util.List;

@Dao
public interface FolderDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertFolders(List<Folder2> foldersList);

    @Query("SELECT * FROM folder")
    List<Folder2> getFolders();

    @Query("DELETE FROM folder")
    void clear();
}
