/*
 * Implements AccountDashboardDao over a RoomDatabase with plain SQLite statements. The constructor
 * builds a reusable insertion adapter that maps seven AccountSummary fields onto AccountDashboard
 * columns, plus a shared DELETE statement. insert and clear run these inside a transaction, and
 * getAccountDashboard reads the first row through a pooled query and maps its columns back to
 * fields. A write commits only if it finishes without throwing, because endTransaction rolls back
 * whenever setTransactionSuccessful was not reached.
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

import app.account.model.AccountSummary;

@SuppressWarnings({"all", "unchecked"})
public final class AccountDashboardDaoImpl implements AccountDashboardDao {
  // Database that every statement and transaction in this object runs against; it is set once in
  // the constructor.
  private final RoomDatabase database;

  // Holds the compiled INSERT OR ABORT; bind fills its seven placeholders from one AccountSummary.
  private final EntityInsertionAdapter<AccountSummary> insertionAdapter;

  // Compiled DELETE reused across calls to clear; each acquire must be matched by a release.
  private final SharedSQLiteStatement deleteStatement;

  public AccountDashboardDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AccountSummary>(database) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind: field inboundEmail goes to column inboungEmail and
        // field created to userCreated.
        return "INSERT OR ABORT INTO `AccountDashboard` (`lastLoginDate`,`lastLoginIp`,`inboungEmail`,`inboundFax`,`subscriptionType`,`userId`,`userCreated`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AccountSummary value) {
        // Each nullable field is checked, so a missing value is stored as SQL NULL rather than
        // passed to bindString.
        if (value.lastLoginDate == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.lastLoginDate);
        }
        if (value.lastLoginIp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.lastLoginIp);
        }
        if (value.inboundEmail == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.inboundEmail);
        }
        if (value.inboundFax == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.inboundFax);
        }
        if (value.subscriptionType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.subscriptionType);
        }
        // userId is a boxed integer bound through bindLong; null becomes SQL NULL and reads back
        // as null.
        if (value.userId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.userId);
        }
        if (value.created == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.created);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM accountdashboard";
        return query;
      }
    };
  }

  @Override
  public void insert(final AccountSummary accountSummary) {
    // Room check that this blocking call is not made while a suspending transaction is active.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR ABORT, a row that breaks a constraint throws here, so setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      insertionAdapter.insert(accountSummary);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AccountSummary getAccountDashboard() {
    final String query = "SELECT * FROM accountdashboard LIMIT 1";
    // Pooled query object with zero bind arguments; it is released in the finally block so it
    // returns to the pool.
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent, so a schema mismatch
      // fails before any row is mapped.
      final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginDate");
      final int _cursorIndexOfLastLoginIp = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginIp");
      final int _cursorIndexOfInboundEmail = CursorUtil.getColumnIndexOrThrow(cursor, "inboungEmail");
      final int _cursorIndexOfInboundFax = CursorUtil.getColumnIndexOrThrow(cursor, "inboundFax");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "userCreated");
      final AccountSummary _result;
      // Only the first row is mapped; an empty table yields null, so callers must null-check the
      // result.
      if(cursor.moveToFirst()) {
        _result = new AccountSummary();
        _result.lastLoginDate = cursor.getString(_cursorIndexOfLastLoginDate);
        _result.lastLoginIp = cursor.getString(_cursorIndexOfLastLoginIp);
        _result.inboundEmail = cursor.getString(_cursorIndexOfInboundEmail);
        _result.inboundFax = cursor.getString(_cursorIndexOfInboundFax);
        _result.subscriptionType = cursor.getString(_cursorIndexOfSubscriptionType);
        // The NULL check makes a missing userId map to a null Integer instead of a number.
        if (cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = cursor.getInt(_cursorIndexOfUserId);
        }
        _result.created = cursor.getString(_cursorIndexOfCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run even when mapping throws.
      cursor.close();
      query_0.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, inside finally,
    // so the shared statement is handed back even if the delete fails.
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
}
