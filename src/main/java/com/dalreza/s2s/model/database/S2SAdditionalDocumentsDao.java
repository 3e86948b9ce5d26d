/*
 * Declares the data-access operations for additional-document rows: inserts that abort on a key
 * conflict, whole-entity update and delete, delete by id, clearing the table, and lookups of all
 * rows or of the first row with a given name.
 */
package com.dalreza.s2s.model.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalreza.s2s.model.data.S2SAdditionalDocument;

import java.util.List;

@Dao
public interface S2SAdditionalDocumentsDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(S2SAdditionalDocument s2SAdditionalDocument);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<S2SAdditionalDocument> s2SAdditionalDocuments);

    @Delete
    void delete(S2SAdditionalDocument s2SAdditionalDocument);

    @Update
    void update(S2SAdditionalDocument s2SAdditionalDocument);

    @Query("DELETE FROM s2sadditionaldocument WHERE id = :id")
    void deleteV2(long id);

    @Query("DELETE FROM s2sadditionaldocument")
    void clearTable();

    @Query("SELECT * FROM s2sadditionaldocument")
    List<S2SAdditionalDocument> getDocuments();

    @Query("SELECT * FROM s2sadditionaldocument WHERE name=:name LIMIT 1")
    S2SAdditionalDocument getDocumentByName(String name);

    /**
     * True when the name lookup finds a row; a null name is bound as SQL NULL, which name= never
     * matches, so it returns false.
     */
    default boolean isDocumentPresent(String name) {
        return getDocumentByName(name) != null;
    }

}
