/*
 * Implements LanraRoSettingsDataDao on a Room database over the LanraRoDataContainer table. The
 * constructor builds an insertion adapter, an update adapter and a shared DELETE statement once,
 * and later calls reuse them. The three write methods each run their statement inside a
 * transaction that is marked successful only if nothing throws, so a failure rolls the write back.
 * Booleans are stored as 0 or 1 and title may be NULL. getSettings reverses that mapping and reads
 * at most one row.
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

import com.dalreza.s2s.model.data.LanraRoDataContainer;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanraRoSettingsDataDao_Impl implements LanraRoSettingsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LanraRoDataContainer> __insertionAdapterOfLanraRoDataContainer;

  private final EntityDeletionOrUpdateAdapter<LanraRoDataContainer> __updateAdapterOfLanraRoDataContainer;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public LanraRoSettingsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict fail and throw rather than overwrite the
    // existing row. Bind indexes 1 to 4 follow the column list order.
    this.__insertionAdapterOfLanraRoDataContainer = new EntityInsertionAdapter<LanraRoDataContainer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LanraRoDataContainer` (`isHipaaAllowed`,`isDocumentIdAllowed`,`title`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanraRoDataContainer value) {
        final int _tmp;
        // Booleans are bound as numbers: true becomes 1 and false becomes 0.
        _tmp = value.isHipaaAllowed ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDocumentIdAllowed ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // A null title must be bound with bindNull, which keeps index 3 aligned with the title
        // column.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        stmt.bindLong(4, value.id);
      }
    };
    // The update locates the row by id, and UPDATE OR ABORT turns a constraint conflict into an
    // exception.
    this.__updateAdapterOfLanraRoDataContainer = new EntityDeletionOrUpdateAdapter<LanraRoDataContainer>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LanraRoDataContainer` SET `isHipaaAllowed` = ?,`isDocumentIdAllowed` = ?,`title` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanraRoDataContainer value) {
        final int _tmp;
        _tmp = value.isHipaaAllowed ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDocumentIdAllowed ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        stmt.bindLong(4, value.id);
        // Index 5 repeats the id bound at index 4, so the WHERE clause finds the row by its
        // current id and the id is written back unchanged. If no row has that id, nothing is
        // updated and no error is raised.
        stmt.bindLong(5, value.id);
      }
    };
    // A single DELETE statement is reused across calls; clearTable acquires it and hands it back
    // with release.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LanraRoDataContainer";
        return _query;
      }
    };
  }

  // The steps run in a fixed order: begin, write, mark successful, end. An exception from the
  // adapter skips setTransactionSuccessful, so endTransaction rolls the insert back.
  @Override
  public void insert(final LanraRoDataContainer container) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanraRoDataContainer.insert(container);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LanraRoDataContainer table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLanraRoDataContainer.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even when the delete throws. On an empty table it deletes zero
    // rows.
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
  public LanraRoDataContainer getSettings() {
    // LIMIT 1 reads at most one row even if several exist; with no ORDER BY, SQLite decides which
    // row comes first.
    final String _sql = "SELECT * FROM LanraRoDataContainer LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used without copying, and finally closes it and releases the query even when a
    // column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsHipaaAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isHipaaAllowed");
      final int _cursorIndexOfIsDocumentIdAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentIdAllowed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final LanraRoDataContainer _result;
      // An empty table yields null rather than a default object.
      if(_cursor.moveToFirst()) {
        _result = new LanraRoDataContainer();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHipaaAllowed);
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        _result.isHipaaAllowed = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDocumentIdAllowed);
        _result.isDocumentIdAllowed = _tmp_1 != 0;
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
