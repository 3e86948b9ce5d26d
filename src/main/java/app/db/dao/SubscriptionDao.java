/*
 * Declares the Room queries for one stored subscription row: read the first row, insert a row that
 * aborts on conflict, and delete every row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.account.model.Subscription;

@Dao
public interface SubscriptionDao {

    @Query("SELECT * FROM usersubscription LIMIT 1")
    Subscription getSubscription();

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertSubscription(Subscription subscription);

    @Query("DELETE FROM usersubscription")
    void clear();
}
