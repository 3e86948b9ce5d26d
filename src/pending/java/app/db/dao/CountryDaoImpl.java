/*
 * Implements CountryDao on a RoomDatabase. A reusable insertion adapter writes NamedPair rows into
 * Country, storing the timestamp field in the id column, and getCountries maps every row back,
 * reading id into timestamp. Inserting a list runs in one transaction, so one conflicting row
 * undoes the whole batch.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.model.NamedPair;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all", "unchecked"})
public final class CountryDaoImpl implements CountryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<NamedPair> insertionAdapter;

  public CountryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NamedPair>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) on the third placeholder stores a timestamp of 0 as NULL; any other value,
        // such as 7, goes in unchanged.
        return "INSERT OR ABORT INTO `Country` (`key`,`name`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NamedPair value) {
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
        // timestamp is a primitive and is always bound; the zero check happens in the SQL.
        statement.bindLong(3, value.timestamp);
      }
    };
  }

  @Override
  public void insertCountries(final List<NamedPair> countryList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each element is bound and executed in turn; an exception from any one of them skips
      // setTransactionSuccessful.
      insertionAdapter.insert(countryList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<NamedPair> getCountries() {
    final String query = "SELECT * FROM country";
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<NamedPair> _result = new ArrayList<NamedPair>(cursor.getCount());
      while (cursor.moveToNext()) {
        final NamedPair _item;
        _item = new NamedPair();
        _item.key = cursor.getString(_cursorIndexOfKey);
        _item.name = cursor.getString(_cursorIndexOfName);
        _item.timestamp = cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query_0.release();
    }
  }
}
