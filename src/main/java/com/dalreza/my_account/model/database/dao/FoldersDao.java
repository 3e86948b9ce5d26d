/*
 * Declares access to the folder table: insert a list of folders, aborting on a conflict, read
 * every stored folder as the structure, and delete every folder.
 */
package com.dalreza.my_account.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalreza.my_account.model.response.AccountDocumentsResponse;

import java.util.List;

@Dao
public interface FoldersDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<AccountDocumentsResponse.Folder> folders);

    @Query("SELECT * FROM folder")
    List<AccountDocumentsResponse.Folder> getStructure();

    @Query("DELETE FROM folder")
    void clear();
}
