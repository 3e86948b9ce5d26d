/*
 * Implements GrantAccessDao on a RoomDatabase. An insertion adapter writes ParcelableNamedPair
 * rows into GrantAccess, a shared DELETE empties grantaccess, and a read maps all rows back.
 * replaceGrantAccesses wraps the interface's default clear-then-insert in an outer transaction,
 * and the transactions opened by clearGrantAccesses and insertGrantAccesses nest inside it. As a
 * result, the table is not left emptied if the insert fails.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.model.ParcelableNamedPair;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all", "unchecked"})
public final class GrantAccessDaoImpl implements GrantAccessDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ParcelableNamedPair> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public GrantAccessDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ParcelableNamedPair>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a timestamp of 0 as NULL in id; active takes the boolean as 1 or 0.
        return "INSERT OR ABORT INTO `GrantAccess` (`key`,`name`,`id`,`active`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ParcelableNamedPair value) {
        if (value.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.key);
        }
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        statement.bindLong(3, value.timestamp);
        // enabled true binds 1 and false binds 0; getGrantAccesses reads any nonzero value back as
        // true.
        final int _tmp = value.enabled ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE  FROM grantaccess";
        return query;
      }
    };
  }

  @Override
  public void insertGrantAccesses(final List<ParcelableNamedPair> grantAccessList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds and runs the insert once per element; a conflict on any element rolls back the whole
      // batch.
      insertionAdapter.insert(grantAccessList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ParcelableNamedPair> getGrantAccesses() {
    final String query = "SELECT * FROM grantaccess";
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "active");
      // Presized to the row count; an empty table returns an empty list.
      final List<ParcelableNamedPair> _result = new ArrayList<ParcelableNamedPair>(cursor.getCount());
      while (cursor.moveToNext()) {
        final ParcelableNamedPair _item;
        _item = new ParcelableNamedPair();
        _item.key = cursor.getString(_cursorIndexOfKey);
        _item.name = cursor.getString(_cursorIndexOfName);
        _item.timestamp = cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfEnabled);
        _item.enabled = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query_0.release();
    }
  }

  @Override
  public void clearGrantAccesses() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it, in finally, so the shared statement
    // is handed back even on failure.
    final SupportSQLiteStatement statement = deleteStatement.acquire();
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(statement);
    }
  }

  @Override
  public void replaceGrantAccesses(final List<ParcelableNamedPair> grantAccessList) {
    // Outer transaction: clear and insert each open a nested one, and a failure in either makes
    // this endTransaction roll back both steps.
    database.beginTransaction();
    try {
      // Runs the interface's default body, which calls clearGrantAccesses and then
      // insertGrantAccesses on this object.
      GrantAccessDao.super.replaceGrantAccesses(grantAccessList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
