/*
 * Implements DateFormatDao on a RoomDatabase. A reusable insertion adapter writes
 * DateFormatSetting rows into DateFormat, and getDateFormats maps every row of dateformat back
 * into a list. Bulk inserts run in one transaction, so a single conflicting row rolls back the
 * whole batch.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.model.DateFormatSetting;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all", "unchecked"})
public final class DateFormatDaoImpl implements DateFormatDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DateFormatSetting> insertionAdapter;

  public DateFormatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DateFormatSetting>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into SQL NULL, so an unset id is stored as NULL while
        // any other value, such as 5, is written as given.
        return "INSERT OR ABORT INTO `DateFormat` (`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DateFormatSetting value) {
        // rowId is a primitive and is always bound; the SQL above decides whether a zero becomes
        // NULL.
        statement.bindLong(1, value.rowId);
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        // value is a boxed integer; null binds SQL NULL and reads back as null.
        if (value.value == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.value);
        }
      }
    };
  }

  @Override
  public void insertDateFormats(final List<DateFormatSetting> formatList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds and executes the statement once for each list element; an empty list inserts nothing
      // and commits an empty transaction.
      insertionAdapter.insert(formatList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<DateFormatSetting> getDateFormats() {
    final String query = "SELECT * FROM dateformat";
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      // Presized to the row count; an empty table returns an empty list, never null.
      final List<DateFormatSetting> _result = new ArrayList<DateFormatSetting>(cursor.getCount());
      while (cursor.moveToNext()) {
        final DateFormatSetting _item;
        _item = new DateFormatSetting();
        _item.rowId = cursor.getLong(_cursorIndexOfRowId);
        _item.name = cursor.getString(_cursorIndexOfName);
        // The NULL check keeps a missing value as null instead of a number.
        if (cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = cursor.getInt(_cursorIndexOfValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query_0.release();
    }
  }
}
