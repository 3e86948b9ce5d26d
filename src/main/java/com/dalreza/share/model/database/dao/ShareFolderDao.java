/*
 * Declares Room operations on the ShareFolder table; Room supplies the abstract ones, and
 * insertAndReturn combines two of them in one transaction.
 */
package com.dalreza.share.model.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalreza.share.model.data.entities.ShareFolder;

@Dao
public abstract class ShareFolderDao {

  /**
   * A conflicting row is deleted and replaced, and the new row id is returned.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insert(ShareFolder folder);

  @Update(onConflict = OnConflictStrategy.ABORT)
  public abstract void update(ShareFolder folder);

  @Transaction
  public ShareFolder insertAndReturn(ShareFolder folder) {
    // The result is whatever row getFolder reads, the first one with no ordering, rather than a
    // lookup by the inserted id.
    insert(folder);
    return getFolder();
  }

  @Delete(entity=ShareFolder.class)
  public abstract void delete(ShareFolder folder);

  @Query("DELETE FROM sharefolder WHERE id=:folderId")
  public abstract void delete(long folderId);

  @Query("DELETE FROM sharefolder")
  public abstract void clearTable();

  @Query("SELECT * FROM sharefolder LIMIT 1")
  public abstract ShareFolder getFolder();
}
