/*
 * Implements S2SDatabase on Room's runtime by supplying the SQLite open helper, the invalidation
 * tracker, a bulk clear and lazily built DAO instances. The open helper is the centre.
 * RoomOpenHelper calls createAllTables when a file is first created, dropAllTables on a
 * destructive migration, onValidateSchema after creation or migration, and onOpen each time the
 * file is opened. onOpen binds the live connection and starts change tracking. The same six table
 * names appear in the CREATE, DROP, validation, tracker and DELETE lists, so a table change has to
 * be made in every one of them together. Each DAO accessor builds its DAO once with this database
 * and returns that instance on every later call.
 */
package com.dalreza.s2s.model.database;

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

/**
 * Holds one cached DAO per accessor, and all of them are built against this same database
 * instance.
 */
public final class S2SDatabase_Impl extends S2SDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it as non-null on the unlocked fast path
   * also sees a fully constructed DAO. The fields are written only inside synchronized(this).
   */
  private volatile S2SDocumentDao _documentDao;

  private volatile S2SRecipientDao _recipientDao;

  private volatile LanraRoSettingsDataDao _settingsDao;

  private volatile S2SAdditionalDocumentsDao _additionalDocumentDao;

  private volatile S2SStatusHistoryDao _statusHistoryDao;

  private volatile S2SStatusDao _statusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 3 is given to the delegate. The two strings after the delegate are the
    // identity hash, which is also written into room_master_table below, and a legacy hash that
    // RoomOpenHelper also accepts when it checks an opened file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so an existing table is left as it is. S2SDocument is
        // keyed by localId without AUTOINCREMENT, so two rows can never share a localId. status is
        // the only INTEGER column here that may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `S2SDocument` (`id` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `isFillable` INTEGER NOT NULL, `pdfUrl` TEXT, `fileType` TEXT, `fileName` TEXT, `folderId` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `isTemplate` INTEGER NOT NULL, `modified` TEXT, `position` INTEGER NOT NULL, `status` INTEGER, PRIMARY KEY(`localId`))");
        // localId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing keys that are
        // not reused after deletes. id is an ordinary column. recipientId and type are the only
        // INTEGER columns in this table that may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `S2SRecipient` (`roleId` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `picture` TEXT, `authPhone` TEXT, `hostForName` TEXT, `hostForEmail` TEXT, `hostPicture` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `isHost` INTEGER NOT NULL, `authEmail` TEXT, `authName` TEXT, `authPhotoUrl` TEXT, `authPhotoExtension` TEXT, `authPhoneUsed` TEXT, `recipientId` INTEGER, `type` INTEGER)");
        // Keyed on id without AUTOINCREMENT, so a row written with an id that already exists
        // targets the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanraRoDataContainer` (`isHipaaAllowed` INTEGER NOT NULL, `isDocumentIdAllowed` INTEGER NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // order is backquoted here and in validation because ORDER is an SQL keyword. localId is
        // the auto-incremented key, and id, recipientId, taskId and flowId are plain NOT NULL
        // values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `S2SAdditionalDocument` (`id` INTEGER NOT NULL, `name` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipientId` INTEGER NOT NULL, `attachmentUrl` TEXT, `fileName` TEXT, `taskAttachmentId` INTEGER NOT NULL, `flowId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
        // Keyed on the id column itself rather than on a local counter, so each history id appears
        // at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `S2SStatusHistory` (`createdAt` TEXT, `updatedAt` TEXT, `documentName` TEXT, `flowId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `message` TEXT, `recipientName` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike the recipient and additional-document tables, S2SStatus has a single
        // auto-incremented id and no separate localId column. Every INTEGER column in it is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `S2SStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `flowId` INTEGER NOT NULL, `systemId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `schemeId` INTEGER NOT NULL, `scheduledStatus` INTEGER NOT NULL, `title` TEXT, `flowStart` TEXT, `hippa` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `password` TEXT, `flowExpiration` TEXT, `isHipaaAllowed` INTEGER NOT NULL, `isDocumentIdAllowed` INTEGER NOT NULL, `authWithPhone` TEXT, `authWithSocial` TEXT, `authWithPhoto` TEXT, `ersd` TEXT)");
        // Room's bookkeeping table. Its single row, with id 42, holds this schema's identity hash,
        // which RoomOpenHelper compares with the hash given to its constructor when the file is
        // opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42 even when createAllTables runs again
        // on the same file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '784e7762967e5847f023a3a29eef8ad3')");
      }

      // Used for a destructive migration; after this, RoomOpenHelper runs createAllTables to
      // rebuild the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped. room_master_table stays, and its row is
        // overwritten by the INSERT OR REPLACE in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `S2SDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `S2SRecipient`");
        _db.execSQL("DROP TABLE IF EXISTS `LanraRoDataContainer`");
        _db.execSQL("DROP TABLE IF EXISTS `S2SAdditionalDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `S2SStatusHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `S2SStatus`");
        // Registered callbacks are told of the destructive migration in list order. mCallbacks is
        // null when no callbacks were added, hence the guard.
        if (S2SDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = S2SDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            S2SDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a newly created file and forwards to each registered
        // callback. With no callbacks the list may be null, and nothing happens.
        if (S2SDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = S2SDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            S2SDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored first so that the database object holds it by the time
        // change tracking starts and the callbacks' onOpen runs.
        S2SDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection, so observers of the six tables named in
        // createInvalidationTracker are notified of writes.
        S2SDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (S2SDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = S2SDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            S2SDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any triggers Room uses to keep full-text-search tables in sync. This schema
        // declares no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what the file actually
        // holds, one table at a time. The first mismatch returns a failure that names the table,
        // its entity class and both descriptions, so later tables are not checked. Each Column
        // takes a name, a type affinity, notNull, a primary-key position (0 means not in the key,
        // 1 means first key column), a default value and a source flag. Each map's initial
        // capacity is that table's column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsS2SDocument = new HashMap<String, TableInfo.Column>(12);
        _columnsS2SDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        // Here localId is notNull with key position 1, and no other column has a non-zero
        // position, so localId alone is the primary key.
        _columnsS2SDocument.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsS2SDocument.put("isFillable", new TableInfo.Column("isFillable", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("pdfUrl", new TableInfo.Column("pdfUrl", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("isTemplate", new TableInfo.Column("isTemplate", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        // No foreign keys or indices are declared for any table, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysS2SDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesS2SDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoS2SDocument = new TableInfo("S2SDocument", _columnsS2SDocument, _foreignKeysS2SDocument, _indicesS2SDocument);
        // Reads the table's real columns, foreign keys and indices from the open file for
        // comparison.
        final TableInfo _existingS2SDocument = TableInfo.read(_db, "S2SDocument");
        // A false ValidationResult makes Room refuse to open the database and report this message
        // with both schemas side by side.
        if (! _infoS2SDocument.equals(_existingS2SDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "S2SDocument(com.dalreza.s2s.model.data.S2SDocument).\n"
                  + " Expected:\n" + _infoS2SDocument + "\n"
                  + " Found:\n" + _existingS2SDocument);
        }
        // Same pattern for S2SRecipient: 18 columns, localId as the sole key, and recipientId and
        // type as the nullable integers.
        final HashMap<String, TableInfo.Column> _columnsS2SRecipient = new HashMap<String, TableInfo.Column>(18);
        _columnsS2SRecipient.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, 1));
        _columnsS2SRecipient.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhone", new TableInfo.Column("authPhone", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("hostForName", new TableInfo.Column("hostForName", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("hostForEmail", new TableInfo.Column("hostForEmail", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("hostPicture", new TableInfo.Column("hostPicture", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsS2SRecipient.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsS2SRecipient.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, 1));
        _columnsS2SRecipient.put("authEmail", new TableInfo.Column("authEmail", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authName", new TableInfo.Column("authName", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhotoUrl", new TableInfo.Column("authPhotoUrl", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhotoExtension", new TableInfo.Column("authPhotoExtension", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhoneUsed", new TableInfo.Column("authPhoneUsed", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", false, 0, null, 1));
        _columnsS2SRecipient.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysS2SRecipient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesS2SRecipient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoS2SRecipient = new TableInfo("S2SRecipient", _columnsS2SRecipient, _foreignKeysS2SRecipient, _indicesS2SRecipient);
        final TableInfo _existingS2SRecipient = TableInfo.read(_db, "S2SRecipient");
        if (! _infoS2SRecipient.equals(_existingS2SRecipient)) {
          return new RoomOpenHelper.ValidationResult(false, "S2SRecipient(com.dalreza.s2s.model.data.S2SRecipient).\n"
                  + " Expected:\n" + _infoS2SRecipient + "\n"
                  + " Found:\n" + _existingS2SRecipient);
        }
        // Four columns keyed on id, which has position 1.
        final HashMap<String, TableInfo.Column> _columnsLanraRoDataContainer = new HashMap<String, TableInfo.Column>(4);
        _columnsLanraRoDataContainer.put("isHipaaAllowed", new TableInfo.Column("isHipaaAllowed", "INTEGER", true, 0, null, 1));
        _columnsLanraRoDataContainer.put("isDocumentIdAllowed", new TableInfo.Column("isDocumentIdAllowed", "INTEGER", true, 0, null, 1));
        _columnsLanraRoDataContainer.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLanraRoDataContainer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanraRoDataContainer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanraRoDataContainer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanraRoDataContainer = new TableInfo("LanraRoDataContainer", _columnsLanraRoDataContainer, _foreignKeysLanraRoDataContainer, _indicesLanraRoDataContainer);
        final TableInfo _existingLanraRoDataContainer = TableInfo.read(_db, "LanraRoDataContainer");
        if (! _infoLanraRoDataContainer.equals(_existingLanraRoDataContainer)) {
          return new RoomOpenHelper.ValidationResult(false, "LanraRoDataContainer(com.dalreza.s2s.model.data.LanraRoDataContainer).\n"
                  + " Expected:\n" + _infoLanraRoDataContainer + "\n"
                  + " Found:\n" + _existingLanraRoDataContainer);
        }
        // Ten columns. localId is the key, and the quoted order column is listed under its plain
        // name.
        final HashMap<String, TableInfo.Column> _columnsS2SAdditionalDocument = new HashMap<String, TableInfo.Column>(10);
        _columnsS2SAdditionalDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsS2SAdditionalDocument.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsS2SAdditionalDocument.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsS2SAdditionalDocument.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsS2SAdditionalDocument.put("taskAttachmentId", new TableInfo.Column("taskAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("flowId", new TableInfo.Column("flowId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysS2SAdditionalDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesS2SAdditionalDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoS2SAdditionalDocument = new TableInfo("S2SAdditionalDocument", _columnsS2SAdditionalDocument, _foreignKeysS2SAdditionalDocument, _indicesS2SAdditionalDocument);
        final TableInfo _existingS2SAdditionalDocument = TableInfo.read(_db, "S2SAdditionalDocument");
        if (! _infoS2SAdditionalDocument.equals(_existingS2SAdditionalDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "S2SAdditionalDocument(com.dalreza.s2s.model.data.S2SAdditionalDocument).\n"
                  + " Expected:\n" + _infoS2SAdditionalDocument + "\n"
                  + " Found:\n" + _existingS2SAdditionalDocument);
        }
        // Eight columns keyed on id. flowId and status must be non-null, while every text column
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsS2SStatusHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsS2SStatusHistory.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("flowId", new TableInfo.Column("flowId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatusHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsS2SStatusHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysS2SStatusHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesS2SStatusHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoS2SStatusHistory = new TableInfo("S2SStatusHistory", _columnsS2SStatusHistory, _foreignKeysS2SStatusHistory, _indicesS2SStatusHistory);
        final TableInfo _existingS2SStatusHistory = TableInfo.read(_db, "S2SStatusHistory");
        if (! _infoS2SStatusHistory.equals(_existingS2SStatusHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "S2SStatusHistory(com.dalreza.s2s.model.data.S2SStatusHistory).\n"
                  + " Expected:\n" + _infoS2SStatusHistory + "\n"
                  + " Found:\n" + _existingS2SStatusHistory);
        }
        // Twenty columns. id at position 1 is the only key column, and every INTEGER column is
        // notNull.
        final HashMap<String, TableInfo.Column> _columnsS2SStatus = new HashMap<String, TableInfo.Column>(20);
        _columnsS2SStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsS2SStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("flowId", new TableInfo.Column("flowId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("schemeId", new TableInfo.Column("schemeId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("scheduledStatus", new TableInfo.Column("scheduledStatus", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("flowStart", new TableInfo.Column("flowStart", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("hippa", new TableInfo.Column("hippa", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("flowExpiration", new TableInfo.Column("flowExpiration", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("isHipaaAllowed", new TableInfo.Column("isHipaaAllowed", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("isDocumentIdAllowed", new TableInfo.Column("isDocumentIdAllowed", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("authWithPhone", new TableInfo.Column("authWithPhone", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("authWithSocial", new TableInfo.Column("authWithSocial", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("authWithPhoto", new TableInfo.Column("authWithPhoto", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("ersd", new TableInfo.Column("ersd", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysS2SStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesS2SStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoS2SStatus = new TableInfo("S2SStatus", _columnsS2SStatus, _foreignKeysS2SStatus, _indicesS2SStatus);
        final TableInfo _existingS2SStatus = TableInfo.read(_db, "S2SStatus");
        if (! _infoS2SStatus.equals(_existingS2SStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "S2SStatus(com.dalreza.s2s.model.data.S2SStatus).\n"
                  + " Expected:\n" + _infoS2SStatus + "\n"
                  + " Found:\n" + _existingS2SStatus);
        }
        // Reached only when all six tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "784e7762967e5847f023a3a29eef8ad3", "c1fe49864ea6c0f1144a40f9cc9f9d94");
    // config.name is the database file name given to the SQLite helper, and a null name gives an
    // in-memory database. The RoomOpenHelper above becomes the helper's callback, so every create,
    // upgrade and open passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from Room's configuration decides which SupportSQLiteOpenHelper implementation
    // backs this database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps stay empty because the schema has no full-text tables or
    // views. The six names must match the tables created above for change notifications to fire.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "S2SDocument","S2SRecipient","LanraRoDataContainer","S2SAdditionalDocument","S2SStatusHistory","S2SStatus");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder, because the deletes, checkpoint and VACUUM block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction, so either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `S2SDocument`");
      _db.execSQL("DELETE FROM `S2SRecipient`");
      _db.execSQL("DELETE FROM `LanraRoDataContainer`");
      _db.execSQL("DELETE FROM `S2SAdditionalDocument`");
      _db.execSQL("DELETE FROM `S2SStatusHistory`");
      _db.execSQL("DELETE FROM `S2SStatus`");
      // Success is marked only after the last DELETE. An exception before this point makes
      // endTransaction roll back every delete.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that the transaction is closed even when a DELETE
      // throws.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before compaction. The
      // cursor is closed at once because only the checkpoint's side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped when an outer
      // transaction is still open on this connection, for example when clearAllTables was called
      // from within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public S2SDocumentDao documentDao() {
    // Double-checked lazy creation. The usual path reads the volatile field without locking, and
    // only early callers take the lock. The second null check inside the lock stops two threads
    // that both saw null from each building a DAO.
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new S2SDocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public S2SAdditionalDocumentsDao additionalDocumentsDao() {
    // Same single-instance lazy creation as documentDao, for the additional-documents DAO.
    if (_additionalDocumentDao != null) {
      return _additionalDocumentDao;
    } else {
      synchronized(this) {
        if(_additionalDocumentDao == null) {
          _additionalDocumentDao = new S2SAdditionalDocumentsDao_Impl(this);
        }
        return _additionalDocumentDao;
      }
    }
  }

  @Override
  public S2SRecipientDao recipientDao() {
    // Same single-instance lazy creation, for the recipient DAO.
    if (_recipientDao != null) {
      return _recipientDao;
    } else {
      synchronized(this) {
        if(_recipientDao == null) {
          _recipientDao = new S2SRecipientDao_Impl(this);
        }
        return _recipientDao;
      }
    }
  }

  @Override
  public LanraRoSettingsDataDao settingsPermissionDao() {
    // Same single-instance lazy creation, cached in _settingsDao and returned for
    // settingsPermissionDao.
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new LanraRoSettingsDataDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public S2SStatusHistoryDao statusHistoryDao() {
    // Same single-instance lazy creation, for the status-history DAO.
    if (_statusHistoryDao != null) {
      return _statusHistoryDao;
    } else {
      synchronized(this) {
        if(_statusHistoryDao == null) {
          _statusHistoryDao = new S2SStatusHistoryDao_Impl(this);
        }
        return _statusHistoryDao;
      }
    }
  }

  @Override
  public S2SStatusDao statusDao() {
    // Same single-instance lazy creation, for the status DAO.
    if (_statusDao != null) {
      return _statusDao;
    } else {
      synchronized(this) {
        if(_statusDao == null) {
          _statusDao = new S2SStatusDao_Impl(this);
        }
        return _statusDao;
      }
    }
  }
}
