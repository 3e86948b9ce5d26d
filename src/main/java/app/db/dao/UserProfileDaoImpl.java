/*
 * Implements UserProfileDao on a RoomDatabase, mapping seventeen ContactAddress fields one to one
 * onto columns of the UserProfile table. The constructor prepares a reusable insertion adapter and
 * a shared DELETE statement. insert and clear run these inside a transaction that commits only
 * when no exception escapes, and getUserProfile reads the first row through a pooled query.
 * Because the read uses LIMIT 1, any rows after the first are ignored.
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

import app.account.model.ContactAddress;

@SuppressWarnings({"all", "unchecked"})
public final class UserProfileDaoImpl implements UserProfileDao {
  // Database shared by every statement and transaction in this object; it is set once in the
  // constructor.
  private final RoomDatabase database;

  // Compiled INSERT OR ABORT with seventeen placeholders; bind fills them in column order from one
  // ContactAddress.
  private final EntityInsertionAdapter<ContactAddress> insertionAdapter;

  // Reusable compiled DELETE; each acquire in clear is matched by a release.
  private final SharedSQLiteStatement deleteStatement;

  public UserProfileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ContactAddress>(database) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an id of 0 is stored as NULL while
        // an id such as 42 is written as 42; the other sixteen values are bound as given.
        return "INSERT OR ABORT INTO `UserProfile` (`id`,`photo`,`firstName`,`lastName`,`fullName`,`company`,`job`,`sMSPhoneNumber`,`phoneNumber`,`fax`,`addressLine1`,`addressLine2`,`addressLine3`,`country`,`state`,`city`,`zip`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactAddress value) {
        // id is a primitive and is always bound, leaving the zero check to the SQL.
        statement.bindLong(1, value.id);
        // The remaining fields are strings; null binds SQL NULL, and otherwise the text is bound
        // at its placeholder index, which must stay in step with the column list above.
        if (value.photo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.photo);
        }
        if (value.firstName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.lastName);
        }
        if (value.fullName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.fullName);
        }
        if (value.company == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.company);
        }
        if (value.job == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.job);
        }
        if (value.sMSPhoneNumber == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.sMSPhoneNumber);
        }
        if (value.phoneNumber == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.phoneNumber);
        }
        if (value.fax == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.fax);
        }
        if (value.addressLine1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.addressLine1);
        }
        if (value.addressLine2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.addressLine2);
        }
        if (value.addressLine3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.addressLine3);
        }
        if (value.country == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.country);
        }
        if (value.state == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.state);
        }
        if (value.city == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.city);
        }
        if (value.zip == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.zip);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM userprofile";
        return query;
      }
    };
  }

  @Override
  public void insert(final ContactAddress address) {
    // Room check that this blocking call is not made while a suspending transaction is open.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // OR ABORT makes a constraint conflict throw here, which skips setTransactionSuccessful so
      // that endTransaction rolls the insert back.
      insertionAdapter.insert(address);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ContactAddress getUserProfile() {
    final String query = "SELECT * FROM userprofile LIMIT 1";
    // Pooled query with zero arguments; it is released in finally to return it to the pool.
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      // Each lookup throws if its column is absent, so a schema change that drops or renames a
      // column fails here, before any mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(cursor, "job");
      final int _cursorIndexOfSMSPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "sMSPhoneNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(cursor, "fax");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine2");
      final int _cursorIndexOfAddressLine3 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine3");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
      final ContactAddress _result;
      // Only the first row is mapped; an empty table returns null, so callers must check before
      // use.
      if(cursor.moveToFirst()) {
        _result = new ContactAddress();
        // The id column is read as a long, matching the long bound on insert.
        _result.id = cursor.getLong(_cursorIndexOfId);
        _result.photo = cursor.getString(_cursorIndexOfPhoto);
        _result.firstName = cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = cursor.getString(_cursorIndexOfLastName);
        _result.fullName = cursor.getString(_cursorIndexOfFullName);
        _result.company = cursor.getString(_cursorIndexOfCompany);
        _result.job = cursor.getString(_cursorIndexOfJob);
        _result.sMSPhoneNumber = cursor.getString(_cursorIndexOfSMSPhoneNumber);
        _result.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
        _result.fax = cursor.getString(_cursorIndexOfFax);
        _result.addressLine1 = cursor.getString(_cursorIndexOfAddressLine1);
        _result.addressLine2 = cursor.getString(_cursorIndexOfAddressLine2);
        _result.addressLine3 = cursor.getString(_cursorIndexOfAddressLine3);
        _result.country = cursor.getString(_cursorIndexOfCountry);
        _result.state = cursor.getString(_cursorIndexOfState);
        _result.city = cursor.getString(_cursorIndexOfCity);
        _result.zip = cursor.getString(_cursorIndexOfZip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run whether mapping succeeds or throws.
      cursor.close();
      query_0.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and handed back after it ends,
    // inside finally, so the shared slot is freed even if the delete fails.
    final SupportSQLiteStatement statement = deleteStatement.acquire();
    database.beginTransaction();
    try {
      // Deletes every row, not just the first, because the statement has no WHERE clause.
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(statement);
    }
  }
}
