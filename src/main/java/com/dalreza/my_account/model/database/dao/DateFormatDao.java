/*
 * Declares access to the date format table: insert a list, aborting on a conflict, and read every
 * stored date format.
 */
package com.dalreza.my_account.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalreza.my_account.model.data.DateFormat;

import java.util.List;

@Dao
public interface DateFormatDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<DateFormat> formats);

    @Query("SELECT * FROM dateformat")
    List<DateFormat> getDateFormats();
}
