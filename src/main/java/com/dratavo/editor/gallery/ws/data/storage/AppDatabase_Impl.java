/*
 * Room database at schema version 1 with two tables, gallery_images and signs. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates the tables and forwards open,
 * create and destructive-migration events to the registered callbacks. The configuration's open
 * helper factory builds the SQLite helper on top of it. The invalidation tracker watches both
 * tables, clearAllTables empties them in one transaction, and each DAO getter builds its DAO on
 * first use and returns that same instance afterwards.
 */
package com.dratavo.editor.gallery.ws.data.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ImageDao;
import app.dao.ImageDaoImpl;
import app.dao.SignDao;
import app.dao.SignDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO published inside the synchronized block is seen fully built by threads that
   * read it without the lock.
   */
  private volatile ImageDao _imageDao;

  private volatile SignDao _signDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version and the two hash strings after it are what RoomOpenHelper compares
    // with the database on open, to decide between creating, migrating and validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the TableInfo built in onValidateSchema, or
        // validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_images` (`id` TEXT NOT NULL, `userId` TEXT, `url` TEXT, `visible` INTEGER NOT NULL, `width` REAL, `height` REAL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `signs` (`id` TEXT NOT NULL, `userId` TEXT, `subType` TEXT, `systemId` INTEGER NOT NULL, `fontFamily` TEXT, `fontSize` REAL, `text` TEXT, `curves` TEXT, `imageId` INTEGER, `width` REAL NOT NULL, `height` REAL NOT NULL, `name` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity string in the master table; INSERT OR REPLACE on a fixed id
        // keeps a single row however often this runs. It must equal the first string passed after
        // the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67c970e70e5c80ecde6bea698b72f838')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. The callbacks are told only after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `gallery_images`");
        _db.execSQL("DROP TABLE IF EXISTS `signs`");
        // The callback list can be null when none were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up and before the callbacks run,
        // so both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // dropFtsSyncTriggers clears Room's FTS sync triggers before a migration touches the
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Any difference in columns, types, nullability or primary key position
        // fails, and both shapes go into the message. The fourth argument is the primary key
        // position: 1 for id, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsGalleryImages = new HashMap<String, TableInfo.Column>(7);
        _columnsGalleryImages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImages.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImages.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImages.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImages.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryImages.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGalleryImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGalleryImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGalleryImages = new TableInfo("gallery_images", _columnsGalleryImages, _foreignKeysGalleryImages, _indicesGalleryImages);
        final TableInfo _existingGalleryImages = TableInfo.read(_db, "gallery_images");
        // Validation stops at the first mismatch, so signs is not checked when gallery_images
        // already fails.
        if (! _infoGalleryImages.equals(_existingGalleryImages)) {
          return new RoomOpenHelper.ValidationResult(false, "gallery_images(com.dratavo.editor.gallery.ws.data.GalleryData).\n"
                  + " Expected:\n" + _infoGalleryImages + "\n"
                  + " Found:\n" + _existingGalleryImages);
        }
        final HashMap<String, TableInfo.Column> _columnsSigns = new HashMap<String, TableInfo.Column>(13);
        _columnsSigns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("fontFamily", new TableInfo.Column("fontFamily", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("fontSize", new TableInfo.Column("fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("curves", new TableInfo.Column("curves", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSigns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSigns = new TableInfo("signs", _columnsSigns, _foreignKeysSigns, _indicesSigns);
        final TableInfo _existingSigns = TableInfo.read(_db, "signs");
        if (! _infoSigns.equals(_existingSigns)) {
          return new RoomOpenHelper.ValidationResult(false, "signs(com.dratavo.editor.gallery.ws.data.SignData).\n"
                  + " Expected:\n" + _infoSigns + "\n"
                  + " Found:\n" + _existingSigns);
        }
        // Both tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "67c970e70e5c80ecde6bea698b72f838", "e9ff146e4f9420408907c071c1d49f65");
    // The helper is opened under the configured database name with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the two tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gallery_images","signs");
  }

  @Override
  public void clearAllTables() {
    // Clearing performs blocking writes, so it must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gallery_images`");
      _db.execSQL("DELETE FROM `signs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file,
      // and VACUUM then compacts it. SQLite refuses VACUUM inside a transaction, so it is skipped
      // while a caller still holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ImageDao imageDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second check inside the lock stops two threads from each creating a DAO.
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDaoImpl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public SignDao signatureDao() {
    // Same lazy, locked creation as imageDao, for the sign DAO.
    if (_signDao != null) {
      return _signDao;
    } else {
      synchronized(this) {
        if(_signDao == null) {
          _signDao = new SignDaoImpl(this);
        }
        return _signDao;
      }
    }
  }
}
