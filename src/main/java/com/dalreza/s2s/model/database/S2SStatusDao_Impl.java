/*
 * Stores, changes and reads S2SStatus rows in a Room database through four prebuilt statements
 * held as final fields: an insert, a delete keyed by id, a full-row update keyed by id and a
 * delete of every row. Each write method first asserts it is not inside a suspending transaction,
 * then opens a transaction, runs its statement and marks success. If the statement throws,
 * endTransaction rolls the work back. getStatus maps the first row of the table back onto an
 * S2SStatus field by field, using column indices looked up by name. Booleans are stored as 1 or 0,
 * and null strings as SQL NULL.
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

import com.dalreza.s2s.model.data.S2SStatus;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class S2SStatusDao_Impl implements S2SStatusDao {
  // Every adapter and statement below is built on this database, and every transaction is begun
  // and ended on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<S2SStatus> __insertionAdapterOfS2SStatus;

  private final EntityDeletionOrUpdateAdapter<S2SStatus> __deletionAdapterOfS2SStatus;

  private final EntityDeletionOrUpdateAdapter<S2SStatus> __updateAdapterOfS2SStatus;

  // Compiled once and reused. clearTable acquires it before use and releases it afterwards so
  // later calls can take it again.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public S2SStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the query and the bind indices below must stay in the same order. Adding
    // or moving a field means editing the column list and every bind call together.
    this.__insertionAdapterOfS2SStatus = new EntityInsertionAdapter<S2SStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is inserted
        // with a NULL id rather than the literal 0, while an id of 7 is stored as 7. OR ABORT
        // makes a clashing key fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `S2SStatus` (`id`,`status`,`flowId`,`systemId`,`roleId`,`taskId`,`schemeId`,`scheduledStatus`,`title`,`flowStart`,`hippa`,`documentId`,`password`,`flowExpiration`,`isHipaaAllowed`,`isDocumentIdAllowed`,`authWithPhone`,`authWithSocial`,`authWithPhoto`,`ersd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SStatus value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.status);
        stmt.bindLong(3, value.flowId);
        stmt.bindLong(4, value.systemId);
        stmt.bindLong(5, value.roleId);
        stmt.bindLong(6, value.taskId);
        stmt.bindLong(7, value.schemeId);
        stmt.bindLong(8, value.scheduledStatus);
        // A null string is bound with bindNull so the column stores SQL NULL. The same pattern
        // repeats for every String column.
        if (value.title == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.title);
        }
        if (value.flowStart == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.flowStart);
        }
        // SQLite has no boolean type, so each boolean is stored as 1 for true and 0 for false.
        // getStatus reads it back with nonzero meaning true.
        final int _tmp;
        _tmp = value.hippa ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.documentId ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.password == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.password);
        }
        if (value.flowExpiration == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.flowExpiration);
        }
        final int _tmp_2;
        _tmp_2 = value.isHipaaAllowed ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDocumentIdAllowed ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.authWithPhone == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.authWithPhone);
        }
        if (value.authWithSocial == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.authWithSocial);
        }
        if (value.authWithPhoto == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.authWithPhoto);
        }
        if (value.ersd == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.ersd);
        }
      }
    };
    this.__deletionAdapterOfS2SStatus = new EntityDeletionOrUpdateAdapter<S2SStatus>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound. A row is removed when its id matches, even if every other
        // field differs, and when no id matches nothing is deleted.
        return "DELETE FROM `S2SStatus` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SStatus value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfS2SStatus = new EntityDeletionOrUpdateAdapter<S2SStatus>(__db) {
      @Override
      public String createQuery() {
        // SET id and WHERE id both take the same field, so the row whose id matches is rewritten
        // in place. An entity whose id has no row updates nothing and raises no error.
        return "UPDATE OR ABORT `S2SStatus` SET `id` = ?,`status` = ?,`flowId` = ?,`systemId` = ?,`roleId` = ?,`taskId` = ?,`schemeId` = ?,`scheduledStatus` = ?,`title` = ?,`flowStart` = ?,`hippa` = ?,`documentId` = ?,`password` = ?,`flowExpiration` = ?,`isHipaaAllowed` = ?,`isDocumentIdAllowed` = ?,`authWithPhone` = ?,`authWithSocial` = ?,`authWithPhoto` = ?,`ersd` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SStatus value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.status);
        stmt.bindLong(3, value.flowId);
        stmt.bindLong(4, value.systemId);
        stmt.bindLong(5, value.roleId);
        stmt.bindLong(6, value.taskId);
        stmt.bindLong(7, value.schemeId);
        stmt.bindLong(8, value.scheduledStatus);
        if (value.title == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.title);
        }
        if (value.flowStart == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.flowStart);
        }
        final int _tmp;
        _tmp = value.hippa ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.documentId ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.password == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.password);
        }
        if (value.flowExpiration == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.flowExpiration);
        }
        final int _tmp_2;
        _tmp_2 = value.isHipaaAllowed ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDocumentIdAllowed ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.authWithPhone == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.authWithPhone);
        }
        if (value.authWithSocial == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.authWithSocial);
        }
        if (value.authWithPhoto == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.authWithPhoto);
        }
        if (value.ersd == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.ersd);
        }
        // Parameter 21 fills the WHERE clause and repeats the value at position 1. For example, id
        // 5 gives SET id = 5 ... WHERE id = 5.
        stmt.bindLong(21, value.id);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM S2SStatus";
        return _query;
      }
    };
  }

  @Override
  public long insert(final S2SStatus status) {
    // Checks that the caller is not inside a suspending transaction, because this blocking call
    // opens its own transaction on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the id of the inserted row, which becomes the method's result
      // once the transaction is marked successful.
      long _result = __insertionAdapterOfS2SStatus.insertAndReturnId(status);
      // Must run before endTransaction. If the insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<S2SStatus> statuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If one row aborts, for example the
      // third of five, the two rows already inserted are undone too.
      __insertionAdapterOfS2SStatus.insert(statuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final S2SStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, but the count is dropped here, so callers cannot
      // tell whether a row matched.
      __deletionAdapterOfS2SStatus.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final S2SStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfS2SStatus.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<S2SStatus> statuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is updated under one transaction, so an abort on any of them
      // rolls back the updates already made.
      __updateAdapterOfS2SStatus.handleMultiple(statuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and handed back in the finally
    // block after endTransaction. This returns it to the pool even when the delete fails.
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

  @Override
  public S2SStatus getStatus() {
    // There is no ORDER BY or LIMIT. The query selects every row but only the first one the cursor
    // returns is used, so with several rows this query does not fix which one comes back.
    final String _sql = "SELECT * FROM S2SStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name, so a missing column throws here before any row is
      // read instead of returning partial data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flowId");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "schemeId");
      final int _cursorIndexOfScheduledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStatus");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFlowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "flowStart");
      final int _cursorIndexOfHippa = CursorUtil.getColumnIndexOrThrow(_cursor, "hippa");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFlowExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "flowExpiration");
      final int _cursorIndexOfIsHipaaAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isHipaaAllowed");
      final int _cursorIndexOfIsDocumentIdAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentIdAllowed");
      final int _cursorIndexOfAuthWithPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "authWithPhone");
      final int _cursorIndexOfAuthWithSocial = CursorUtil.getColumnIndexOrThrow(_cursor, "authWithSocial");
      final int _cursorIndexOfAuthWithPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authWithPhoto");
      final int _cursorIndexOfErsd = CursorUtil.getColumnIndexOrThrow(_cursor, "ersd");
      final S2SStatus _result;
      // An empty table yields null rather than an empty object, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new S2SStatus();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.flowId = _cursor.getLong(_cursorIndexOfFlowId);
        _result.systemId = _cursor.getLong(_cursorIndexOfSystemId);
        _result.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _result.taskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.schemeId = _cursor.getLong(_cursorIndexOfSchemeId);
        _result.scheduledStatus = _cursor.getInt(_cursorIndexOfScheduledStatus);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.flowStart = _cursor.getString(_cursorIndexOfFlowStart);
        final int _tmp;
        // Any nonzero stored value reads as true, matching the 1/0 written by the insert and
        // update adapters.
        _tmp = _cursor.getInt(_cursorIndexOfHippa);
        _result.hippa = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDocumentId);
        _result.documentId = _tmp_1 != 0;
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.flowExpiration = _cursor.getString(_cursorIndexOfFlowExpiration);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHipaaAllowed);
        _result.isHipaaAllowed = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDocumentIdAllowed);
        _result.isDocumentIdAllowed = _tmp_3 != 0;
        _result.authWithPhone = _cursor.getString(_cursorIndexOfAuthWithPhone);
        _result.authWithSocial = _cursor.getString(_cursorIndexOfAuthWithSocial);
        _result.authWithPhoto = _cursor.getString(_cursorIndexOfAuthWithPhoto);
        _result.ersd = _cursor.getString(_cursorIndexOfErsd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object released even if mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
