package com.dalreza.s2s.model.database;

import androidx.room.e_2;
import androidx.room.i_2;

import app.database.AdditionalDocumentDao;
import app.database.AdditionalDocumentDaoImpl;
import app.database.DocumentDao;
import app.database.DocumentDaoImpl;
import app.database.RecipientDao;
import app.database.RecipientDaoImpl;
import app.database.SettingsDao;
import app.database.SettingsDaoImpl;
import dao.StatusDao;
import app.database.StatusDaoImpl;
import app.database.StatusHistoryDao;
import app.database.StatusHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Schema, open-time checks, table clearing and DAO caching for the six S2S tables.
 */
public final class S2SDatabase_Impl extends S2SDatabase {
  /**
   * Each DAO field is volatile so the unlocked null check in its accessor sees a fully built
   * instance written under the lock.
   */
  private volatile DocumentDao _documentDao;

  private volatile RecipientDao _recipientDao;

  private volatile SettingsDao _settingsDao;

  private volatile AdditionalDocumentDao _additionalDocumentDao;

  private volatile StatusHistoryDao _statusHistoryDao;

  private volatile StatusDao _statusDao;

  /**
   * Builds the open helper: the callback, the schema hash pair and the config fields are combined,
   * and the helper comes from the factory in config.
   */
  @Override
  protected v0.c_2 g(androidx.room.a_2 config) {
    // The 3 passed here is tied to the stored schema; changing any table below without changing it
    // leaves old files failing the checks in g.
    final i_2 _openCallback = new i_2(config, new i_2.a_2(3) {
      @Override
      public void a(v0.b_2 _db) {
        // localId is the primary key with no AUTOINCREMENT, so callers must supply unique localId
        // values; a duplicate fails or replaces depending on the DAO's conflict rule.
        _db.C("CREATE TABLE IF NOT EXISTS `S2SDocument` (`id` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `isFillable` INTEGER NOT NULL, `pdfUrl` TEXT, `fileType` TEXT, `fileName` TEXT, `folderId` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `isTemplate` INTEGER NOT NULL, `modified` TEXT, `position` INTEGER NOT NULL, `status` INTEGER, PRIMARY KEY(`localId`))");
        // Unlike S2SDocument, recipients get localId from SQLite AUTOINCREMENT, so ids are never
        // reused after deletes.
        _db.C("CREATE TABLE IF NOT EXISTS `S2SRecipient` (`roleId` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `picture` TEXT, `authPhone` TEXT, `hostForName` TEXT, `hostForEmail` TEXT, `hostPicture` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `isHost` INTEGER NOT NULL, `authEmail` TEXT, `authName` TEXT, `authPhotoUrl` TEXT, `authPhotoExtension` TEXT, `authPhoneUsed` TEXT, `recipientId` INTEGER, `type` INTEGER)");
        _db.C("CREATE TABLE IF NOT EXISTS `LanraRoDataContainer` (`isHipaaAllowed` INTEGER NOT NULL, `isDocumentIdAllowed` INTEGER NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // order is a SQL keyword, which is why every column name stays backtick-quoted.
        _db.C("CREATE TABLE IF NOT EXISTS `S2SAdditionalDocument` (`id` INTEGER NOT NULL, `name` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipientId` INTEGER NOT NULL, `attachmentUrl` TEXT, `fileName` TEXT, `taskAttachmentId` INTEGER NOT NULL, `flowId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `S2SStatusHistory` (`createdAt` TEXT, `updatedAt` TEXT, `documentName` TEXT, `flowId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `message` TEXT, `recipientName` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // password is stored as plain TEXT in this table.
        _db.C("CREATE TABLE IF NOT EXISTS `S2SStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `flowId` INTEGER NOT NULL, `systemId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `schemeId` INTEGER NOT NULL, `scheduledStatus` INTEGER NOT NULL, `title` TEXT, `flowStart` TEXT, `hippa` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `password` TEXT, `flowExpiration` TEXT, `isHipaaAllowed` INTEGER NOT NULL, `isDocumentIdAllowed` INTEGER NOT NULL, `authWithPhone` TEXT, `authWithSocial` TEXT, `authWithPhoto` TEXT, `ersd` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal must stay byte-for-byte equal to the first string passed after the
        // callback; a mismatch between them is how a changed schema is detected.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '784e7762967e5847f023a3a29eef8ad3')");
      }

      @Override
      public void b(v0.b_2 _db) {
        _db.C("DROP TABLE IF EXISTS `S2SDocument`");
        _db.C("DROP TABLE IF EXISTS `S2SRecipient`");
        _db.C("DROP TABLE IF EXISTS `LanraRoDataContainer`");
        _db.C("DROP TABLE IF EXISTS `S2SAdditionalDocument`");
        _db.C("DROP TABLE IF EXISTS `S2SStatusHistory`");
        _db.C("DROP TABLE IF EXISTS `S2SStatus`");
        // The callback list may be null when none were registered, so it is checked before
        // looping.
        if (S2SDatabase_Impl.this.h != null) {
          // The size is read once; callbacks added during the loop are not run this time.
          for (int _i = 0, _size = S2SDatabase_Impl.this.h.size(); _i < _size; _i++) {
            S2SDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(v0.b_2 _db) {
        if (S2SDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = S2SDatabase_Impl.this.h.size(); _i < _size; _i++) {
            S2SDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(v0.b_2 _db) {
        S2SDatabase_Impl.this.a = _db;
        S2SDatabase_Impl.this.p(_db);
        if (S2SDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = S2SDatabase_Impl.this.h.size(); _i < _size; _i++) {
            S2SDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(v0.b_2 _db) {
      }

      @Override
      public void f(v0.b_2 _db) {
        u0.c_2.a(_db);
      }

      // Compares each expected table layout with the one read from the file and stops at the first
      // mismatch, naming the table and both layouts in the message.
      @Override
      protected i_2.b_2 g(v0.b_2 _db) {
        // The capacity equals the column count: 12 columns for S2SDocument.
        final HashMap<String, u0.f_2.a_2> _columnsS2SDocument = new HashMap<String, u0.f_2.a_2>(12);
        _columnsS2SDocument.put("id", new u0.f_2.a_2("id", "INTEGER", true, 0, null, 1));
        // The 1 in the fourth argument marks localId as the primary key column, matching PRIMARY
        // KEY(`localId`) above; every other column here carries 0.
        _columnsS2SDocument.put("localId", new u0.f_2.a_2("localId", "INTEGER", true, 1, null, 1));
        _columnsS2SDocument.put("isFillable", new u0.f_2.a_2("isFillable", "INTEGER", true, 0, null, 1));
        // TEXT columns are declared nullable (false) because the CREATE statement gives them no
        // NOT NULL.
        _columnsS2SDocument.put("pdfUrl", new u0.f_2.a_2("pdfUrl", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("fileType", new u0.f_2.a_2("fileType", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("fileName", new u0.f_2.a_2("fileName", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("folderId", new u0.f_2.a_2("folderId", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("documentId", new u0.f_2.a_2("documentId", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("isTemplate", new u0.f_2.a_2("isTemplate", "INTEGER", true, 0, null, 1));
        _columnsS2SDocument.put("modified", new u0.f_2.a_2("modified", "TEXT", false, 0, null, 1));
        _columnsS2SDocument.put("position", new u0.f_2.a_2("position", "INTEGER", true, 0, null, 1));
        // status is the only nullable INTEGER in this table, matching `status` INTEGER with no NOT
        // NULL in the CREATE.
        _columnsS2SDocument.put("status", new u0.f_2.a_2("status", "INTEGER", false, 0, null, 1));
        // Empty foreign key and index sets: the existing table must also have none, or the
        // comparison fails.
        final HashSet<u0.f_2.b_2> _foreignKeysS2SDocument = new HashSet<u0.f_2.b_2>(0);
        final HashSet<u0.f_2.d_2> _indicesS2SDocument = new HashSet<u0.f_2.d_2>(0);
        final u0.f_2 _infoS2SDocument = new u0.f_2("S2SDocument", _columnsS2SDocument, _foreignKeysS2SDocument, _indicesS2SDocument);
        final u0.f_2 _existingS2SDocument = u0.f_2.a(_db, "S2SDocument");
        // Any change in name, type, nullability or key position between these maps and the CREATE
        // strings makes every open of the file fail here.
        if (! _infoS2SDocument.equals(_existingS2SDocument)) {
          return new i_2.b_2(false, "S2SDocument(com.dalreza.s2s.model.data.S2SDocument).\n"
                  + " Expected:\n" + _infoS2SDocument + "\n"
                  + " Found:\n" + _existingS2SDocument);
        }
        // 18 columns; recipientId and type are the only nullable INTEGERs.
        final HashMap<String, u0.f_2.a_2> _columnsS2SRecipient = new HashMap<String, u0.f_2.a_2>(18);
        _columnsS2SRecipient.put("roleId", new u0.f_2.a_2("roleId", "INTEGER", true, 0, null, 1));
        _columnsS2SRecipient.put("name", new u0.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("email", new u0.f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("picture", new u0.f_2.a_2("picture", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhone", new u0.f_2.a_2("authPhone", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("hostForName", new u0.f_2.a_2("hostForName", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("hostForEmail", new u0.f_2.a_2("hostForEmail", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("hostPicture", new u0.f_2.a_2("hostPicture", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("localId", new u0.f_2.a_2("localId", "INTEGER", true, 1, null, 1));
        _columnsS2SRecipient.put("id", new u0.f_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsS2SRecipient.put("isHost", new u0.f_2.a_2("isHost", "INTEGER", true, 0, null, 1));
        _columnsS2SRecipient.put("authEmail", new u0.f_2.a_2("authEmail", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authName", new u0.f_2.a_2("authName", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhotoUrl", new u0.f_2.a_2("authPhotoUrl", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhotoExtension", new u0.f_2.a_2("authPhotoExtension", "TEXT", false, 0, null, 1));
        _columnsS2SRecipient.put("authPhoneUsed", new u0.f_2.a_2("authPhoneUsed", "TEXT", false, 0, null, 1));
        // Nullable here because the CREATE gives recipientId no NOT NULL, unlike the NOT NULL
        // recipientId in S2SAdditionalDocument.
        _columnsS2SRecipient.put("recipientId", new u0.f_2.a_2("recipientId", "INTEGER", false, 0, null, 1));
        _columnsS2SRecipient.put("type", new u0.f_2.a_2("type", "INTEGER", false, 0, null, 1));
        final HashSet<u0.f_2.b_2> _foreignKeysS2SRecipient = new HashSet<u0.f_2.b_2>(0);
        final HashSet<u0.f_2.d_2> _indicesS2SRecipient = new HashSet<u0.f_2.d_2>(0);
        final u0.f_2 _infoS2SRecipient = new u0.f_2("S2SRecipient", _columnsS2SRecipient, _foreignKeysS2SRecipient, _indicesS2SRecipient);
        final u0.f_2 _existingS2SRecipient = u0.f_2.a(_db, "S2SRecipient");
        if (! _infoS2SRecipient.equals(_existingS2SRecipient)) {
          return new i_2.b_2(false, "S2SRecipient(com.dalreza.s2s.model.data.S2SRecipient).\n"
                  + " Expected:\n" + _infoS2SRecipient + "\n"
                  + " Found:\n" + _existingS2SRecipient);
        }
        // 4 columns, with id as the primary key.
        final HashMap<String, u0.f_2.a_2> _columnsLanraRoDataContainer = new HashMap<String, u0.f_2.a_2>(4);
        _columnsLanraRoDataContainer.put("isHipaaAllowed", new u0.f_2.a_2("isHipaaAllowed", "INTEGER", true, 0, null, 1));
        _columnsLanraRoDataContainer.put("isDocumentIdAllowed", new u0.f_2.a_2("isDocumentIdAllowed", "INTEGER", true, 0, null, 1));
        _columnsLanraRoDataContainer.put("title", new u0.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsLanraRoDataContainer.put("id", new u0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<u0.f_2.b_2> _foreignKeysLanraRoDataContainer = new HashSet<u0.f_2.b_2>(0);
        final HashSet<u0.f_2.d_2> _indicesLanraRoDataContainer = new HashSet<u0.f_2.d_2>(0);
        final u0.f_2 _infoLanraRoDataContainer = new u0.f_2("S2SSettingsDataContainer", _columnsLanraRoDataContainer, _foreignKeysLanraRoDataContainer, _indicesLanraRoDataContainer);
        final u0.f_2 _existingLanraRoDataContainer = u0.f_2.a(_db, "S2SSettingsDataContainer");
        if (! _infoLanraRoDataContainer.equals(_existingLanraRoDataContainer)) {
          return new i_2.b_2(false, "LanraRoDataContainer(com.dalreza.s2s.model.data.LanraRoDataContainer).\n"
                  + " Expected:\n" + _infoLanraRoDataContainer + "\n"
                  + " Found:\n" + _existingLanraRoDataContainer);
        }
        // 10 columns, with the AUTOINCREMENT localId as the primary key.
        final HashMap<String, u0.f_2.a_2> _columnsS2SAdditionalDocument = new HashMap<String, u0.f_2.a_2>(10);
        _columnsS2SAdditionalDocument.put("id", new u0.f_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("name", new u0.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsS2SAdditionalDocument.put("localId", new u0.f_2.a_2("localId", "INTEGER", true, 1, null, 1));
        _columnsS2SAdditionalDocument.put("recipientId", new u0.f_2.a_2("recipientId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("attachmentUrl", new u0.f_2.a_2("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsS2SAdditionalDocument.put("fileName", new u0.f_2.a_2("fileName", "TEXT", false, 0, null, 1));
        _columnsS2SAdditionalDocument.put("taskAttachmentId", new u0.f_2.a_2("taskAttachmentId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("flowId", new u0.f_2.a_2("flowId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("taskId", new u0.f_2.a_2("taskId", "INTEGER", true, 0, null, 1));
        _columnsS2SAdditionalDocument.put("order", new u0.f_2.a_2("order", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.b_2> _foreignKeysS2SAdditionalDocument = new HashSet<u0.f_2.b_2>(0);
        final HashSet<u0.f_2.d_2> _indicesS2SAdditionalDocument = new HashSet<u0.f_2.d_2>(0);
        final u0.f_2 _infoS2SAdditionalDocument = new u0.f_2("S2SAdditionalDocument", _columnsS2SAdditionalDocument, _foreignKeysS2SAdditionalDocument, _indicesS2SAdditionalDocument);
        final u0.f_2 _existingS2SAdditionalDocument = u0.f_2.a(_db, "S2SAdditionalDocument");
        if (! _infoS2SAdditionalDocument.equals(_existingS2SAdditionalDocument)) {
          return new i_2.b_2(false, "S2SAdditionalDocument(com.dalreza.s2s.model.data.S2SAdditionalDocument).\n"
                  + " Expected:\n" + _infoS2SAdditionalDocument + "\n"
                  + " Found:\n" + _existingS2SAdditionalDocument);
        }
        final HashMap<String, u0.f_2.a_2> _columnsS2SStatusHistory = new HashMap<String, u0.f_2.a_2>(8);
        _columnsS2SStatusHistory.put("createdAt", new u0.f_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("updatedAt", new u0.f_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("documentName", new u0.f_2.a_2("documentName", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("flowId", new u0.f_2.a_2("flowId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatusHistory.put("id", new u0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsS2SStatusHistory.put("message", new u0.f_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("recipientName", new u0.f_2.a_2("recipientName", "TEXT", false, 0, null, 1));
        _columnsS2SStatusHistory.put("status", new u0.f_2.a_2("status", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.b_2> _foreignKeysS2SStatusHistory = new HashSet<u0.f_2.b_2>(0);
        final HashSet<u0.f_2.d_2> _indicesS2SStatusHistory = new HashSet<u0.f_2.d_2>(0);
        final u0.f_2 _infoS2SStatusHistory = new u0.f_2("S2SStatusHistory", _columnsS2SStatusHistory, _foreignKeysS2SStatusHistory, _indicesS2SStatusHistory);
        final u0.f_2 _existingS2SStatusHistory = u0.f_2.a(_db, "S2SStatusHistory");
        if (! _infoS2SStatusHistory.equals(_existingS2SStatusHistory)) {
          return new i_2.b_2(false, "S2SStatusHistory(com.dalreza.s2s.model.data.S2SStatusHistory).\n"
                  + " Expected:\n" + _infoS2SStatusHistory + "\n"
                  + " Found:\n" + _existingS2SStatusHistory);
        }
        final HashMap<String, u0.f_2.a_2> _columnsS2SStatus = new HashMap<String, u0.f_2.a_2>(20);
        _columnsS2SStatus.put("id", new u0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsS2SStatus.put("status", new u0.f_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("flowId", new u0.f_2.a_2("flowId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("systemId", new u0.f_2.a_2("systemId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("roleId", new u0.f_2.a_2("roleId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("taskId", new u0.f_2.a_2("taskId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("schemeId", new u0.f_2.a_2("schemeId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("scheduledStatus", new u0.f_2.a_2("scheduledStatus", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("title", new u0.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("flowStart", new u0.f_2.a_2("flowStart", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("hippa", new u0.f_2.a_2("hippa", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("documentId", new u0.f_2.a_2("documentId", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("password", new u0.f_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("flowExpiration", new u0.f_2.a_2("flowExpiration", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("isHipaaAllowed", new u0.f_2.a_2("isHipaaAllowed", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("isDocumentIdAllowed", new u0.f_2.a_2("isDocumentIdAllowed", "INTEGER", true, 0, null, 1));
        _columnsS2SStatus.put("authWithPhone", new u0.f_2.a_2("authWithPhone", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("authWithSocial", new u0.f_2.a_2("authWithSocial", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("authWithPhoto", new u0.f_2.a_2("authWithPhoto", "TEXT", false, 0, null, 1));
        _columnsS2SStatus.put("ersd", new u0.f_2.a_2("ersd", "TEXT", false, 0, null, 1));
        final HashSet<u0.f_2.b_2> _foreignKeysS2SStatus = new HashSet<u0.f_2.b_2>(0);
        final HashSet<u0.f_2.d_2> _indicesS2SStatus = new HashSet<u0.f_2.d_2>(0);
        final u0.f_2 _infoS2SStatus = new u0.f_2("S2SStatus", _columnsS2SStatus, _foreignKeysS2SStatus, _indicesS2SStatus);
        final u0.f_2 _existingS2SStatus = u0.f_2.a(_db, "S2SStatus");
        if (! _infoS2SStatus.equals(_existingS2SStatus)) {
          return new i_2.b_2(false, "S2SStatus(com.dalreza.s2s.model.data.S2SStatus).\n"
                  + " Expected:\n" + _infoS2SStatus + "\n"
                  + " Found:\n" + _existingS2SStatus);
        }
        // Reached only when all six tables matched.
        return new i_2.b_2(true, null);
      }
    }, "784e7762967e5847f023a3a29eef8ad3", "c1fe49864ea6c0f1144a40f9cc9f9d94");
    // Name and callback come from config, and the open callback above is attached before the
    // helper is built.
    final v0.c_2.b_2 _sqliteConfig = v0.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final v0.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected e_2 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly or changes to a table go unreported.
    return new e_2(this, _shadowTablesMap, _viewTables, "S2SDocument","S2SRecipient","S2SSettingsDataContainer","S2SAdditionalDocument","S2SStatusHistory","S2SStatus");
  }

  @Override
  public void d() {
    super.a();
    final v0.b_2 _db = super.k().i0();
    try {
      // The deletes run inside this transaction, so a failure part way leaves no table half
      // cleared.
      super.c();
      _db.C("DELETE FROM `S2SDocument`");
      _db.C("DELETE FROM `S2SRecipient`");
      _db.C("DELETE FROM `LanraRoDataContainer`");
      _db.C("DELETE FROM `S2SAdditionalDocument`");
      _db.C("DELETE FROM `S2SStatusHistory`");
      _db.C("DELETE FROM `S2SStatus`");
      // Marks the transaction as successful; without it the end in finally rolls back every
      // delete.
      super.u();
    } finally {
      // Ends the transaction on both success and exception, before the checkpoint and VACUUM that
      // follow.
      super.h();
      // A FULL checkpoint moves write-ahead log pages back into the main file so VACUUM can shrink
      // it; the returned cursor is closed at once.
      _db.j0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it is skipped if one is still active.
      if (!_db.C0()) {
        _db.C("VACUUM");
      }
    }
  }

  @Override
  public DocumentDao documentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDaoImpl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public AdditionalDocumentDao additionalDocumentDao() {
    if (_additionalDocumentDao != null) {
      return _additionalDocumentDao;
    } else {
      synchronized(this) {
        if(_additionalDocumentDao == null) {
          _additionalDocumentDao = new AdditionalDocumentDaoImpl(this);
        }
        return _additionalDocumentDao;
      }
    }
  }

  @Override
  public RecipientDao recipientDao() {
    if (_recipientDao != null) {
      return _recipientDao;
    } else {
      synchronized(this) {
        if(_recipientDao == null) {
          _recipientDao = new RecipientDaoImpl(this);
        }
        return _recipientDao;
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public StatusHistoryDao statusHistoryDao() {
    if (_statusHistoryDao != null) {
      return _statusHistoryDao;
    } else {
      synchronized(this) {
        if(_statusHistoryDao == null) {
          _statusHistoryDao = new StatusHistoryDaoImpl(this);
        }
        return _statusHistoryDao;
      }
    }
  }

  @Override
  public StatusDao statusDao() {
    if (_statusDao != null) {
      return _statusDao;
    } else {
      synchronized(this) {
        if(_statusDao == null) {
          _statusDao = new StatusDaoImpl(this);
        }
        return _statusDao;
      }
    }
  }
}
