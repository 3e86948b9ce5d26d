/*
 * Declares Room queries over the sharerecipient table, and Room generates the code for the
 * abstract methods. The concrete helpers build on them, for example inserting and then reading
 * back, or deleting a list one id at a time. Recipients are grouped by their owner, sent and new
 * flags.
 */
package com.dalreza.share.model.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalreza.share.model.data.entities.ShareRecipient;

import java.util.List;

@Dao
public abstract class ShareRecipientDao {

    @Insert
    public abstract long insert(ShareRecipient recipient);

    @Update
    public abstract void update(ShareRecipient recipient);

    @Delete
    public abstract void delete(ShareRecipient recipient);

    /**
     * Runs one DELETE per id. An empty list does nothing, and a null element throws when it is
     * unboxed.
     */
    public void delete(List<Long> recipientIds) {
        for (long id : recipientIds) {
            delete(id);
        }
    }

    @Query("SELECT * FROM sharerecipient WHERE id=:id LIMIT 1")
    public abstract ShareRecipient getRecipient(long id);

    /**
     * Looks the row up in the id column using the rowid that insert returns.
     */
    public ShareRecipient insertAndReturn(ShareRecipient recipient) {
        return getRecipient(insert(recipient));
    }

    /**
     * Returns the whole table ordered by id, not only the rows just inserted.
     */
    public List<ShareRecipient> insertAndReturn(List<ShareRecipient> recipients) {
        insert(recipients);
        return getAll();
    }

    /**
     * REPLACE overwrites any row with a clashing key, while the single-row insert uses Room's
     * default ABORT and throws.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<ShareRecipient> users);

    /**
     * Matches on email only. A null email equals nothing in SQL, so it gives false.
     */
    public boolean contains(ShareRecipient user) {
        return getRecipientByEmail(user.email) != null;
    }

    @Query("SELECT * FROM sharerecipient WHERE sharerecipient.email = :email LIMIT 1")
    public abstract ShareRecipient getRecipientByEmail(String email);

    @Query("DELETE FROM sharerecipient WHERE id=:id")
    public abstract void delete(long id);

    @Query("DELETE FROM sharerecipient")
    public abstract void clearTable();

    @Query("SELECT * FROM sharerecipient WHERE owner=1 LIMIT 1")
    public abstract ShareRecipient getOwner();

    @Query("SELECT * FROM sharerecipient ORDER BY id")
    public abstract List<ShareRecipient> getAll();

    @Query("SELECT * FROM sharerecipient WHERE sent=0 AND owner=0 ORDER BY id")
    public abstract List<ShareRecipient> getRecipients();

    @Query("SELECT * FROM sharerecipient WHERE sent=1 AND owner=0 AND new=1")
    public abstract List<ShareRecipient> getRecipientsForDeletion();

    @Query("SELECT COUNT(id) FROM sharerecipient WHERE new=1 AND sent=1 AND owner=0")
    public abstract int getRecipientsForDeletionCount();

    public boolean hasRecipientsForDeletion() {
        return getRecipientsForDeletionCount() != 0;
    }

}
