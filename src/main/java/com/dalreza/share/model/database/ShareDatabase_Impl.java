/*
 * Implements ShareDatabase for Room. It creates, drops, validates and clears the ShareDocument,
 * ShareRecipient and ShareFolder tables and lazily creates one DAO of each kind. createOpenHelper
 * builds a RoomOpenHelper delegate at schema version 1. That delegate creates tables in a new
 * file, forwards lifecycle events to registered callbacks, and compares the live schema with the
 * expected columns before the database is used. The invalidation tracker watches the same three
 * table names, so a table added to the schema must appear in the tracker, createAllTables,
 * dropAllTables, clearAllTables and onValidateSchema.
 */
package com.dalreza.share.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalreza.share.model.database.dao.ShareDocumentDao;
import com.dalreza.share.model.database.dao.ShareDocumentDao_Impl;
import com.dalreza.share.model.database.dao.ShareFolderDao;
import com.dalreza.share.model.database.dao.ShareFolderDao_Impl;
import com.dalreza.share.model.database.dao.ShareRecipientDao;
import com.dalreza.share.model.database.dao.ShareRecipientDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ShareDatabase_Impl extends ShareDatabase {
  /**
   * The DAO fields are volatile so a DAO assigned inside the synchronized block is fully visible
   * to threads that read it on the lock-free fast path.
   */
  private volatile ShareDocumentDao documentDao;

  private volatile ShareRecipientDao recipientDao;

  private volatile ShareFolderDao folderDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views; only the
    // three listed tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShareDocument","ShareRecipient","ShareFolder");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1 is passed to the delegate; the first hash string passed with this delegate
    // must match the identity hash that createAllTables writes to room_master_table, because
    // RoomOpenHelper compares them when it opens an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL flags and the primary key here must match the columns listed in
        // onValidateSchema exactly, or opening the file fails validation; for example, pdfUrl and
        // status may hold NULL, but isFillable may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShareDocument` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFillable` INTEGER NOT NULL, `pdfUrl` TEXT, `fileType` TEXT, `fileName` TEXT, `documentId` INTEGER NOT NULL, `isTemplate` INTEGER NOT NULL, `modified` TEXT, `position` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `shareLink` TEXT, `status` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShareRecipient` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `customLogo` INTEGER NOT NULL, `role` INTEGER, `editStatus` INTEGER, `notificationStatus` INTEGER, `webId` INTEGER, `forDeletion` INTEGER, `isAuthSocial` INTEGER, `isAuthTextMessage` INTEGER, `isAuthPhoto` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShareFolder` (`id` INTEGER NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modified` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for that id, so rerunning this step overwrites the
        // stored identity hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '625b3af1832976bfe041a8e5f0bc7d33')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The tables are dropped before the callbacks hear of a destructive migration, so
        // callbacks see the empty database.
        _db.execSQL("DROP TABLE IF EXISTS `ShareDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `ShareRecipient`");
        _db.execSQL("DROP TABLE IF EXISTS `ShareFolder`");
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is initialized, and before
        // callbacks run, so both can use it.
        ShareDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, any full-text sync triggers left in the file are removed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsShareDocument = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and a source flag; for example, "id" is not-null at key position 1, while "pdfUrl"
        // is nullable with position 0, meaning not part of the key.
        _columnsShareDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShareDocument.put("isFillable", new TableInfo.Column("isFillable", "INTEGER", true, 0, null, 1));
        _columnsShareDocument.put("pdfUrl", new TableInfo.Column("pdfUrl", "TEXT", false, 0, null, 1));
        _columnsShareDocument.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
        _columnsShareDocument.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsShareDocument.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
        _columnsShareDocument.put("isTemplate", new TableInfo.Column("isTemplate", "INTEGER", true, 0, null, 1));
        _columnsShareDocument.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
        _columnsShareDocument.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsShareDocument.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsShareDocument.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, 1));
        _columnsShareDocument.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareDocument = new TableInfo("ShareDocument", _columnsShareDocument, _foreignKeysShareDocument, _indicesShareDocument);
        // The live table is read from the file and compared as a whole, so any difference in
        // columns, keys or indices fails validation.
        final TableInfo _existingShareDocument = TableInfo.read(_db, "ShareDocument");
        if (! _infoShareDocument.equals(_existingShareDocument)) {
          // Returning a failed result with the expected and found layouts makes the open fail
          // instead of letting DAOs run against a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "ShareDocument(com.dalreza.share.model.data.entities.ShareDocument).\n"
                  + " Expected:\n" + _infoShareDocument + "\n"
                  + " Found:\n" + _existingShareDocument);
        }
        // The capacity of 12 matches the twelve recipient columns put below.
        final HashMap<String, TableInfo.Column> _columnsShareRecipient = new HashMap<String, TableInfo.Column>(12);
        _columnsShareRecipient.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsShareRecipient.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShareRecipient.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsShareRecipient.put("customLogo", new TableInfo.Column("customLogo", "INTEGER", true, 0, null, 1));
        _columnsShareRecipient.put("role", new TableInfo.Column("role", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("editStatus", new TableInfo.Column("editStatus", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("notificationStatus", new TableInfo.Column("notificationStatus", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("webId", new TableInfo.Column("webId", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("forDeletion", new TableInfo.Column("forDeletion", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("isAuthSocial", new TableInfo.Column("isAuthSocial", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("isAuthTextMessage", new TableInfo.Column("isAuthTextMessage", "INTEGER", false, 0, null, 1));
        _columnsShareRecipient.put("isAuthPhoto", new TableInfo.Column("isAuthPhoto", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareRecipient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareRecipient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareRecipient = new TableInfo("ShareRecipient", _columnsShareRecipient, _foreignKeysShareRecipient, _indicesShareRecipient);
        final TableInfo _existingShareRecipient = TableInfo.read(_db, "ShareRecipient");
        if (! _infoShareRecipient.equals(_existingShareRecipient)) {
          return new RoomOpenHelper.ValidationResult(false, "ShareRecipient(com.dalreza.share.model.data.entities.ShareRecipient).\n"
                  + " Expected:\n" + _infoShareRecipient + "\n"
                  + " Found:\n" + _existingShareRecipient);
        }
        final HashMap<String, TableInfo.Column> _columnsShareFolder = new HashMap<String, TableInfo.Column>(4);
        // In ShareFolder, id is required but is not the key; localId, at position 1, is the
        // auto-incremented primary key.
        _columnsShareFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsShareFolder.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsShareFolder.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
        _columnsShareFolder.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareFolder = new TableInfo("ShareFolder", _columnsShareFolder, _foreignKeysShareFolder, _indicesShareFolder);
        final TableInfo _existingShareFolder = TableInfo.read(_db, "ShareFolder");
        if (! _infoShareFolder.equals(_existingShareFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "ShareFolder(com.dalreza.share.model.data.entities.ShareFolder).\n"
                  + " Expected:\n" + _infoShareFolder + "\n"
                  + " Found:\n" + _existingShareFolder);
        }
        // The schema is valid only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "625b3af1832976bfe041a8e5f0bc7d33", "f89ac8f5a62d2bfd56dbcf7537c1d74a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the file name and callback set above decide
    // which file is opened and which delegate handles it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed for
    // this database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ShareDocument`");
      _db.execSQL("DELETE FROM `ShareRecipient`");
      _db.execSQL("DELETE FROM `ShareFolder`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, so they follow a failed transaction too; VACUUM
      // cannot run inside a transaction, so it is skipped when an enclosing transaction is still
      // open after endTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShareDocumentDao shareDocumentDao() {
    // The fast path skips the lock; inside the lock the null check is repeated so two racing
    // threads cannot each create a DAO.
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new ShareDocumentDao_Impl(this);
        }
        return documentDao;
      }
    }
  }

  @Override
  public ShareFolderDao shareFolderDao() {
    // This getter uses the same double-checked pattern, so each getter creates at most one DAO for
    // this database.
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new ShareFolderDao_Impl(this);
        }
        return folderDao;
      }
    }
  }

  @Override
  public ShareRecipientDao shareRecipientDao() {
    if (recipientDao != null) {
      return recipientDao;
    } else {
      synchronized(this) {
        if(recipientDao == null) {
          // The recipient DAO is backed by ShareRecipientDao_Impl and serves the ShareRecipient
          // table.
          recipientDao = new ShareRecipientDao_Impl(this);
        }
        return recipientDao;
      }
    }
  }
}
