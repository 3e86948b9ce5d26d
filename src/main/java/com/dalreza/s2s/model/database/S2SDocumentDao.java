/*
 * Declares data-access operations for S2SDocument rows: inserts that replace a conflicting row,
 * single and batch updates, delete, reading all rows, lookup of the first row by localId, and
 * clearing the table.
 */
package com.dalreza.s2s.model.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalreza.s2s.model.data.S2SDocument;

import java.util.List;

@Dao
public interface S2SDocumentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(S2SDocument s2SDocument);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<S2SDocument> s2SDocuments);

    @Update
    void update(S2SDocument s2SDocument);

    @Update
    void update(List<S2SDocument> s2SDocuments);

    @Delete
    void delete(S2SDocument s2SDocument);

    @Query("SELECT * FROM s2sdocument")
    List<S2SDocument> getAll();

    /**
     * The parameter is matched against localId; no match returns null.
     */
    @Query("SELECT * FROM s2sdocument WHERE localId=:id LIMIT 1")
    S2SDocument getById(long id);

    @Query("DELETE FROM s2sdocument")
    void clearTable();
}
