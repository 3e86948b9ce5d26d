/*
 * Room data access contract for the grantaccess table. Besides insert, read and delete, it offers
 * replaceGrantAccesses, a default method marked @Transaction that delegates to
 * GrantAccessTransactions so that clearing and reinserting happen as one atomic step.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.account.model.ParcelableNamedPair;

import java.util.List;

@Dao
public interface GrantAccessDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertGrantAccesses(List<ParcelableNamedPair> grantAccessList);

    @Query("SELECT * FROM grantaccess")
    List<ParcelableNamedPair> getGrantAccesses();

    @Query("DELETE  FROM grantaccess")
    void clearGrantAccesses();

    @Transaction
    default void replaceGrantAccesses(List<ParcelableNamedPair> grantAccessList) {
        GrantAccessTransactions.replaceInTransaction(this, grantAccessList);
    }
}
