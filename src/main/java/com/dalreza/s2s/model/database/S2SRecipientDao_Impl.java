/*
 * Maps S2SRecipient objects to rows of the S2SRecipient SQLite table through Room, and maps rows
 * back to objects. The constructor builds the write adapters and a shared UPDATE statement once.
 * Each of them binds object fields to positional placeholders, and every write runs inside its own
 * transaction, so a failure rolls back. The nested Authentication object is flattened into seven
 * columns on write. On read it is rebuilt only when at least one of those columns is non-null.
 * Delete, full update, partial update and getById all pick the row by localId, while the queries
 * return either a list or the first matching row or null.
 */
package com.dalreza.s2s.model.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.S2SRecipient.Authentication;

import java.util.ArrayList;
import java.util.List;

/**
 * Every statement targets one table, which the SQL names both as `S2SRecipient` and s2srecipient.
 * SQLite table names are case-insensitive, so both spellings reach the same table.
 */
public final class S2SRecipientDao_Impl implements S2SRecipientDao {
  /**
   * The database every method runs against. It supplies the transactions and compiles the
   * statements held by the adapters below.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the 18-column INSERT. The same adapter serves both the single insert and the
   * list insert.
   */
  private final EntityInsertionAdapter<S2SRecipient> __insertionAdapterOfS2SRecipient;

  /**
   * Deletes by localId alone, so every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<S2SRecipient> __deletionAdapterOfS2SRecipient;

  /**
   * Rewrites every column of the row whose localId equals the object's localId.
   */
  private final EntityDeletionOrUpdateAdapter<S2SRecipient> __updateAdapterOfS2SRecipient;

  /**
   * Compiled once and reused by the eight-argument update. Each acquire must be paired with a
   * release so the next caller can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public S2SRecipientDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfS2SRecipient = new EntityInsertionAdapter<S2SRecipient>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT throws on a constraint violation instead of replacing or skipping the
        // row. nullif(?, 0) stores a localId of 0 as NULL; for an integer primary key column,
        // SQLite then chooses the key itself.
        return "INSERT OR ABORT INTO `S2SRecipient` (`roleId`,`name`,`email`,`picture`,`authPhone`,`hostForName`,`hostForEmail`,`hostPicture`,`localId`,`id`,`isHost`,`authEmail`,`authName`,`authPhotoUrl`,`authPhotoExtension`,`authPhoneUsed`,`recipientId`,`type`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final S2SRecipient value) {
        // Placeholders are 1-based and follow the column order in the SQL above. Shifting one
        // index would store every later value in the wrong column.
        stmt.bindLong(1, value.roleId);
        // A null String field is written as SQL NULL with bindNull, and non-null text goes through
        // bindString. The same pattern repeats for every nullable text column.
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
        if (value.picture == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.picture);
        }
        if (value.authPhone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authPhone);
        }
        if (value.hostForName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.hostForName);
        }
        if (value.hostForEmail == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.hostForEmail);
        }
        if (value.hostPicture == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hostPicture);
        }
        // Feeds placeholder 9, which the SQL wraps in nullif. For example, localId 0 is stored as
        // NULL and localId 7 is stored as 7.
        stmt.bindLong(9, value.localId);
        stmt.bindLong(10, value.id);
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers treat
        // any non-zero value as true.
        _tmp = value.isHost ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final Authentication _tmpAuthentication;
        _tmpAuthentication = value.authentication;
        // The nested Authentication is flattened into columns 12 to 18 of the same row, not into a
        // separate table.
        if (_tmpAuthentication != null) {
          if (_tmpAuthentication.authEmail == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAuthentication.authEmail);
          }
          if (_tmpAuthentication.authName == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthentication.authName);
          }
          if (_tmpAuthentication.authPhotoUrl == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAuthentication.authPhotoUrl);
          }
          if (_tmpAuthentication.authPhotoExtension == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthentication.authPhotoExtension);
          }
          if (_tmpAuthentication.authPhoneUsed == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAuthentication.authPhoneUsed);
          }
          // recipientId and type are primitives, so a present Authentication always writes
          // non-null values here. That keeps it from reading back as null even when all five of
          // its strings are null.
          stmt.bindLong(17, _tmpAuthentication.recipientId);
          stmt.bindLong(18, _tmpAuthentication.type);
        } else {
          // A missing Authentication nulls all seven of its columns. This is exactly the pattern
          // the readers turn back into a null authentication.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfS2SRecipient = new EntityDeletionOrUpdateAdapter<S2SRecipient>(__db) {
      @Override
      public String createQuery() {
        // Only localId identifies the row to delete. The adapter reports how many rows went, and
        // that is zero when nothing matches.
        return "DELETE FROM `S2SRecipient` WHERE `localId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final S2SRecipient value) {
        // If no row has this localId, the DELETE removes nothing and raises no error.
        stmt.bindLong(1, value.localId);
      }
    };
    this.__updateAdapterOfS2SRecipient = new EntityDeletionOrUpdateAdapter<S2SRecipient>(__db) {
      @Override
      public String createQuery() {
        // The statement also sets localId to its own value. UPDATE OR ABORT throws on a constraint
        // violation, and that failure rolls back the surrounding transaction.
        return "UPDATE OR ABORT `S2SRecipient` SET `roleId` = ?,`name` = ?,`email` = ?,`picture` = ?,`authPhone` = ?,`hostForName` = ?,`hostForEmail` = ?,`hostPicture` = ?,`localId` = ?,`id` = ?,`isHost` = ?,`authEmail` = ?,`authName` = ?,`authPhotoUrl` = ?,`authPhotoExtension` = ?,`authPhoneUsed` = ?,`recipientId` = ?,`type` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final S2SRecipient value) {
        // Placeholders 1 to 18 mirror the insert adapter's binding, except that here localId is
        // bound as-is without nullif. Keep both adapters in step when a column is added or
        // reordered.
        stmt.bindLong(1, value.roleId);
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
        if (value.picture == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.picture);
        }
        if (value.authPhone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authPhone);
        }
        if (value.hostForName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.hostForName);
        }
        if (value.hostForEmail == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.hostForEmail);
        }
        if (value.hostPicture == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hostPicture);
        }
        stmt.bindLong(9, value.localId);
        stmt.bindLong(10, value.id);
        final int _tmp;
        _tmp = value.isHost ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final Authentication _tmpAuthentication;
        _tmpAuthentication = value.authentication;
        if (_tmpAuthentication != null) {
          if (_tmpAuthentication.authEmail == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAuthentication.authEmail);
          }
          if (_tmpAuthentication.authName == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthentication.authName);
          }
          if (_tmpAuthentication.authPhotoUrl == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAuthentication.authPhotoUrl);
          }
          if (_tmpAuthentication.authPhotoExtension == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthentication.authPhotoExtension);
          }
          if (_tmpAuthentication.authPhoneUsed == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAuthentication.authPhoneUsed);
          }
          stmt.bindLong(17, _tmpAuthentication.recipientId);
          stmt.bindLong(18, _tmpAuthentication.type);
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Placeholder 19 feeds the WHERE clause, so the object's own localId selects which row is
        // rewritten. A localId with no row changes nothing.
        stmt.bindLong(19, value.localId);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only the seven listed columns. roleId, id, authPhone and the Authentication
        // columns keep their stored values.
        final String _query = "UPDATE s2srecipient SET email = ?, name = ?, picture = ?, hostForEmail = ?, hostForName = ?, hostPicture = ?, isHost=? WHERE localId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the new row. Callers can store it as localId for later update, delete or
   * getById calls.
   */
  @Override
  public long insert(final S2SRecipient recipient) {
    // Fails fast if called from inside a suspending Room transaction. Every method here runs
    // blocking work on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new row id. On a conflict it throws instead, so control skips
      // setTransactionSuccessful and the finally block rolls back.
      final long _result = __insertionAdapterOfS2SRecipient.insertAndReturnId(recipient);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; otherwise the work is rolled
      // back and the exception keeps propagating.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<S2SRecipient> recipients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All recipients go in one transaction, so if any insert aborts, none of the list is kept.
      // An empty list inserts nothing and simply commits.
      __insertionAdapterOfS2SRecipient.insert(recipients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final S2SRecipient recipient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count that handle returns is discarded, so callers cannot tell whether a row was
      // actually deleted.
      __deletionAdapterOfS2SRecipient.handle(recipient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final S2SRecipient recipient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of changed rows is discarded. An object whose localId has no row
      // updates nothing without any signal.
      __updateAdapterOfS2SRecipient.handle(recipient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String email, final String name, final String picture,
      final String hostEmail, final String hostName, final String hostPicture,
      final boolean isHost, final long localId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. While it is held, another call needing it gets a fresh
    // statement rather than waiting.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Argument order is email, name, picture, hostEmail, hostName, hostPicture, isHost, localId.
    // This matches the order of the SET list and then the WHERE clause in the SQL.
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (picture == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, picture);
    }
    _argIndex = 4;
    if (hostEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostEmail);
    }
    _argIndex = 5;
    if (hostName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostName);
    }
    _argIndex = 6;
    if (hostPicture == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostPicture);
    }
    _argIndex = 7;
    final int _tmp;
    // isHost is stored as 1 or 0, matching the encoding used by the full-row adapters.
    _tmp = isHost ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 8;
    // localId selects the row. If none matches, executeUpdateDelete changes nothing and the method
    // still returns normally.
    _stmt.bindLong(_argIndex, localId);
    // Binding happens before the transaction starts. Only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the shared statement is returned
      // even when the update throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<S2SRecipient> getAll() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM s2srecipient";
    // Taken from Room's query pool with zero arguments. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The returned cursor holds database resources until closed, which is why the whole read sits
    // in try/finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once before the loop, so the result does not depend on
      // the table's column order. A missing column throws before any row is read.
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfAuthPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhone");
      final int _cursorIndexOfHostForName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForName");
      final int _cursorIndexOfHostForEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForEmail");
      final int _cursorIndexOfHostPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hostPicture");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfAuthEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "authEmail");
      final int _cursorIndexOfAuthName = CursorUtil.getColumnIndexOrThrow(_cursor, "authName");
      final int _cursorIndexOfAuthPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoUrl");
      final int _cursorIndexOfAuthPhotoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoExtension");
      final int _cursorIndexOfAuthPhoneUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhoneUsed");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<S2SRecipient> _result = new ArrayList<S2SRecipient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final S2SRecipient _item;
        final Authentication _tmpAuthentication;
        // Authentication is rebuilt only if at least one of its seven columns is non-null. For
        // example, a row with only type = 2 set gives an Authentication whose strings are null and
        // whose recipientId reads as 0.
        if (_cursor.isNull(_cursorIndexOfAuthEmail) && _cursor.isNull(_cursorIndexOfAuthName) && _cursor.isNull(_cursorIndexOfAuthPhotoUrl) && _cursor.isNull(_cursorIndexOfAuthPhotoExtension) && _cursor.isNull(_cursorIndexOfAuthPhoneUsed) && _cursor.isNull(_cursorIndexOfRecipientId) && _cursor.isNull(_cursorIndexOfType)) {
          _tmpAuthentication = null;
        } else {
          _tmpAuthentication = new Authentication();
          _tmpAuthentication.authEmail = _cursor.getString(_cursorIndexOfAuthEmail);
          _tmpAuthentication.authName = _cursor.getString(_cursorIndexOfAuthName);
          _tmpAuthentication.authPhotoUrl = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          _tmpAuthentication.authPhotoExtension = _cursor.getString(_cursorIndexOfAuthPhotoExtension);
          _tmpAuthentication.authPhoneUsed = _cursor.getString(_cursorIndexOfAuthPhoneUsed);
          // Android's cursor reads a NULL integer column as 0. A partly filled Authentication
          // therefore gets 0 for any missing number.
          _tmpAuthentication.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpAuthentication.type = _cursor.getInt(_cursorIndexOfType);
        }
        _item = new S2SRecipient();
        _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.picture = _cursor.getString(_cursorIndexOfPicture);
        _item.authPhone = _cursor.getString(_cursorIndexOfAuthPhone);
        _item.hostForName = _cursor.getString(_cursorIndexOfHostForName);
        _item.hostForEmail = _cursor.getString(_cursorIndexOfHostForEmail);
        _item.hostPicture = _cursor.getString(_cursorIndexOfHostPicture);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsHost;
        // Any non-zero integer reads as true, so 1 and 5 both give isHost = true; only 0 and NULL
        // give false.
        _tmpIsHost = _cursor.getInt(_cursorIndexOfIsHost) != 0;
        _item.isHost = _tmpIsHost;
        _item.authentication = _tmpAuthentication;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen even if reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public S2SRecipient getRecipient(final String query) {
    // LIKE matches a pattern, so the caller may pass % or _ wildcards. SQLite's default LIKE also
    // ignores ASCII case, so "ABC" matches a stored "abc".
    final String _sql = "SELECT * FROM s2srecipient WHERE email LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL. Since email LIKE NULL is never true, the method then returns null.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as getAll, repeated for this query's cursor.
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfAuthPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhone");
      final int _cursorIndexOfHostForName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForName");
      final int _cursorIndexOfHostForEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForEmail");
      final int _cursorIndexOfHostPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hostPicture");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfAuthEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "authEmail");
      final int _cursorIndexOfAuthName = CursorUtil.getColumnIndexOrThrow(_cursor, "authName");
      final int _cursorIndexOfAuthPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoUrl");
      final int _cursorIndexOfAuthPhotoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoExtension");
      final int _cursorIndexOfAuthPhoneUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhoneUsed");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final S2SRecipient _result;
      // Only the first row is read. With several matches and no ORDER BY, which one is returned is
      // not fixed.
      if(_cursor.moveToFirst()) {
        final S2SRecipient _item;
        final Authentication _tmpAuthentication;
        // Same rule as getAll: Authentication is null only when all seven of its columns are NULL.
        if (_cursor.isNull(_cursorIndexOfAuthEmail) && _cursor.isNull(_cursorIndexOfAuthName) && _cursor.isNull(_cursorIndexOfAuthPhotoUrl) && _cursor.isNull(_cursorIndexOfAuthPhotoExtension) && _cursor.isNull(_cursorIndexOfAuthPhoneUsed) && _cursor.isNull(_cursorIndexOfRecipientId) && _cursor.isNull(_cursorIndexOfType)) {
          _tmpAuthentication = null;
        } else {
          _tmpAuthentication = new Authentication();
          _tmpAuthentication.authEmail = _cursor.getString(_cursorIndexOfAuthEmail);
          _tmpAuthentication.authName = _cursor.getString(_cursorIndexOfAuthName);
          _tmpAuthentication.authPhotoUrl = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          _tmpAuthentication.authPhotoExtension = _cursor.getString(_cursorIndexOfAuthPhotoExtension);
          _tmpAuthentication.authPhoneUsed = _cursor.getString(_cursorIndexOfAuthPhoneUsed);
          _tmpAuthentication.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpAuthentication.type = _cursor.getInt(_cursorIndexOfType);
        }
        _item = new S2SRecipient();
        _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.picture = _cursor.getString(_cursorIndexOfPicture);
        _item.authPhone = _cursor.getString(_cursorIndexOfAuthPhone);
        _item.hostForName = _cursor.getString(_cursorIndexOfHostForName);
        _item.hostForEmail = _cursor.getString(_cursorIndexOfHostForEmail);
        _item.hostPicture = _cursor.getString(_cursorIndexOfHostPicture);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsHost;
        _tmpIsHost = _cursor.getInt(_cursorIndexOfIsHost) != 0;
        _item.isHost = _tmpIsHost;
        _item.authentication = _tmpAuthentication;
        _result = _item;
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public S2SRecipient getRecipient(final String email, final String name) {
    // Both patterns must match the same row. A null for either argument makes its LIKE NULL, so
    // nothing is found and null is returned.
    final String _sql = "SELECT * FROM s2srecipient WHERE email LIKE ? AND name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfAuthPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhone");
      final int _cursorIndexOfHostForName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForName");
      final int _cursorIndexOfHostForEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForEmail");
      final int _cursorIndexOfHostPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hostPicture");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfAuthEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "authEmail");
      final int _cursorIndexOfAuthName = CursorUtil.getColumnIndexOrThrow(_cursor, "authName");
      final int _cursorIndexOfAuthPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoUrl");
      final int _cursorIndexOfAuthPhotoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoExtension");
      final int _cursorIndexOfAuthPhoneUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhoneUsed");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final S2SRecipient _result;
      // Only the first matching row becomes the result; any further matches are left unread.
      if(_cursor.moveToFirst()) {
        final S2SRecipient _item;
        final Authentication _tmpAuthentication;
        // Rebuilds the nested object under the same all-seven-NULL rule used by the other readers.
        if (_cursor.isNull(_cursorIndexOfAuthEmail) && _cursor.isNull(_cursorIndexOfAuthName) && _cursor.isNull(_cursorIndexOfAuthPhotoUrl) && _cursor.isNull(_cursorIndexOfAuthPhotoExtension) && _cursor.isNull(_cursorIndexOfAuthPhoneUsed) && _cursor.isNull(_cursorIndexOfRecipientId) && _cursor.isNull(_cursorIndexOfType)) {
          _tmpAuthentication = null;
        } else {
          _tmpAuthentication = new Authentication();
          _tmpAuthentication.authEmail = _cursor.getString(_cursorIndexOfAuthEmail);
          _tmpAuthentication.authName = _cursor.getString(_cursorIndexOfAuthName);
          _tmpAuthentication.authPhotoUrl = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          _tmpAuthentication.authPhotoExtension = _cursor.getString(_cursorIndexOfAuthPhotoExtension);
          _tmpAuthentication.authPhoneUsed = _cursor.getString(_cursorIndexOfAuthPhoneUsed);
          _tmpAuthentication.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpAuthentication.type = _cursor.getInt(_cursorIndexOfType);
        }
        _item = new S2SRecipient();
        _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.picture = _cursor.getString(_cursorIndexOfPicture);
        _item.authPhone = _cursor.getString(_cursorIndexOfAuthPhone);
        _item.hostForName = _cursor.getString(_cursorIndexOfHostForName);
        _item.hostForEmail = _cursor.getString(_cursorIndexOfHostForEmail);
        _item.hostPicture = _cursor.getString(_cursorIndexOfHostPicture);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsHost;
        _tmpIsHost = _cursor.getInt(_cursorIndexOfIsHost) != 0;
        _item.isHost = _tmpIsHost;
        _item.authentication = _tmpAuthentication;
        _result = _item;
      } else {
        // Zero matches give null, including the case where email or name was passed as null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public S2SRecipient getById(final long id) {
    // Despite the parameter name, the lookup is on localId, not on the id column. Pass the value
    // that insert returned.
    final String _sql = "SELECT * FROM s2srecipient WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A long needs no null handling, so the value is bound directly to the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfAuthPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhone");
      final int _cursorIndexOfHostForName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForName");
      final int _cursorIndexOfHostForEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "hostForEmail");
      final int _cursorIndexOfHostPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hostPicture");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfAuthEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "authEmail");
      final int _cursorIndexOfAuthName = CursorUtil.getColumnIndexOrThrow(_cursor, "authName");
      final int _cursorIndexOfAuthPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoUrl");
      final int _cursorIndexOfAuthPhotoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhotoExtension");
      final int _cursorIndexOfAuthPhoneUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "authPhoneUsed");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final S2SRecipient _result;
      // Reads the first row with this localId; if there is none, the method returns null.
      if(_cursor.moveToFirst()) {
        final S2SRecipient _item;
        final Authentication _tmpAuthentication;
        // Same decoding as the other readers: seven NULL Authentication columns give a null
        // authentication, and anything else builds one.
        if (_cursor.isNull(_cursorIndexOfAuthEmail) && _cursor.isNull(_cursorIndexOfAuthName) && _cursor.isNull(_cursorIndexOfAuthPhotoUrl) && _cursor.isNull(_cursorIndexOfAuthPhotoExtension) && _cursor.isNull(_cursorIndexOfAuthPhoneUsed) && _cursor.isNull(_cursorIndexOfRecipientId) && _cursor.isNull(_cursorIndexOfType)) {
          _tmpAuthentication = null;
        } else {
          _tmpAuthentication = new Authentication();
          _tmpAuthentication.authEmail = _cursor.getString(_cursorIndexOfAuthEmail);
          _tmpAuthentication.authName = _cursor.getString(_cursorIndexOfAuthName);
          _tmpAuthentication.authPhotoUrl = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          _tmpAuthentication.authPhotoExtension = _cursor.getString(_cursorIndexOfAuthPhotoExtension);
          _tmpAuthentication.authPhoneUsed = _cursor.getString(_cursorIndexOfAuthPhoneUsed);
          _tmpAuthentication.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpAuthentication.type = _cursor.getInt(_cursorIndexOfType);
        }
        _item = new S2SRecipient();
        _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.picture = _cursor.getString(_cursorIndexOfPicture);
        _item.authPhone = _cursor.getString(_cursorIndexOfAuthPhone);
        _item.hostForName = _cursor.getString(_cursorIndexOfHostForName);
        _item.hostForEmail = _cursor.getString(_cursorIndexOfHostForEmail);
        _item.hostPicture = _cursor.getString(_cursorIndexOfHostPicture);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsHost;
        _tmpIsHost = _cursor.getInt(_cursorIndexOfIsHost) != 0;
        _item.isHost = _tmpIsHost;
        // The Authentication chosen above is attached last, after the plain columns have been
        // copied.
        _item.authentication = _tmpAuthentication;
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
