/*
 * Declares access to the country table: insert one country or a whole list, aborting on a
 * conflict, and read every stored country as one list.
 */
package com.dalreza.my_account.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalreza.my_account.model.data.Country;

import java.util.List;

@Dao
public interface CountryDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Country country);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<Country> countries);

    @Query("SELECT * FROM country")
    List<Country> getCountries();
}
