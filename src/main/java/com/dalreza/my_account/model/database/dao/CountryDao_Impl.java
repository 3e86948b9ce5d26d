/*
 * Implements CountryDao on a RoomDatabase. Both insert methods run the one shared insertion
 * adapter inside a transaction of their own, and getCountries reads every row of the country table
 * into new Country objects.
 */
package com.dalreza.my_account.model.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.my_account.model.data.Country;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its binding for Country rows; both insert methods use it.
   */
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  public CountryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes NULL to the id column when the bound id is 0, so a Country with id 0
        // inserts NULL there, while id 7 inserts 7; OR ABORT makes a conflicting row fail the
        // statement.
        return "INSERT OR ABORT INTO `Country` (`key`,`name`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Country value) {
        // The indexes 1 to 3 follow the column order key, name, id in the query, and a null key or
        // name is bound as SQL NULL.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.id);
      }
    };
  }

  @Override
  public void insert(final Country country) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls back, so an exception thrown by the
    // adapter leaves no row written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Country> countries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All countries share one transaction: if any row fails, the whole list is rolled back.
      __insertionAdapterOfCountry.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Country> getCountries() {
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws when the query result has no such column, instead of returning -1 and failing later
      // on read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
