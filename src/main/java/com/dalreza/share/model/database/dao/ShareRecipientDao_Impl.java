/*
 * Stores and reads ShareRecipient objects in one SQLite table through Room, mapping each object's
 * own fields plus two nested groups (the shared-recipient info with webId and forDeletion, and the
 * auth group with three flags) onto twelve columns. Write statements are built once in the
 * constructor and reused; each write method opens a transaction on the shared RoomDatabase, marks
 * it successful only after the work finishes, and ends it in a finally block, so a thrown
 * exception rolls the work back. Read methods bind their arguments, run the query, look up column
 * positions by name, and rebuild each row into a ShareRecipient, turning a nested group back into
 * null when all of its columns are NULL. Some methods only wrap a superclass method from
 * ShareRecipientDao in a transaction, so everything that method does through this database commits
 * or fails together.
 */
package com.dalreza.share.model.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.share.model.data.ShareEditStatus;
import com.dalreza.share.model.data.ShareNotificationStatus;
import com.dalreza.share.model.data.entities.ShareRecipient;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract ShareRecipientDao against the ShareRecipient table, pairing each write's
 * bind order with its SQL text and each read's column lookups with the same twelve column names.
 */
public final class ShareRecipientDao_Impl extends ShareRecipientDao {
  /**
   * The database every statement, transaction and query here runs on; all methods share it, so
   * their transactions join any transaction already open on the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a full row with INSERT OR ABORT, so a constraint conflict throws instead of replacing
   * or skipping the existing row.
   */
  private final EntityInsertionAdapter<ShareRecipient> __insertionAdapterOfShareRecipient;

  /**
   * Deletes by localId alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ShareRecipient> __deletionAdapterOfShareRecipient;

  /**
   * Rewrites all twelve columns of the row whose localId equals the object's localId.
   */
  private final EntityDeletionOrUpdateAdapter<ShareRecipient> __updateAdapterOfShareRecipient;

  /**
   * Reusable single-row delete keyed by a bare id, for callers that have no ShareRecipient object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Builds every write adapter and shared statement up front; each binds its values against the
   * SQL text it returns, so the position numbers in a bind method must stay in step with the
   * column list in its query.
   */
  public ShareRecipientDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareRecipient = new EntityInsertionAdapter<ShareRecipient>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so an object that was never saved and still
        // holds 0 leaves the key for the database to choose, and insertAndReturnId then reports
        // the key that was used.
        return "INSERT OR ABORT INTO `ShareRecipient` (`localId`,`name`,`email`,`customLogo`,`role`,`editStatus`,`notificationStatus`,`webId`,`forDeletion`,`isAuthSocial`,`isAuthTextMessage`,`isAuthPhoto`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ShareRecipient value) {
        // Parameter positions 1 to 12 follow the column list in the INSERT text; adding or
        // reordering a column means changing both places.
        stmt.bindLong(1, value.localId);
        // A null name or email is bound as SQL NULL rather than as a string, so a later lookup by
        // that value with = will not match it.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        // customLogo is a primitive and always gets a number, never NULL.
        stmt.bindLong(4, value.customLogo);
        // The role converter can yield null, which is stored as NULL; such rows match neither the
        // role=0 nor the role=1 queries below.
        final Integer _tmp = ShareRecipient.RecipientRole.toDatabase(value.role);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Both status converters are bound straight as numbers with no NULL branch, so these two
        // columns always receive whatever number the converters return.
        stmt.bindLong(6, ShareEditStatus.toDatabase(value.editStatus));
        stmt.bindLong(7, ShareNotificationStatus.toDatabase(value.notificationStatus));
        // When the nested shared-recipient info is absent, both of its columns get NULL, which is
        // exactly the pattern the read methods turn back into a null field.
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo = value.sharedRecipientInfo;
        if (_tmpSharedRecipientInfo != null) {
          stmt.bindLong(8, _tmpSharedRecipientInfo.webId);
          // The flag is stored as 1 or 0; getRecipientsForDeletion and its count rely on the value
          // 1 meaning true.
          final int _tmp_1 = _tmpSharedRecipientInfo.forDeletion ? 1 : 0;
          stmt.bindLong(9, _tmp_1);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Same rule as the shared-recipient group: a missing auth object writes NULL into all
        // three of its columns, and reads rebuild it as null.
        final ShareRecipient.Auth _tmpAuth = value.auth;
        if (_tmpAuth != null) {
          stmt.bindLong(10, _tmpAuth.isAuthSocial);
          stmt.bindLong(11, _tmpAuth.isAuthTextMessage);
          stmt.bindLong(12, _tmpAuth.isAuthPhoto);
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfShareRecipient = new EntityDeletionOrUpdateAdapter<ShareRecipient>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the key decides which row goes; if no row has that localId, nothing is deleted and
        // no error is raised.
        return "DELETE FROM `ShareRecipient` WHERE `localId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ShareRecipient value) {
        stmt.bindLong(1, value.localId);
      }
    };
    this.__updateAdapterOfShareRecipient = new EntityDeletionOrUpdateAdapter<ShareRecipient>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list rewrites localId with the object's own value and the WHERE clause matches
        // on that same value, so an update never moves a row to a new key.
        return "UPDATE OR ABORT `ShareRecipient` SET `localId` = ?,`name` = ?,`email` = ?,`customLogo` = ?,`role` = ?,`editStatus` = ?,`notificationStatus` = ?,`webId` = ?,`forDeletion` = ?,`isAuthSocial` = ?,`isAuthTextMessage` = ?,`isAuthPhoto` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ShareRecipient value) {
        // Positions 1 to 12 bind the same values in the same order as the insert adapter; position
        // 13 feeds the WHERE clause.
        stmt.bindLong(1, value.localId);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        stmt.bindLong(4, value.customLogo);
        final Integer _tmp = ShareRecipient.RecipientRole.toDatabase(value.role);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindLong(6, ShareEditStatus.toDatabase(value.editStatus));
        stmt.bindLong(7, ShareNotificationStatus.toDatabase(value.notificationStatus));
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo = value.sharedRecipientInfo;
        if (_tmpSharedRecipientInfo != null) {
          stmt.bindLong(8, _tmpSharedRecipientInfo.webId);
          final int _tmp_1 = _tmpSharedRecipientInfo.forDeletion ? 1 : 0;
          stmt.bindLong(9, _tmp_1);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final ShareRecipient.Auth _tmpAuth = value.auth;
        if (_tmpAuth != null) {
          stmt.bindLong(10, _tmpAuth.isAuthSocial);
          stmt.bindLong(11, _tmpAuth.isAuthTextMessage);
          stmt.bindLong(12, _tmpAuth.isAuthPhoto);
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The key is bound a second time here for the WHERE clause; without it the statement would
        // run with an unbound parameter and match no row.
        stmt.bindLong(13, value.localId);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The lowercase table name still names the ShareRecipient table, since SQLite compares
        // table names without regard to case.
        final String _query = "DELETE FROM sharerecipient WHERE localId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so each run removes every row regardless of role or flags.
        final String _query = "DELETE FROM sharerecipient";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports for the new row; on a conflict the ABORT
   * raises an exception, setTransactionSuccessful is skipped, and endTransaction rolls the insert
   * back before the exception reaches the caller.
   */
  @Override
  public long insert(final ShareRecipient recipient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfShareRecipient.insertAndReturnId(recipient);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All list items go in within one transaction: if the second of three items conflicts, the
   * exception skips setTransactionSuccessful and, unless an outer transaction is already open,
   * none of the three rows is kept.
   */
  @Override
  public void insert(final List<ShareRecipient> recipients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShareRecipient.insert(recipients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of affected rows that handle returns is dropped, so the caller cannot tell whether a
   * row was actually removed.
   */
  @Override
  public void delete(final ShareRecipient recipient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfShareRecipient.handle(recipient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no stored row has the object's localId, the update changes nothing and returns quietly; it
   * does not fall back to inserting the object.
   */
  @Override
  public void update(final ShareRecipient recipient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShareRecipient.handle(recipient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass list delete inside one transaction, so removing several ids either
   * completes for all of them or is rolled back as a whole when an exception escapes.
   */
  @Override
  public void delete(final List<Long> recipients) {
    __db.beginTransaction();
    try {
      super.delete(recipients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass single-object insert in a transaction; writes it makes through this
   * database join that transaction, and its result is returned only after the commit is marked
   * successful.
   */
  @Override
  public ShareRecipient insertAndReturn(final ShareRecipient recipient) {
    __db.beginTransaction();
    try {
      final ShareRecipient _result = super.insertAndReturn(recipient);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for the list form: the superclass result is returned only when nothing threw,
   * and every write it made in between commits or rolls back together.
   */
  @Override
  public List<ShareRecipient> insertAndReturn(final List<ShareRecipient> recipients) {
    __db.beginTransaction();
    try {
      final List<ShareRecipient> _result = super.insertAndReturn(recipients);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id into the shared statement before the transaction opens; an id that matches no row
   * deletes zero rows without error.
   */
  @Override
  public void delete(final long localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its shared holder only after the transaction ends, whether or
      // not the delete threw, so the next caller can acquire it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes every row in one statement inside a transaction; an empty table simply stays empty.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Returns every stored recipient as a new list, which is empty but never null when the table has
   * no rows.
   */
  @Override
  public List<ShareRecipient> getAll() {
    final String _sql = "SELECT * FROM sharerecipient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Each read in this class opens its cursor through Room's helper on the same database and must
    // close it, together with the pooled query, in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read, so a missing column
      // throws here instead of partway through the loop.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCustomLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
      final int _cursorIndexOfIsAuthSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
      final int _cursorIndexOfIsAuthTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
      final int _cursorIndexOfIsAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
      // The list is sized to the cursor's row count, so adding the rows never has to grow it.
      final List<ShareRecipient> _result = new ArrayList<ShareRecipient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo;
        // The shared-recipient group comes back as null only when both of its columns are NULL; if
        // either one holds a value, the object is built from both columns.
        if (_cursor.isNull(_cursorIndexOfWebId) && _cursor.isNull(_cursorIndexOfForDeletion)) {
          _tmpSharedRecipientInfo = null;
        } else {
          final long _tmpWebId;
          _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
          _tmpSharedRecipientInfo = new ShareRecipient.SharedRecipientInfo(_tmpWebId);
          final boolean _tmpForDeletion;
          // Any nonzero stored value reads as true, not only 1.
          _tmpForDeletion = _cursor.getInt(_cursorIndexOfForDeletion) != 0;
          _tmpSharedRecipientInfo.forDeletion = _tmpForDeletion;
        }
        final ShareRecipient.Auth _tmpAuth;
        // The auth group is null only when all three of its flag columns are NULL, matching how
        // the insert and update adapters store a missing auth object.
        if (_cursor.isNull(_cursorIndexOfIsAuthSocial) && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto)) {
          _tmpAuth = null;
        } else {
          _tmpAuth = new ShareRecipient.Auth();
          _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
          _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
          _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
        }
        final ShareRecipient _item;
        _item = new ShareRecipient();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.customLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
        final Integer _tmp;
        // A NULL role stays null before conversion, instead of being read as 0, so the converter
        // can tell an absent role from the value 0.
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRole);
        }
        _item.role = ShareRecipient.RecipientRole.fromDatabase(_tmp);
        // The status columns are read as plain ints with no NULL check, on the basis that every
        // write always binds a number to them.
        _item.editStatus = ShareEditStatus.fromDatabase(_cursor.getInt(_cursorIndexOfEditStatus));
        _item.notificationStatus = ShareNotificationStatus.fromDatabase(_cursor.getInt(_cursorIndexOfNotificationStatus));
        _item.sharedRecipientInfo = _tmpSharedRecipientInfo;
        _item.auth = _tmpAuth;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to Room's shared pool; it must happen after the cursor is
      // closed and never before reading ends.
      _statement.release();
    }
  }

  /**
   * Looks up one recipient by key; LIMIT 1 keeps at most one row, and a key with no row gives null
   * rather than an exception.
   */
  @Override
  public ShareRecipient getRecipient(final long localId) {
    final String _sql = "SELECT * FROM sharerecipient WHERE localId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCustomLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
      final int _cursorIndexOfIsAuthSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
      final int _cursorIndexOfIsAuthTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
      final int _cursorIndexOfIsAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
      final ShareRecipient _result;
      // moveToFirst returns false for an empty result, which is the path that yields null.
      if (_cursor.moveToFirst()) {
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo;
        if (_cursor.isNull(_cursorIndexOfWebId) && _cursor.isNull(_cursorIndexOfForDeletion)) {
          _tmpSharedRecipientInfo = null;
        } else {
          final long _tmpWebId;
          _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
          _tmpSharedRecipientInfo = new ShareRecipient.SharedRecipientInfo(_tmpWebId);
          final boolean _tmpForDeletion;
          _tmpForDeletion = _cursor.getInt(_cursorIndexOfForDeletion) != 0;
          _tmpSharedRecipientInfo.forDeletion = _tmpForDeletion;
        }
        final ShareRecipient.Auth _tmpAuth;
        if (_cursor.isNull(_cursorIndexOfIsAuthSocial) && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto)) {
          _tmpAuth = null;
        } else {
          _tmpAuth = new ShareRecipient.Auth();
          _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
          _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
          _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
        }
        _result = new ShareRecipient();
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.customLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.role = ShareRecipient.RecipientRole.fromDatabase(_tmp);
        _result.editStatus = ShareEditStatus.fromDatabase(_cursor.getInt(_cursorIndexOfEditStatus));
        _result.notificationStatus = ShareNotificationStatus.fromDatabase(_cursor.getInt(_cursorIndexOfNotificationStatus));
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
   * Selects only rows whose forDeletion column holds 1; rows with 0 are skipped, and so are rows
   * with NULL (no shared-recipient info), because NULL=1 is never true in SQL.
   */
  @Override
  public List<ShareRecipient> getRecipientsForDeletion() {
    final String _sql = "SELECT * FROM sharerecipient WHERE forDeletion=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCustomLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
      final int _cursorIndexOfIsAuthSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
      final int _cursorIndexOfIsAuthTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
      final int _cursorIndexOfIsAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
      final List<ShareRecipient> _result = new ArrayList<ShareRecipient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo;
        if (_cursor.isNull(_cursorIndexOfWebId) && _cursor.isNull(_cursorIndexOfForDeletion)) {
          _tmpSharedRecipientInfo = null;
        } else {
          final long _tmpWebId;
          _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
          _tmpSharedRecipientInfo = new ShareRecipient.SharedRecipientInfo(_tmpWebId);
          final boolean _tmpForDeletion;
          _tmpForDeletion = _cursor.getInt(_cursorIndexOfForDeletion) != 0;
          _tmpSharedRecipientInfo.forDeletion = _tmpForDeletion;
        }
        final ShareRecipient.Auth _tmpAuth;
        if (_cursor.isNull(_cursorIndexOfIsAuthSocial) && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto)) {
          _tmpAuth = null;
        } else {
          _tmpAuth = new ShareRecipient.Auth();
          _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
          _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
          _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
        }
        final ShareRecipient _item;
        _item = new ShareRecipient();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.customLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRole);
        }
        _item.role = ShareRecipient.RecipientRole.fromDatabase(_tmp);
        _item.editStatus = ShareEditStatus.fromDatabase(_cursor.getInt(_cursorIndexOfEditStatus));
        _item.notificationStatus = ShareNotificationStatus.fromDatabase(_cursor.getInt(_cursorIndexOfNotificationStatus));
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

  @Override
  public int getRecipientsForDeletionCount() {
    // COUNT(forDeletion) counts non-NULL values, and the WHERE clause already keeps only rows
    // holding 1, so the result is the number of flagged rows: for stored values 1, 0, NULL and 1
    // it returns 2.
    final String _sql = "SELECT COUNT(forDeletion) FROM sharerecipient WHERE forDeletion=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields one row, so moveToFirst succeeds even on an empty table
      // and returns 0 there; the else branch is only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose email matches exactly; with no ORDER BY, which row wins when two
   * share an email is up to SQLite.
   */
  @Override
  public ShareRecipient getRecipientByEmail(final String email) {
    final String _sql = "SELECT * FROM sharerecipient WHERE email=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email is bound as NULL, and since email=NULL is never true in SQL, passing null
    // always returns null even if stored rows have no email.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCustomLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
      final int _cursorIndexOfIsAuthSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
      final int _cursorIndexOfIsAuthTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
      final int _cursorIndexOfIsAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
      final ShareRecipient _result;
      if (_cursor.moveToFirst()) {
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo;
        if (_cursor.isNull(_cursorIndexOfWebId) && _cursor.isNull(_cursorIndexOfForDeletion)) {
          _tmpSharedRecipientInfo = null;
        } else {
          final long _tmpWebId;
          _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
          _tmpSharedRecipientInfo = new ShareRecipient.SharedRecipientInfo(_tmpWebId);
          final boolean _tmpForDeletion;
          _tmpForDeletion = _cursor.getInt(_cursorIndexOfForDeletion) != 0;
          _tmpSharedRecipientInfo.forDeletion = _tmpForDeletion;
        }
        final ShareRecipient.Auth _tmpAuth;
        if (_cursor.isNull(_cursorIndexOfIsAuthSocial) && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto)) {
          _tmpAuth = null;
        } else {
          _tmpAuth = new ShareRecipient.Auth();
          _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
          _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
          _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
        }
        _result = new ShareRecipient();
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.customLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.role = ShareRecipient.RecipientRole.fromDatabase(_tmp);
        _result.editStatus = ShareEditStatus.fromDatabase(_cursor.getInt(_cursorIndexOfEditStatus));
        _result.notificationStatus = ShareNotificationStatus.fromDatabase(_cursor.getInt(_cursorIndexOfNotificationStatus));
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
   * Matches rows whose stored role number is 1, taking one row; NULL-role rows never match, and
   * with more than one such row, which one comes back is not defined because there is no ORDER BY.
   */
  @Override
  public ShareRecipient getOwner() {
    final String _sql = "SELECT * FROM sharerecipient WHERE role=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCustomLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
      final int _cursorIndexOfIsAuthSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
      final int _cursorIndexOfIsAuthTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
      final int _cursorIndexOfIsAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
      final ShareRecipient _result;
      if (_cursor.moveToFirst()) {
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo;
        if (_cursor.isNull(_cursorIndexOfWebId) && _cursor.isNull(_cursorIndexOfForDeletion)) {
          _tmpSharedRecipientInfo = null;
        } else {
          final long _tmpWebId;
          _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
          _tmpSharedRecipientInfo = new ShareRecipient.SharedRecipientInfo(_tmpWebId);
          final boolean _tmpForDeletion;
          _tmpForDeletion = _cursor.getInt(_cursorIndexOfForDeletion) != 0;
          _tmpSharedRecipientInfo.forDeletion = _tmpForDeletion;
        }
        final ShareRecipient.Auth _tmpAuth;
        if (_cursor.isNull(_cursorIndexOfIsAuthSocial) && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto)) {
          _tmpAuth = null;
        } else {
          _tmpAuth = new ShareRecipient.Auth();
          _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
          _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
          _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
        }
        _result = new ShareRecipient();
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.customLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRole);
        }
        _result.role = ShareRecipient.RecipientRole.fromDatabase(_tmp);
        _result.editStatus = ShareEditStatus.fromDatabase(_cursor.getInt(_cursorIndexOfEditStatus));
        _result.notificationStatus = ShareNotificationStatus.fromDatabase(_cursor.getInt(_cursorIndexOfNotificationStatus));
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
   * Returns rows whose stored role number is 0, in the order SQLite gives; rows with role 1 or a
   * NULL role are left out, so this list and getOwner together can miss rows that getAll returns.
   */
  @Override
  public List<ShareRecipient> getRecipients() {
    final String _sql = "SELECT * FROM sharerecipient WHERE role=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCustomLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customLogo");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationStatus");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "forDeletion");
      final int _cursorIndexOfIsAuthSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthSocial");
      final int _cursorIndexOfIsAuthTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthTextMessage");
      final int _cursorIndexOfIsAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthPhoto");
      final List<ShareRecipient> _result = new ArrayList<ShareRecipient>(_cursor.getCount());
      // Each pass rebuilds one row with the same null rules for the nested groups and the role as
      // the other read methods, so a change to the column mapping has to be repeated in every read
      // method.
      while (_cursor.moveToNext()) {
        final ShareRecipient.SharedRecipientInfo _tmpSharedRecipientInfo;
        if (_cursor.isNull(_cursorIndexOfWebId) && _cursor.isNull(_cursorIndexOfForDeletion)) {
          _tmpSharedRecipientInfo = null;
        } else {
          final long _tmpWebId;
          _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
          _tmpSharedRecipientInfo = new ShareRecipient.SharedRecipientInfo(_tmpWebId);
          final boolean _tmpForDeletion;
          _tmpForDeletion = _cursor.getInt(_cursorIndexOfForDeletion) != 0;
          _tmpSharedRecipientInfo.forDeletion = _tmpForDeletion;
        }
        final ShareRecipient.Auth _tmpAuth;
        if (_cursor.isNull(_cursorIndexOfIsAuthSocial) && _cursor.isNull(_cursorIndexOfIsAuthTextMessage) && _cursor.isNull(_cursorIndexOfIsAuthPhoto)) {
          _tmpAuth = null;
        } else {
          _tmpAuth = new ShareRecipient.Auth();
          _tmpAuth.isAuthSocial = _cursor.getInt(_cursorIndexOfIsAuthSocial);
          _tmpAuth.isAuthTextMessage = _cursor.getInt(_cursorIndexOfIsAuthTextMessage);
          _tmpAuth.isAuthPhoto = _cursor.getInt(_cursorIndexOfIsAuthPhoto);
        }
        final ShareRecipient _item;
        _item = new ShareRecipient();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.customLogo = _cursor.getInt(_cursorIndexOfCustomLogo);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRole);
        }
        _item.role = ShareRecipient.RecipientRole.fromDatabase(_tmp);
        _item.editStatus = ShareEditStatus.fromDatabase(_cursor.getInt(_cursorIndexOfEditStatus));
        _item.notificationStatus = ShareNotificationStatus.fromDatabase(_cursor.getInt(_cursorIndexOfNotificationStatus));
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
}
