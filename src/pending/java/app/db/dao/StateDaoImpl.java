/*
 * Implements StateDao on a RoomDatabase. A reusable insertion adapter writes SettingsRecord rows
 * into State, and getStates maps every row of state back into a list. The timestamp field is
 * stored in the id column and label2 in countryKey, and reading reverses that mapping. A list
 * insert runs in one transaction, so a single conflict rolls back the whole batch.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.model.SettingsRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all", "unchecked"})
public final class StateDaoImpl implements StateDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SettingsRecord> insertionAdapter;

  public StateDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SettingsRecord>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) on the id placeholder stores a timestamp of 0 as NULL; a value such as 12
        // is written unchanged.
        return "INSERT OR ABORT INTO `State` (`key`,`name`,`id`,`countryKey`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SettingsRecord value) {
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
        // timestamp is a primitive and is always bound; whether it becomes NULL is decided by the
        // SQL.
        statement.bindLong(3, value.timestamp);
        // label2 goes into the countryKey column; null binds SQL NULL.
        if (value.label2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.label2);
        }
      }
    };
  }

  @Override
  public void insertStates(final List<SettingsRecord> stateList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each element is bound and executed in order within the transaction opened above.
      insertionAdapter.insert(stateList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SettingsRecord> getStates() {
    final String query = "SELECT * FROM state";
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfCountryKey = CursorUtil.getColumnIndexOrThrow(cursor, "countryKey");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SettingsRecord> _result = new ArrayList<SettingsRecord>(cursor.getCount());
      while (cursor.moveToNext()) {
        final SettingsRecord _item;
        _item = new SettingsRecord();
        _item.key = cursor.getString(_cursorIndexOfKey);
        _item.name = cursor.getString(_cursorIndexOfName);
        _item.timestamp = cursor.getLong(_cursorIndexOfId);
        _item.label2 = cursor.getString(_cursorIndexOfCountryKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query_0.release();
    }
  }
}
