/*
 * Stores ShareRecipient objects in the sharerecipient table through Room's runtime classes and
 * finds rows by their localId column. The constructor builds the insert, delete and update
 * adapters and a shared delete-all statement once, all bound to the same RoomDatabase. Each write
 * method opens a transaction, runs one of these, marks success and ends the transaction in a
 * finally block, so a thrown exception rolls the write back. Each read method acquires a pooled
 * RoomSQLiteQuery, runs it, maps the rows back into ShareRecipient objects, and then closes the
 * cursor and releases the query in finally. Field and column names differ in two places:
 * sharedRecipientInfo.userId lives in webId and sharedRecipientInfo.selected in forDeletion, while
 * role, editStatus and notificationStatus are stored as integer codes from toCode and rebuilt with
 * fromCode.
 */
package app.share.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model2.ShareRecipient;

import java.util.ArrayList;
import java.util.List;

import app.share.settings.EditStatus;
import app.share.settings.NameRecipientDialog;

/**
 * Each override runs synchronously on the calling thread and blocks until its SQL finishes. Twelve
 * of the fourteen overrides begin with assertNotSuspendingTransaction, which Room uses to reject
 * blocking calls made from inside a suspending transaction.
 */
public final class ShareRecipientDaoImpl extends ShareUserDao {
    /**
     * Shared by every adapter, statement and query here. Each method pairs beginTransaction with
     * an endTransaction in a finally block, so no early return or exception leaves a transaction
     * open.
     */
    private final RoomDatabase database;

    /**
     * Used by insert and insertAll. Its SQL and bindings come from the anonymous class built in
     * the constructor.
     */
    private final androidx.room.EntityInsertionAdapter<ShareRecipient> insertAdapter;

    /**
     * Deletes by localId alone, so only the recipientId of the entity passed to delete matters.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<ShareRecipient> deleteAdapter;

    /**
     * Rewrites every column of the row whose localId equals the entity's recipientId.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<ShareRecipient> updateAdapter;

    /**
     * Reusable statement for deleteAll. acquire and release must pair up so the cached statement
     * can be handed out again.
     */
    private final androidx.room.SharedSQLiteStatement deleteAllQuery;

    /**
     * Only builds objects and runs no SQL, so the table must exist before any method is called.
     * Each SQL string is compiled when its adapter or statement is first used.
     */
    public ShareRecipientDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<ShareRecipient>(database) {
            // Returns the insert SQL. The twelve columns and twelve placeholders are in the same
            // order that g binds indexes 1 to 12.
            @Override
            public String d() {
                // nullif(?, 0) turns a recipientId of 0 into NULL, so when localId is an integer
                // primary key the database picks the key for a new recipient, while a nonzero id
                // is stored as given. OR ABORT makes a constraint clash, such as a duplicate
                // localId, fail with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `ShareRecipient` (`localId`,`name`,`email`,`customLogo`,`role`,`editStatus`,`notificationStatus`,`webId`,`forDeletion`,`isAuthSocial`,`isAuthTextMessage`,`isAuthPhoto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity at indexes that match the column list in d. Adding or reordering a
            // column means changing d, this method, the update adapter and every reader together.
            @Override
            public void g(androidx.sqlite.db.SupportSQLiteStatement statement, ShareRecipient entity) {
                // A recipientId of 0 bound here is stored as NULL through the nullif in the SQL.
                statement.bindLong(1, entity.recipientId);
                // Null strings are bound with bindNull, because the platform's bindString rejects
                // null.
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.email == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.email);
                }
                // customLogo is a number and is always bound as one, never as NULL.
                statement.bindLong(4, entity.customLogo);
                // toCode may give null for role, and the column is then NULL. Such rows match
                // neither role=1 in getFirst nor role=0 in getAllOrdered, since a comparison with
                // NULL is never true in SQL.
                final Integer _tmp = ShareRecipient.ShareRole.toCode(entity.role);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, ((int) _tmp));
                }
                // The edit and notification codes go straight to a0 at indexes 6 and 7, with no
                // null check like the one role gets.
                statement.a0(6, EditStatus.toCode(entity.editStatus));
                statement.a0(7, NameRecipientDialog.toCode(entity.notificationStatus));
                // webId and forDeletion both come from sharedRecipientInfo: userId goes to 8, and
                // selected goes to 9 as 1 or 0. For example, userId 42 with selected true stores
                // webId 42 and forDeletion 1. A null sharedRecipientInfo leaves both NULL, which
                // the readers turn back into null.
                if (entity.sharedRecipientInfo != null) {
                    statement.bindLong(8, entity.sharedRecipientInfo.userId);
                    statement.bindLong(9, ((long) (entity.sharedRecipientInfo.selected ? 1 : 0)));
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                }

                // All three auth columns are NULL together when auth is null, so readers can
                // rebuild a null auth. Auth flags 1, 0, 1 are stored as columns 1, 0, 1.
                if (entity.auth != null) {
                    statement.bindLong(10, entity.auth.isAuthSocial);
                    statement.bindLong(11, entity.auth.isAuthTextMessage);
                    statement.bindLong(12, entity.auth.isAuthPhoto);
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
            }
        };
        // Its g binds only index 1, the localId in the WHERE clause.
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ShareRecipient>(database) {
            @Override
            public String d() {
                return "DELETE FROM `ShareRecipient` WHERE `localId` = ?";
            }

            @Override
            public void g(androidx.sqlite.db.SupportSQLiteStatement statement, ShareRecipient entity) {
                // Matching uses recipientId only. An entity whose id matches no row deletes
                // nothing and raises no error.
                statement.bindLong(1, entity.recipientId);
            }
        };
        // Thirteen placeholders: twelve for SET, in the same order as the insert, and the last for
        // WHERE.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ShareRecipient>(database) {
            @Override
            public String d() {
                // Index 1 and index 13 both get recipientId, so localId is set to the value it
                // already has and never changes through this adapter. There is no nullif here, so
                // a recipientId of 0 looks for localId 0. OR ABORT makes any constraint clash
                // throw.
                return "UPDATE OR ABORT `ShareRecipient` SET `localId` = ?,`name` = ?,`email` = ?,`customLogo` = ?,`role` = ?,`editStatus` = ?,`notificationStatus` = ?,`webId` = ?,`forDeletion` = ?,`isAuthSocial` = ?,`isAuthTextMessage` = ?,`isAuthPhoto` = ? WHERE `localId` = ?";
            }

            @Override
            public void g(androidx.sqlite.db.SupportSQLiteStatement statement, ShareRecipient entity) {
                statement.bindLong(1, entity.recipientId);
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.email == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.email);
                }
                statement.bindLong(4, entity.customLogo);
                final Integer _tmp = ShareRecipient.ShareRole.toCode(entity.role);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, ((int) _tmp));
                }
                statement.a0(6, EditStatus.toCode(entity.editStatus));
                statement.a0(7, NameRecipientDialog.toCode(entity.notificationStatus));
                // Uses the same webId and forDeletion pairing as the insert adapter. The two must
                // stay in step, or an update would put fields into different columns than an
                // insert does.
                if (entity.sharedRecipientInfo != null) {
                    statement.bindLong(8, entity.sharedRecipientInfo.userId);
                    statement.bindLong(9, ((long) (entity.sharedRecipientInfo.selected ? 1 : 0)));
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                if (entity.auth != null) {
                    statement.bindLong(10, entity.auth.isAuthSocial);
                    statement.bindLong(11, entity.auth.isAuthTextMessage);
                    statement.bindLong(12, entity.auth.isAuthPhoto);
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // Fills the WHERE placeholder with the same recipientId bound at index 1.
                statement.bindLong(13, entity.recipientId);
            }
        };
        // Built but never kept or used.
        new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM sharerecipient WHERE localId=?";
                return _query;
            }
        };
        // Removes every row. The table name here is lower case and unquoted, which SQLite accepts
        // because it treats identifiers as case-insensitive.
        this.deleteAllQuery = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String d() {
                final String _query = "DELETE FROM sharerecipient";
                return _query;
            }
        };
    }

    /**
     * Acquires the shared statement before the transaction and releases it after endTransaction,
     * so the statement goes back to deleteAllQuery whether the delete succeeds or throws.
     */
    @Override
    public void deleteAll() {
        // Room's check runs before the statement is acquired, so a rejected call leaves nothing to
        // release.
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
            // The count of rows removed is discarded. An empty table gives 0 and no error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached. An exception from the delete
            // skips that call, and the rows stay.
            database.endTransaction();
            deleteAllQuery.release(statement);
        }
    }

    /**
     * Runs one delete through deleteAdapter in its own transaction. If another transaction is
     * already open on this thread, this one nests inside it, and the outer transaction decides
     * whether anything commits.
     */
    @Override
    public void delete(ShareRecipient user) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of affected rows, which this method ignores.
            deleteAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row with no filter and no ORDER BY, so list order is whatever SQLite returns. An
     * empty table gives an empty list, never null.
     */
    @Override
    public List<ShareRecipient> getAll() {
        final String _sql = "SELECT * FROM sharerecipient";
        // The second argument is the number of ? placeholders, 0 here. The query comes from Room's
        // pool and goes back through release in finally.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal. The live cursor must therefore be closed, which the finally block does.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once per call, and a missing column throws here
            // before any row is read. Field names differ from columns: webId feeds userId and
            // forDeletion feeds selected.
            final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
            final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEditStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
            final int _cursorIndexOfNotificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
            final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
            final int _cursorIndexOfIsAuthSocial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
            final int _cursorIndexOfIsAuthTextMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
            final int _cursorIndexOfIsAuthPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
            // Capacity is set to the row count, so adding rows never regrows the list.
            final List<ShareRecipient> _result = new ArrayList<ShareRecipient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShareRecipient.RecipientInfo _tmpSharedRecipientInfo;
                // RecipientInfo is built unless both webId and forDeletion are NULL, which
                // reverses the insert binding. NULL and NULL give null, while webId 42 and
                // forDeletion 1 give RecipientInfo(42) with selected true. If only forDeletion is
                // set, the platform's SQLite cursor reads the NULL webId as 0.
                if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSelected))) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSharedRecipientInfo = new ShareRecipient.RecipientInfo(_tmpUserId);
                    // Any nonzero forDeletion counts as selected, not only 1.
                    _tmpSharedRecipientInfo.selected = (_cursor.getInt(_cursorIndexOfSelected)) != 0;
                } else {
                    _tmpSharedRecipientInfo = null;
                }

                final ShareRecipient.ShareAuth _tmpAuth;
                // ShareAuth follows the same rule over three columns: it is null only when all
                // three are NULL, and otherwise each flag is copied as an int.
                if (!(_cursor.isNull(_cursorIndexOfIsAuthSocial)
                        && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto))) {

                    _tmpAuth = new ShareRecipient.ShareAuth();
                    _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
                    _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
                    _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
                } else {
                    _tmpAuth = null;
                }

                final ShareRecipient _item;
                _item = new ShareRecipient();
                final long _tmpRecipientId;
                // recipientId comes from localId. name and email can come back null, because
                // getString returns null for a NULL column.
                _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
                _item.recipientId = _tmpRecipientId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.email = _tmpEmail;
                final int _tmpCustomLogo;
                _tmpCustomLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
                _item.customLogo = _tmpCustomLogo;
                final Integer _tmp;
                // role is read through isNull so that a NULL reaches fromCode as null. Without
                // that check it would become 0 and look like a stored code of 0, the code
                // getAllOrdered selects on.
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRole);
                }
                _item.role = ShareRecipient.ShareRole.fromCode(_tmp);
                // editStatus and notificationStatus are read with getInt and no NULL check, so
                // their fromCode calls always receive an int.
                _item.editStatus = EditStatus.fromCode(_cursor.getInt(_cursorIndexOfEditStatus));
                _item.notificationStatus = NameRecipientDialog.fromCode(_cursor.getInt(_cursorIndexOfNotificationStatus));
                _item.sharedRecipientInfo = _tmpSharedRecipientInfo;
                _item.auth = _tmpAuth;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row whose role code is 1, or null when no row has it. LIMIT 1 without ORDER BY
     * lets SQLite pick any matching row when several exist.
     */
    @Override
    public ShareRecipient getFirst() {
        final String _sql = "SELECT * FROM sharerecipient WHERE role=1 LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
            final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEditStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
            final int _cursorIndexOfNotificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
            final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
            final int _cursorIndexOfIsAuthSocial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
            final int _cursorIndexOfIsAuthTextMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
            final int _cursorIndexOfIsAuthPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
            final ShareRecipient _result;
            // moveToFirst is false for an empty result, which leads to the null return. The row
            // mapping is the same as in getAll.
            if (_cursor.moveToFirst()) {
                final ShareRecipient.RecipientInfo _tmpSharedRecipientInfo;
                if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSelected))) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSharedRecipientInfo = new ShareRecipient.RecipientInfo(_tmpUserId);
                    _tmpSharedRecipientInfo.selected = (_cursor.getInt(_cursorIndexOfSelected)) != 0;
                } else {
                    _tmpSharedRecipientInfo = null;
                }

                final ShareRecipient.ShareAuth _tmpAuth;
                if (!(_cursor.isNull(_cursorIndexOfIsAuthSocial)
                        && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto))) {

                    _tmpAuth = new ShareRecipient.ShareAuth();
                    _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
                    _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
                    _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
                } else {
                    _tmpAuth = null;
                }
                _result = new ShareRecipient();
                final long _tmpRecipientId;
                _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
                _result.recipientId = _tmpRecipientId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.email = _tmpEmail;
                final int _tmpCustomLogo;
                _tmpCustomLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
                _result.customLogo = _tmpCustomLogo;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRole);
                }
                _result.role = ShareRecipient.ShareRole.fromCode(_tmp);
                _result.editStatus = EditStatus.fromCode(_cursor.getInt(_cursorIndexOfEditStatus));
                _result.notificationStatus = NameRecipientDialog.fromCode(_cursor.getInt(_cursorIndexOfNotificationStatus));
                _result.sharedRecipientInfo = _tmpSharedRecipientInfo;
                _result.auth = _tmpAuth;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one recipient by localId, the key that delete and update also match on, and returns
     * null when no row has that id.
     */
    @Override
    public ShareRecipient getById(long recipientLocalId) {
        final String _sql = "SELECT * FROM sharerecipient WHERE localId=? LIMIT 1";
        // The SQL has one placeholder, so the pooled query is acquired with an argument count of
        // 1.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Argument index 1 is the only ? in the SQL, and recipientLocalId is passed to a0 at that
        // index.
        _statement.a0(_argIndex, recipientLocalId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
            final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEditStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
            final int _cursorIndexOfNotificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
            final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
            final int _cursorIndexOfIsAuthSocial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
            final int _cursorIndexOfIsAuthTextMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
            final int _cursorIndexOfIsAuthPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
            final ShareRecipient _result;
            if (_cursor.moveToFirst()) {
                final ShareRecipient.RecipientInfo _tmpSharedRecipientInfo;
                if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSelected))) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSharedRecipientInfo = new ShareRecipient.RecipientInfo(_tmpUserId);
                    _tmpSharedRecipientInfo.selected = (_cursor.getInt(_cursorIndexOfSelected)) != 0;
                } else {
                    _tmpSharedRecipientInfo = null;
                }

                final ShareRecipient.ShareAuth _tmpAuth;
                if (!(_cursor.isNull(_cursorIndexOfIsAuthSocial)
                        && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto))) {

                    _tmpAuth = new ShareRecipient.ShareAuth();
                    _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
                    _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
                    _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
                } else {
                    _tmpAuth = null;
                }
                _result = new ShareRecipient();
                final long _tmpRecipientId;
                _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
                _result.recipientId = _tmpRecipientId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.email = _tmpEmail;
                final int _tmpCustomLogo;
                _tmpCustomLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
                _result.customLogo = _tmpCustomLogo;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRole);
                }
                _result.role = ShareRecipient.ShareRole.fromCode(_tmp);
                _result.editStatus = EditStatus.fromCode(_cursor.getInt(_cursorIndexOfEditStatus));
                _result.notificationStatus = NameRecipientDialog.fromCode(_cursor.getInt(_cursorIndexOfNotificationStatus));
                _result.sharedRecipientInfo = _tmpSharedRecipientInfo;
                _result.auth = _tmpAuth;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a row whose email equals the argument, or null when none matches. If several rows
     * share an email, LIMIT 1 without ORDER BY returns one of them in no defined order.
     */
    @Override
    public ShareRecipient getByEmail(String email) {
        final String _sql = "SELECT * FROM sharerecipient WHERE email=? LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null email goes to y0 and any other value to E, both at index 1, the single
        // placeholder.
        if (email == null) {
            _statement.y0(_argIndex);
        } else {
            _statement.E(_argIndex, email);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
            final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEditStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
            final int _cursorIndexOfNotificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
            final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
            final int _cursorIndexOfIsAuthSocial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
            final int _cursorIndexOfIsAuthTextMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
            final int _cursorIndexOfIsAuthPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");

            // Starts as null and is replaced only when a row is found, so an empty result returns
            // null. The other single-row readers reach the same outcome with an else branch.
            ShareRecipient _result=null;

            if (_cursor.moveToFirst()) {

                ShareRecipient.RecipientInfo _tmpSharedRecipientInfo;
                if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSelected))) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSharedRecipientInfo = new ShareRecipient.RecipientInfo(_tmpUserId);
                    _tmpSharedRecipientInfo.selected = (_cursor.getInt(_cursorIndexOfSelected)) != 0;
                } else {
                    _tmpSharedRecipientInfo = null;
                }

                final ShareRecipient.ShareAuth _tmpAuth;
                if (!(_cursor.isNull(_cursorIndexOfIsAuthSocial)
                        && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto))) {

                    _tmpAuth = new ShareRecipient.ShareAuth();
                    _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
                    _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
                    _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
                } else {
                    _tmpAuth = null;
                }

                final ShareRecipient _item;

                 _item = new ShareRecipient();
                final long _tmpRecipientId;

                 _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
                _item.recipientId = _tmpRecipientId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.email = _tmpEmail;
                final int _tmpCustomLogo;
                _tmpCustomLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
                _item.customLogo = _tmpCustomLogo;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRole);
                }
                _item.role = ShareRecipient.ShareRole.fromCode(_tmp);
                _item.editStatus = EditStatus.fromCode(_cursor.getInt(_cursorIndexOfEditStatus));
                _item.notificationStatus = NameRecipientDialog.fromCode(_cursor.getInt(_cursorIndexOfNotificationStatus));
                _item.sharedRecipientInfo = _tmpSharedRecipientInfo;
                _item.auth = _tmpAuth;
                _result = _item;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose role code is 0, as an empty list rather than null when none match.
     * The SQL has no ORDER BY, so row order is whatever SQLite returns.
     */
    @Override
    public List<ShareRecipient> getAllOrdered() {
        // role=0 leaves out rows with a NULL role as well as rows with any other code.
        final String _sql = "SELECT * FROM sharerecipient WHERE role=0";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
            final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEditStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
            final int _cursorIndexOfNotificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
            final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
            final int _cursorIndexOfIsAuthSocial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
            final int _cursorIndexOfIsAuthTextMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
            final int _cursorIndexOfIsAuthPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
            final List<ShareRecipient> _result = new ArrayList<ShareRecipient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShareRecipient.RecipientInfo _tmpSharedRecipientInfo;
                if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSelected))) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSharedRecipientInfo = new ShareRecipient.RecipientInfo(_tmpUserId);
                    _tmpSharedRecipientInfo.selected = (_cursor.getInt(_cursorIndexOfSelected)) != 0;
                } else {
                    _tmpSharedRecipientInfo = null;
                }
                final ShareRecipient.ShareAuth _tmpAuth;
                if (!(_cursor.isNull(_cursorIndexOfIsAuthSocial)
                        && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto))) {

                    _tmpAuth = new ShareRecipient.ShareAuth();
                    _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
                    _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
                    _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
                } else {
                    _tmpAuth = null;
                }

                final ShareRecipient _item;
                _item = new ShareRecipient();
                final long _tmpRecipientId;
                _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
                _item.recipientId = _tmpRecipientId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.email = _tmpEmail;
                final int _tmpCustomLogo;
                _tmpCustomLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
                _item.customLogo = _tmpCustomLogo;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRole);
                }
                _item.role = ShareRecipient.ShareRole.fromCode(_tmp);
                _item.editStatus = EditStatus.fromCode(_cursor.getInt(_cursorIndexOfEditStatus));
                _item.notificationStatus = NameRecipientDialog.fromCode(_cursor.getInt(_cursorIndexOfNotificationStatus));
                _item.sharedRecipientInfo = _tmpSharedRecipientInfo;
                _item.auth = _tmpAuth;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with forDeletion equal to 1, which are the rows stored with
     * sharedRecipientInfo.selected true. Rows stored with a null sharedRecipientInfo have
     * forDeletion NULL and are left out.
     */
    @Override
    public List<ShareRecipient> getAllActive() {
        // Compares with 1 exactly, whereas the readers treat any nonzero value as selected. The
        // binders here only ever store 1, 0 or NULL.
        final String _sql = "SELECT * FROM sharerecipient WHERE forDeletion=1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
            final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEditStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
            final int _cursorIndexOfNotificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
            final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
            final int _cursorIndexOfIsAuthSocial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
            final int _cursorIndexOfIsAuthTextMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
            final int _cursorIndexOfIsAuthPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
            final List<ShareRecipient> _result = new ArrayList<ShareRecipient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShareRecipient.RecipientInfo _tmpSharedRecipientInfo;
                if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSelected))) {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSharedRecipientInfo = new ShareRecipient.RecipientInfo(_tmpUserId);
                    _tmpSharedRecipientInfo.selected = (_cursor.getInt(_cursorIndexOfSelected)) != 0;
                } else {
                    _tmpSharedRecipientInfo = null;
                }
                final ShareRecipient.ShareAuth _tmpAuth;
                if (!(_cursor.isNull(_cursorIndexOfIsAuthSocial)
                        && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto))) {

                    _tmpAuth = new ShareRecipient.ShareAuth();
                    _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
                    _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
                    _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
                } else {
                    _tmpAuth = null;
                }
                final ShareRecipient _item;


                _item = new ShareRecipient();

                final long _tmpRecipientId;
                _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
                _item.recipientId = _tmpRecipientId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.email = _tmpEmail;
                final int _tmpCustomLogo;
                _tmpCustomLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
                _item.customLogo = _tmpCustomLogo;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRole);
                }
                _item.role = ShareRecipient.ShareRole.fromCode(_tmp);
                _item.editStatus = EditStatus.fromCode(_cursor.getInt(_cursorIndexOfEditStatus));
                _item.notificationStatus = NameRecipientDialog.fromCode(_cursor.getInt(_cursorIndexOfNotificationStatus));
                _item.sharedRecipientInfo = _tmpSharedRecipientInfo;
                _item.auth = _tmpAuth;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the same rows that getAllActive returns, without loading them.
     */
    @Override
    public int count() {
        // COUNT(forDeletion) skips NULLs, but the WHERE clause already keeps only rows where
        // forDeletion is 1, so the result equals the number of matching rows.
        final String _sql = "SELECT COUNT(forDeletion) FROM sharerecipient WHERE forDeletion=1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // An aggregate without GROUP BY yields exactly one row, so moveToFirst succeeds even
            // with no matches, and the 0 then comes from COUNT itself.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Reached only if the cursor has no row, so the result is still 0 in that case.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one recipient in its own transaction and returns the row id that insertAndReturnId
     * reports for the new row. Because of OR ABORT, a clash throws instead of returning.
     */
    @Override
    public long insert(ShareRecipient newRecipient) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long _result;
        try {
            // The returned id is not written back into newRecipient, so its recipientId keeps the
            // value it had, such as 0.
            _result = insertAdapter.insertAndReturnId(newRecipient);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Inserts the whole list through h inside one transaction, so if an exception escapes h, none
     * of the rows is committed.
     */
    @Override
    public void insertAll(List<ShareRecipient> newRecipients) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.h(newRecipients);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the superclass implementation in a transaction, so everything it does on this database
     * commits together, or rolls back together if it throws.
     */
    @Override
    public List<ShareRecipient> insertAllAndReturn(List<ShareRecipient> newRecipients) {
        database.beginTransaction();
        // Stays null only if the superclass returns null. On an exception the method throws and
        // never returns it.
        List<ShareRecipient> _result = null;
        try {
            _result = super.insertAllAndReturn(newRecipients);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Same transaction wrapping as insertAllAndReturn, for a single recipient passed to the
     * superclass.
     */
    @Override
    public ShareRecipient insertAndReturn(ShareRecipient newRecipient) {
        database.beginTransaction();
        ShareRecipient _result = null;
        try {
            // Any exception from the superclass call skips setTransactionSuccessful, so
            // endTransaction rolls back whatever it wrote.
            _result = super.insertAndReturn(newRecipient);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Writes every column of the recipient found by recipientId, in one transaction. No matching
     * row means no change and no error.
     */
    @Override
    public void update(ShareRecipient recipient) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The row count from handle is dropped, so callers cannot tell whether a row was
            // found.
            updateAdapter.handle(recipient);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
