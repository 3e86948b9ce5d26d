/*
 * Room database for a single AddressBookRecipient table at schema version 4. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates that table and passes open,
 * create and destructive-migration events to the registered callbacks. It then builds the SQLite
 * helper from the configuration. The invalidation tracker watches the same table, clearAllTables
 * empties it, and addressbookDao lazily creates one DAO shared by all callers.
 */
package com.dalreza.addressbook.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AddressBookDatabase_Impl extends AddressBookDatabase {
  /**
   * Volatile so the double-checked locking in addressbookDao publishes a fully built DAO to other
   * threads.
   */
  private volatile AddressBookRecipientDao _addressBookDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first argument is schema version 4. The two strings after the delegate are the identity
    // hash and legacy hash that Room compares with the hash stored in room_master_table when it
    // opens the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // localId is the autoincrement primary key, frequency and isFromPhone are NOT NULL
        // integers, and every other column is nullable TEXT. This must match onValidateSchema
        // exactly, or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddressBookRecipient` (`addTime` TEXT, `contactName` TEXT, `email` TEXT, `fax` TEXT, `frequency` INTEGER NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `rowId` TEXT, `phone` TEXT, `picture` TEXT, `serviceType` TEXT, `sysFax` TEXT, `sysPhone` TEXT, `userId` TEXT, `userSystemId` TEXT, `isFromPhone` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper, so the next open finds a
        // matching schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e05fd212cb8b8a2c723c8f317262d71')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when data is dropped instead of migrated. Callbacks are told through
        // onDestructiveMigration after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `AddressBookRecipient`");
        if (AddressBookDatabase_Impl.this.mCallbacks != null) {
          int _size = AddressBookDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AddressBookDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AddressBookDatabase_Impl.this.mCallbacks != null) {
          int _size = AddressBookDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AddressBookDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before the callbacks run, so
        // callbacks already see a usable database.
        AddressBookDatabase_Impl.this.mDatabase = _db;
        AddressBookDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AddressBookDatabase_Impl.this.mCallbacks != null) {
          int _size = AddressBookDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AddressBookDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of the 16 columns. Each Column takes name, type, not-null flag, primary
        // key position (1 only for localId), default value and how the column was created.
        final HashMap<String, TableInfo.Column> _columnsAddressBookRecipient = new HashMap<String, TableInfo.Column>(16);
        _columnsAddressBookRecipient.put("addTime", new TableInfo.Column("addTime", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
        _columnsAddressBookRecipient.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsAddressBookRecipient.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("rowId", new TableInfo.Column("rowId", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("sysFax", new TableInfo.Column("sysFax", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("sysPhone", new TableInfo.Column("sysPhone", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("userSystemId", new TableInfo.Column("userSystemId", "TEXT", false, 0, null, 1));
        _columnsAddressBookRecipient.put("isFromPhone", new TableInfo.Column("isFromPhone", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressBookRecipient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddressBookRecipient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddressBookRecipient = new TableInfo("AddressBookRecipient", _columnsAddressBookRecipient, _foreignKeysAddressBookRecipient, _indicesAddressBookRecipient);
        final TableInfo _existingAddressBookRecipient = TableInfo.read(_db, "AddressBookRecipient");
        // Any difference from the table actually on disk returns a failed result carrying the
        // expected and found descriptions, and Room will not open the database.
        if (!_infoAddressBookRecipient.equals(_existingAddressBookRecipient)) {
          return new RoomOpenHelper.ValidationResult(false, "AddressBookRecipient(com.dalreza.s2s.model.data.AddressBookRecipient).\n"
                  + " Expected:\n" + _infoAddressBookRecipient + "\n"
                  + " Found:\n" + _existingAddressBookRecipient);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4e05fd212cb8b8a2c723c8f317262d71", "0eddb2fda6716512ea361f70c8073621");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker observes only AddressBookRecipient.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AddressBookRecipient");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AddressBookRecipient`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws: the transaction is ended, the WAL is checkpointed, and
      // VACUUM runs only when no outer transaction is open, because SQLite rejects VACUUM inside
      // one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AddressBookRecipientDao addressbookDao() {
    if (_addressBookDao != null) {
      return _addressBookDao;
    } else {
      synchronized(this) {
        if(_addressBookDao == null) {
          _addressBookDao = new AddressBookRecipientDao_Impl(this);
        }
        return _addressBookDao;
      }
    }
  }
}
