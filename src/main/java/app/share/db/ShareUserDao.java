/*
 * Declares the queries and writes for share recipients and derives helpers from them: row presence
 * from count, insert-then-read variants and a lookup by email.
 */
package app.share.db;

import app.model2.ShareRecipient;

import java.util.List;

public abstract class ShareUserDao {

    abstract public List<ShareRecipient> getAll();

    abstract public ShareRecipient getFirst();

    abstract public ShareRecipient getById(long documentLongId);

    abstract public ShareRecipient getByEmail(String fileName);

    public abstract List<ShareRecipient> getAllOrdered();


    public abstract List<ShareRecipient> getAllActive();


    public abstract int count();


    /**
     * True for any non-zero count, so an empty table gives false.
     */
    public boolean hasRows() {
        return count() != 0;
    }

    abstract public long insert(ShareRecipient user);


    abstract public void insertAll(List<ShareRecipient> users);

    /**
     * Returns the whole getAll result after inserting, not only the recipients just added.
     */
    public List<ShareRecipient> insertAllAndReturn(List<ShareRecipient> sharedUsers) {
        insertAll(sharedUsers);
        return getAll();
    }

    /**
     * Reads the recipient back by the id that insert returns.
     */
    public ShareRecipient insertAndReturn(ShareRecipient user) {
        return getById(insert(user));
    }


    abstract public void update(ShareRecipient user);

    abstract public void delete(ShareRecipient user);

    abstract public void deleteAll();

    /**
     * Presence is decided by email alone, through getByEmail.
     */
    public boolean hasUser(ShareRecipient user) {
        return getByEmail(user.email) != null;
    }
}
