/*
 * Stores AddressBookRecipient objects in an SQLite table through Room and reads them back. The
 * constructor prepares an insert, a delete and an update statement, plus a shared statement that
 * empties the table, all tied to the one database passed in. Each write method runs its statement
 * inside a transaction that is marked successful only after the statement returns, so an exception
 * leaves the table as it was. Both readers map cursor columns to recipient fields by name, then
 * close the cursor and release the query in a finally block. Column order in each SQL string must
 * match the parameter indexes its bind method uses.
 */
package com.dalreza.addressbook.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.ArrayList;
import java.util.List;

public final class AddressBookRecipientDao_Impl implements AddressBookRecipientDao {
  /**
   * Database that owns every statement below; all transactions and queries in this class run on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddressBookRecipient> __insertionAdapterOfAddressBookRecipient;

  private final EntityDeletionOrUpdateAdapter<AddressBookRecipient> __deletionAdapterOfAddressBookRecipient;

  private final EntityDeletionOrUpdateAdapter<AddressBookRecipient> __updateAdapterOfAddressBookRecipient;

  /**
   * One compiled DELETE statement reused across calls; each acquire must be paired with a release
   * so a later call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AddressBookRecipientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressBookRecipient = new EntityInsertionAdapter<AddressBookRecipient>(__db) {
      @Override
      public String createQuery() {
        // The column list here and the parameter numbers in bind must stay aligned. Parameter 6 is
        // localId, and nullif stores a localId of 0 as SQL NULL, while a localId of 42 is stored
        // as 42. OR ABORT makes a constraint clash throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `AddressBookRecipient` (`addTime`,`contactName`,`email`,`fax`,`frequency`,`localId`,`id`,`rowId`,`phone`,`picture`,`serviceType`,`sysFax`,`sysPhone`,`userId`,`userSystemId`,`isFromPhone`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookRecipient value) {
        if (value.addTime == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.addTime);
        }
        if (value.contactName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contactName);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.fax == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fax);
        }
        // frequency and localId are primitives, so they are bound directly with no null check; the
        // SQL then turns a localId of 0 into NULL.
        stmt.bindLong(5, value.frequency);
        stmt.bindLong(6, value.localId);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
        if (value.rowId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rowId);
        }
        if (value.phone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phone);
        }
        if (value.picture == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.picture);
        }
        if (value.serviceType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.serviceType);
        }
        if (value.sysFax == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sysFax);
        }
        if (value.sysPhone == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sysPhone);
        }
        if (value.userId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userId);
        }
        if (value.userSystemId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userSystemId);
        }
        // SQLite has no boolean type, so isFromPhone is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isFromPhone ? 1 : 0;
        stmt.bindLong(16, _tmp);
      }
    };
    // Deletes by localId alone and ignores every other field of the given recipient; a localId
    // that matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfAddressBookRecipient = new EntityDeletionOrUpdateAdapter<AddressBookRecipient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AddressBookRecipient` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookRecipient value) {
        stmt.bindLong(1, value.localId);
      }
    };
    // Rewrites all sixteen columns of the row whose localId matches; a recipient with no matching
    // row changes nothing.
    this.__updateAdapterOfAddressBookRecipient = new EntityDeletionOrUpdateAdapter<AddressBookRecipient>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 16 carry the new values and 17 is the WHERE key; OR ABORT makes a
        // constraint clash throw and leave the row unchanged.
        return "UPDATE OR ABORT `AddressBookRecipient` SET `addTime` = ?,`contactName` = ?,`email` = ?,`fax` = ?,`frequency` = ?,`localId` = ?,`id` = ?,`rowId` = ?,`phone` = ?,`picture` = ?,`serviceType` = ?,`sysFax` = ?,`sysPhone` = ?,`userId` = ?,`userSystemId` = ?,`isFromPhone` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressBookRecipient value) {
        if (value.addTime == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.addTime);
        }
        if (value.contactName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contactName);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.fax == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fax);
        }
        stmt.bindLong(5, value.frequency);
        stmt.bindLong(6, value.localId);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
        if (value.rowId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rowId);
        }
        if (value.phone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phone);
        }
        if (value.picture == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.picture);
        }
        if (value.serviceType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.serviceType);
        }
        if (value.sysFax == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sysFax);
        }
        if (value.sysPhone == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sysPhone);
        }
        if (value.userId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userId);
        }
        if (value.userSystemId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userSystemId);
        }
        final int _tmp;
        _tmp = value.isFromPhone ? 1 : 0;
        stmt.bindLong(16, _tmp);
        // Binds the WHERE key; it is the same localId as parameter 6, so the row keeps its key
        // after the update.
        stmt.bindLong(17, value.localId);
      }
    };
    // Removes every row with no condition; because it has no parameters, the same compiled
    // statement can be reused as it is.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddressBookRecipient";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AddressBookRecipient addressbook) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the insert back.
      __insertionAdapterOfAddressBookRecipient.insert(addressbook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes in one transaction, so if any insert aborts on a constraint, none of the
   * list is kept; an empty list commits nothing.
   */
  @Override
  public void insert(final List<AddressBookRecipient> addressbook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressBookRecipient.insert(addressbook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AddressBookRecipient addressbook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that count is discarded here.
      __deletionAdapterOfAddressBookRecipient.handle(addressbook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AddressBookRecipient addressbook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The matched-row count from handle is discarded, so callers cannot tell whether any row was
      // updated.
      __updateAdapterOfAddressBookRecipient.handle(addressbook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  /**
   * Returns every row in a new list; an empty table gives an empty list, never null.
   */
  @Override
  public List<AddressBookRecipient> getAll() {
    final String _sql = "SELECT * FROM AddressBookRecipient";
    // Pooled query with no arguments; it is released in finally so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws here
      // rather than on each row.
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSysFax = CursorUtil.getColumnIndexOrThrow(_cursor, "sysFax");
      final int _cursorIndexOfSysPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sysPhone");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "userSystemId");
      final int _cursorIndexOfIsFromPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPhone");
      // The list's capacity is set to the row count, so adding each row does not resize it.
      final List<AddressBookRecipient> _result = new ArrayList<AddressBookRecipient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressBookRecipient _item;
        _item = new AddressBookRecipient();
        // Text columns come back as null where the stored value is NULL, which mirrors the
        // bindNull calls on the write side.
        _item.addTime = _cursor.getString(_cursorIndexOfAddTime);
        _item.contactName = _cursor.getString(_cursorIndexOfContactName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.fax = _cursor.getString(_cursorIndexOfFax);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.rowId = _cursor.getString(_cursorIndexOfRowId);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _item.picture = _cursor.getString(_cursorIndexOfPicture);
        _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        _item.sysFax = _cursor.getString(_cursorIndexOfSysFax);
        _item.sysPhone = _cursor.getString(_cursorIndexOfSysPhone);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.userSystemId = _cursor.getString(_cursorIndexOfUserSystemId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromPhone);
        _item.isFromPhone = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a recipient by localId, not by the string id field.
   */
  @Override
  public AddressBookRecipient getById(final long id) {
    final String _sql = "SELECT * FROM AddressBookRecipient WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1, which matches the argument count of 1 passed to acquire.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSysFax = CursorUtil.getColumnIndexOrThrow(_cursor, "sysFax");
      final int _cursorIndexOfSysPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sysPhone");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "userSystemId");
      final int _cursorIndexOfIsFromPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPhone");
      final AddressBookRecipient _result;
      // Only the first row is read; when no row has that localId the method returns null, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new AddressBookRecipient();
        _result.addTime = _cursor.getString(_cursorIndexOfAddTime);
        _result.contactName = _cursor.getString(_cursorIndexOfContactName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.fax = _cursor.getString(_cursorIndexOfFax);
        _result.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.rowId = _cursor.getString(_cursorIndexOfRowId);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.picture = _cursor.getString(_cursorIndexOfPicture);
        _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        _result.sysFax = _cursor.getString(_cursorIndexOfSysFax);
        _result.sysPhone = _cursor.getString(_cursorIndexOfSysPhone);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.userSystemId = _cursor.getString(_cursorIndexOfUserSystemId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromPhone);
        _result.isFromPhone = _tmp != 0;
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
