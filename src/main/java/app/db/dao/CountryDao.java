/*
 * Room data access contract for the country table: insert a list of NamedPair rows in one call,
 * aborting on conflict, and read back every row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.NamedPair;

import java.util.List;

@Dao
public interface CountryDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertCountries(List<NamedPair> countryList);

    @Query("SELECT * FROM country")
    List<NamedPair> getCountries();
}
