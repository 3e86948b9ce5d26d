/*
 * Implements the dashboard DAO on top of a RoomDatabase. An insertion adapter turns an
 * AccountDashboard into seven bound columns, a shared DELETE statement empties the table, and
 * getDashboard maps the first cursor row back into a new object. Each write runs inside a
 * transaction that is committed only when the statement finishes without throwing.
 */
package com.dalreza.my_account.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.my_account.model.data.AccountDashboard;

public final class AccountDashboardDao_Impl implements AccountDashboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountDashboard> __insertionAdapterOfAccountDashboard;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AccountDashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Fields map to placeholders by position: lastLoginDate 1, lastLoginIp 2, inboungEmail 3,
    // inboundFax 4, subscriptionType 5, userId 6 and userCreated 7. This order must match the
    // column list in the query string.
    this.__insertionAdapterOfAccountDashboard = new EntityInsertionAdapter<AccountDashboard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AccountDashboard` (`lastLoginDate`,`lastLoginIp`,`inboungEmail`,`inboundFax`,`subscriptionType`,`userId`,`userCreated`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountDashboard value) {
        // Each nullable field is checked so that a null becomes SQL NULL instead of being passed
        // to bindString.
        if (value.lastLoginDate == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.lastLoginDate);
        }
        if (value.lastLoginIp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lastLoginIp);
        }
        if (value.inboungEmail == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.inboungEmail);
        }
        if (value.inboundFax == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.inboundFax);
        }
        if (value.subscriptionType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subscriptionType);
        }
        // userId is a boxed number, so it is unboxed into bindLong only after the null check.
        if (value.userId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.userId);
        }
        if (value.userCreated == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userCreated);
        }
      }
    };
    // One compiled DELETE statement is shared across calls; acquire hands it out and release
    // returns it, so clear must release it in finally.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accountdashboard";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AccountDashboard dashboard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a constraint failure throws here, setTransactionSuccessful is skipped, and
      // endTransaction rolls the insert back.
      __insertionAdapterOfAccountDashboard.insert(dashboard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public AccountDashboard getDashboard() {
    final String _sql = "SELECT * FROM accountdashboard LIMIT 1";
    // Takes zero bind arguments; the query object comes from a pool and is handed back by release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the row is read; a missing column throws
      // instead of giving -1.
      final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginDate");
      final int _cursorIndexOfLastLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginIp");
      final int _cursorIndexOfInboungEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "inboungEmail");
      final int _cursorIndexOfInboundFax = CursorUtil.getColumnIndexOrThrow(_cursor, "inboundFax");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "userCreated");
      final AccountDashboard _result;
      // Only the first row is read; with no rows the method returns null rather than an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new AccountDashboard();
        _result.lastLoginDate = _cursor.getString(_cursorIndexOfLastLoginDate);
        _result.lastLoginIp = _cursor.getString(_cursorIndexOfLastLoginIp);
        _result.inboungEmail = _cursor.getString(_cursorIndexOfInboungEmail);
        _result.inboundFax = _cursor.getString(_cursorIndexOfInboundFax);
        _result.subscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
        // The null check keeps a NULL userId as null instead of whatever getInt would return for
        // NULL.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.userCreated = _cursor.getString(_cursorIndexOfUserCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
