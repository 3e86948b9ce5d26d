/*
 * Implements UsersDatabase on Room's runtime: createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, opens and validates the users and projects tables, and
 * createInvalidationTracker watches those same two tables. Each open enables SQLite foreign keys,
 * so deleting a users row cascades to the projects rows that reference it. clearAllTables empties
 * both tables and compacts the file, and getUserDao lazily builds one ProjectUserDao that every
 * caller then shares.
 */
package com.dratavo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.data.project.OperationsDataSource;
import app.data.project.ProjectUserDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDatabase_Impl extends UsersDatabase {
  private volatile OperationsDataSource userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper checks an existing file against version 1 and the two strings passed after
    // the delegate; the first string must equal the identity hash that createAllTables writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userid` TEXT NOT NULL, PRIMARY KEY(`userid`))");
        // projects.userId is nullable and references users.userid with ON DELETE CASCADE, so
        // removing a user removes its projects once onOpen has enabled foreign keys; id is the
        // autoincrement primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`userId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT, `message` TEXT, `hasChanges` INTEGER NOT NULL, `initialReceivedOperations` TEXT, FOREIGN KEY(`userId`) REFERENCES `users`(`userid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash, and INSERT OR REPLACE overwrites any earlier
        // row with that id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '474c4e8749795ecd682fea5bd20fcc68')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped, so any data they held is lost before the callbacks in mCallbacks are
        // run.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        // mCallbacks may be null, so every loop over it is guarded; each one reads the size once and calls
        // the callbacks in list order.
        if (UsersDatabase_Impl.this.mCallbacks != null) {
          int _size = UsersDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            UsersDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (UsersDatabase_Impl.this.mCallbacks != null) {
          int _size = UsersDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            UsersDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        UsersDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        UsersDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (UsersDatabase_Impl.this.mCallbacks != null) {
          int _size = UsersDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            UsersDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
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
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(1);
        // The Column arguments are name, affinity, not-null flag, primary key position (0 means
        // not in the key) and default value; userid is NOT NULL and the first key column, matching
        // the CREATE statement.
        _columnsUsers.put("userid", new TableInfo.Column("userid", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // TableInfo.read inspects the live table, and any difference fails validation with a
        // message showing the expected and found definitions; users is checked before projects, so
        // only the first mismatch is reported.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.dratavo.database.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(6);
        _columnsProjects.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProjects.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, 1));
        _columnsProjects.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsProjects.put("hasChanges", new TableInfo.Column("hasChanges", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("initialReceivedOperations", new TableInfo.Column("initialReceivedOperations", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(1);
        // Argument order is referenced table, ON DELETE action, ON UPDATE action, local columns,
        // referenced columns, which mirrors the FOREIGN KEY clause in createAllTables.
        _foreignKeysProjects.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("userid")));
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(com.dratavo.database.entities.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "474c4e8749795ecd682fea5bd20fcc68", "0ad5eecb9d3b4f9f096e96f9f44efdb9");
    // The configured factory builds the helper with the database name from config and the callback
    // above, so opening it drives creation, migration, opening and validation through the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers are notified only for writes to users and
    // projects.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","projects");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread because the builder in UsersDatabase does not allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred or disabled, deleting users before projects cannot abort on a foreign
      // key violation, and by commit both tables are empty.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `projects`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction commits only if setTransactionSuccessful ran, and on old APIs foreign keys
      // are restored even when a delete throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint followed by VACUUM shrinks the file; VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OperationsDataSource getUserDao() {
    // Once the DAO exists this path returns it without locking; the re-check under the lock stops
    // concurrent first calls from creating two ProjectUserDao objects.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new ProjectUserDao(this);
        }
        return userDao;
      }
    }
  }
}
