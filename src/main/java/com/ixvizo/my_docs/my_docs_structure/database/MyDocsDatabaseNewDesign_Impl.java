/*
 * Implements the Room database for six tables: folders, folder metadata, three near-identical
 * project tables and filled forms, all on top of a SupportSQLiteOpenHelper. createOpenHelper
 * builds a RoomOpenHelper whose delegate does several jobs at schema version 9: it creates the
 * tables, drops them for destructive migrations, passes lifecycle events to registered callbacks,
 * and checks that each table's columns match the expected layout. createInvalidationTracker
 * registers the same six tables so that observers learn of writes to them. clearAllTables empties
 * all six in one transaction and then compacts the file. Each of the two DAO getters builds its
 * DAO lazily, once per database instance, and reuses it.
 */
package com.ixvizo.my_docs.my_docs_structure.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mydocs.db.MyDocsDao;
import app.mydocs.db.ProjectDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass that fills in the abstract schema hooks and DAO accessors. The table list in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema
 * must stay in step. A table added to only some of these would be created but not cleared,
 * observed or checked.
 */
public final class MyDocsDatabaseNewDesign_Impl extends MyDocsDatabaseNewDesign {
    /**
     * Cached DAO for getDao. It is volatile so that a thread reading it as non-null outside the
     * lock also sees the fully built ProjectDaoImpl.
     */
    private volatile MyDocsDao _myDocsDao;

    /**
     * Cached DAO for myDocsDao, guarded the same way as _myDocsDao and built under the same lock
     * on this.
     */
    private volatile MyDocsDaoNewDesign _myDocsDaoNewDesign;

    /**
     * Deletes every row from the six tables but keeps the tables and the schema version. It then
     * checkpoints the write-ahead log and vacuums, so the freed pages are given back to the file
     * system.
     */
    @Override
    public void clearAllTables() {
        // Room's guard rejects calls made on the main thread, because the deletes and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        // Kept in a local because the finally block still needs the connection after
        // endTransaction has run.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes run in one transaction, so a failure part-way through rolls back and
            // leaves every table as it was.
            super.beginTransaction();
            // A DELETE with no WHERE removes every row. The order of the deletes does not matter,
            // since validation expects none of these tables to declare foreign keys.
            _db.execSQL("DELETE FROM `folders`");
            _db.execSQL("DELETE FROM `myDocsProjectsMetaData`");
            _db.execSQL("DELETE FROM `myDocsProjects`");
            _db.execSQL("DELETE FROM `myDocsRecentProjects`");
            _db.execSQL("DELETE FROM `myDocsSearchProjects`");
            _db.execSQL("DELETE FROM `filledForms`");
            // Success is marked only after all six deletes have returned. If any delete throws,
            // this line is skipped and endTransaction below rolls the whole batch back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or not, then commits or rolls back. An exception
            // from a delete still propagates once the finally block finishes.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main database file. The
            // cursor from query is closed at once, because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction
            if (!_db.inTransaction()) {
                // Rebuilds the file to drop the pages freed by the deletes. If the caller was
                // already inside an outer transaction, endTransaction closed only the nested
                // level, so inTransaction stays true and this step is skipped.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room which tables to watch, so that queries observing them are re-run after writes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is backed by a full-text-search shadow table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema defines no views, so no view has to be mapped to the tables it
        // reads.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Names the same six tables as createAllTables. A table left out here would still accept
        // writes, but its observers would not be notified.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "folders", "myDocsProjectsMetaData", "myDocsProjects", "myDocsRecentProjects", "myDocsSearchProjects", "filledForms");
    }

    /**
     * Builds the open helper Room uses for its connections, with a delegate that knows how to
     * create, drop, open and validate this schema.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 9 is the schema version. Opening a file stored at another version makes Room run
        // migrations, or take the destructive path (dropAllTables, then createAllTables) where the
        // builder allows it.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
            // Runs only for a new database file. IF NOT EXISTS keeps each statement harmless if
            // its table is already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // location is the primary key, so two folders cannot share a location. id is only
                // NOT NULL and may repeat.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `locationLevel` INTEGER NOT NULL, `location` TEXT NOT NULL, `behavior` TEXT, `count` TEXT, `mask` TEXT, `smartInfo` TEXT, PRIMARY KEY(`location`))");
                // Holds one metadata row per folderId, which is the table's only key column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myDocsProjectsMetaData` (`folderId` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, `pagesTotal` INTEGER NOT NULL, `countProjectsTotal` INTEGER NOT NULL, `encryptedInfo` TEXT NOT NULL, `folderSharedWithMe` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
                // Rows are keyed by the pair project_id and system_id, so the same project_id may
                // appear once for each system_id. The column list must match the expected map in
                // onValidateSchema exactly.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myDocsProjects` (`folderId` INTEGER NOT NULL, `id` TEXT, `user_id` TEXT, `project_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, `form_id` INTEGER NOT NULL, `folder_id` INTEGER NOT NULL, `link_id` INTEGER NOT NULL, `location` TEXT, `filename` TEXT, `title` TEXT, `date` TEXT, `uploadType` TEXT, `status` TEXT, `clone_state` INTEGER NOT NULL, `modified` TEXT, `page` INTEGER NOT NULL, `created` TEXT, `modify` TEXT, `mask` TEXT, `permissions` TEXT, `fileType` TEXT, `converted` TEXT, `tags` TEXT, `attr_template` TEXT, `projectType` TEXT, `sender` TEXT, `s2s` TEXT, `project_map_id` INTEGER NOT NULL, `attr_viewed` INTEGER NOT NULL, `shareViaLink` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isHighlighted` INTEGER NOT NULL, PRIMARY KEY(`project_id`, `system_id`))");
                // Has the same 33 columns and the same composite key as myDocsProjects. Changing
                // one of these tables does not change the other, and each has its own check in
                // onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myDocsRecentProjects` (`folderId` INTEGER NOT NULL, `id` TEXT, `user_id` TEXT, `project_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, `form_id` INTEGER NOT NULL, `folder_id` INTEGER NOT NULL, `link_id` INTEGER NOT NULL, `location` TEXT, `filename` TEXT, `title` TEXT, `date` TEXT, `uploadType` TEXT, `status` TEXT, `clone_state` INTEGER NOT NULL, `modified` TEXT, `page` INTEGER NOT NULL, `created` TEXT, `modify` TEXT, `mask` TEXT, `permissions` TEXT, `fileType` TEXT, `converted` TEXT, `tags` TEXT, `attr_template` TEXT, `projectType` TEXT, `sender` TEXT, `s2s` TEXT, `project_map_id` INTEGER NOT NULL, `attr_viewed` INTEGER NOT NULL, `shareViaLink` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isHighlighted` INTEGER NOT NULL, PRIMARY KEY(`project_id`, `system_id`))");
                // Has the 33 shared project columns plus a 34th, isSearch, which is why its
                // expected map in onValidateSchema is sized 34.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myDocsSearchProjects` (`folderId` INTEGER NOT NULL, `id` TEXT, `user_id` TEXT, `project_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, `form_id` INTEGER NOT NULL, `folder_id` INTEGER NOT NULL, `link_id` INTEGER NOT NULL, `location` TEXT, `filename` TEXT, `title` TEXT, `date` TEXT, `uploadType` TEXT, `status` TEXT, `clone_state` INTEGER NOT NULL, `modified` TEXT, `page` INTEGER NOT NULL, `created` TEXT, `modify` TEXT, `mask` TEXT, `permissions` TEXT, `fileType` TEXT, `converted` TEXT, `tags` TEXT, `attr_template` TEXT, `projectType` TEXT, `sender` TEXT, `s2s` TEXT, `project_map_id` INTEGER NOT NULL, `attr_viewed` INTEGER NOT NULL, `shareViaLink` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isHighlighted` INTEGER NOT NULL, `isSearch` INTEGER NOT NULL, PRIMARY KEY(`project_id`, `system_id`))");
                // Keyed by the integer id alone. project_id is INTEGER here, unlike the TEXT
                // project_id of the three project tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `filledForms` (`id` INTEGER NOT NULL, `ip` TEXT, `project_id` INTEGER NOT NULL, `parent_project_id` INTEGER NOT NULL, `dt_create` TEXT, `name` TEXT, `email` TEXT, `retrieved` INTEGER NOT NULL, `document_id` INTEGER NOT NULL, `auth_type` INTEGER NOT NULL, `auth_name` TEXT, `auth_email` TEXT, `auth_photo` TEXT, `auth_photo_url` TEXT, `auth_phone` TEXT, `date_event_downloaded` TEXT, `date_event_saved_mybox` TEXT, `date_event_exported` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`id`))");
                // Room's bookkeeping table, which holds a single row with the schema's identity
                // hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the same identity hash that is passed to RoomOpenHelper below. On
                // later opens Room compares the stored value against it to detect a schema change
                // that came without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57ca0cb0d0b509956c741e1b55a13cc8')");
            }

            // Destructive path: removes all six tables and their data, before Room rebuilds them
            // with createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS stops the drop from failing on a file that never had this table.
                _db.execSQL("DROP TABLE IF EXISTS `folders`");
                _db.execSQL("DROP TABLE IF EXISTS `myDocsProjectsMetaData`");
                _db.execSQL("DROP TABLE IF EXISTS `myDocsProjects`");
                _db.execSQL("DROP TABLE IF EXISTS `myDocsRecentProjects`");
                _db.execSQL("DROP TABLE IF EXISTS `myDocsSearchProjects`");
                _db.execSQL("DROP TABLE IF EXISTS `filledForms`");
                // mCallbacks holds the callbacks registered on the builder and may be null when
                // none were added. Each one gets onDestructiveMigration, in list order.
                if (MyDocsDatabaseNewDesign_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so a callback added to the list
                    // during the loop is not notified.
                    for (int _i = 0, _size = MyDocsDatabaseNewDesign_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MyDocsDatabaseNewDesign_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Called after createAllTables has built a new file. It tells each registered
                // callback, in list order, that the database was just created.
                if (MyDocsDatabaseNewDesign_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MyDocsDatabaseNewDesign_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MyDocsDatabaseNewDesign_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection for RoomDatabase's own use first, then starts
                // invalidation tracking on it. The callbacks run last, so they see a fully wired
                // database.
                MyDocsDatabaseNewDesign_Impl.this.mDatabase = _db;
                // Without this step, observers of the six tables named in
                // createInvalidationTracker would not be notified of changes.
                MyDocsDatabaseNewDesign_Impl.this.internalInitInvalidationTracker(_db);
                if (MyDocsDatabaseNewDesign_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MyDocsDatabaseNewDesign_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MyDocsDatabaseNewDesign_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing needs to happen before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers after a migration. No FTS table is
                // declared in this schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each entity's expected table layout with the one found in the database
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The capacity 9 equals the nine columns of folders. Each Column gives the name,
                // the declared type, the NOT NULL flag, the position in the primary key (0 if the
                // column is not in the key) and no default value.
                final HashMap<String, TableInfo.Column> _columnsFolders = new HashMap<>(9);
                _columnsFolders.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsFolders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFolders.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsFolders.put("locationLevel", new TableInfo.Column("locationLevel", "INTEGER", true, 0, null, 1));
                // location has key position 1 and is the only key column, matching PRIMARY
                // KEY(`location`) in createAllTables.
                _columnsFolders.put("location", new TableInfo.Column("location", "TEXT", true, 1, null, 1));
                _columnsFolders.put("behavior", new TableInfo.Column("behavior", "TEXT", false, 0, null, 1));
                _columnsFolders.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, 1));
                _columnsFolders.put("mask", new TableInfo.Column("mask", "TEXT", false, 0, null, 1));
                _columnsFolders.put("smartInfo", new TableInfo.Column("smartInfo", "TEXT", false, 0, null, 1));
                // Both sets are empty, so folders is expected to declare no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesFolders = new HashSet<>(0);
                final TableInfo _infoFolders = new TableInfo("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders);
                // Reads the columns, foreign keys and indices that the table actually has in the
                // open file.
                final TableInfo _existingFolders = TableInfo.read(_db, "folders");
                // Any difference in a column's name, type, nullability or key position fails the
                // check. For example, an existing folders table keyed on id reads back id at
                // position 1 and location at 0, so the layouts differ.
                if (!_infoFolders.equals(_existingFolders)) {
                    // Returns at the first table that does not match, so later tables are not
                    // checked. The message shows the expected and found layouts, and Room treats a
                    // false result as a failed open.
                    return new RoomOpenHelper.ValidationResult(false, "folders(com.dratavo.mydocs.data.Folder).\n"
                            + " Expected:\n" + _infoFolders + "\n"
                            + " Found:\n" + _existingFolders);
                }
                final HashMap<String, TableInfo.Column> _columnsMyDocsProjectsMetaData = new HashMap<>(6);
                // folderId has key position 1 and is the single primary-key column.
                _columnsMyDocsProjectsMetaData.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 1, null, 1));
                _columnsMyDocsProjectsMetaData.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjectsMetaData.put("pagesTotal", new TableInfo.Column("pagesTotal", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjectsMetaData.put("countProjectsTotal", new TableInfo.Column("countProjectsTotal", "INTEGER", true, 0, null, 1));
                // encryptedInfo is NOT NULL, so an existing table that allows NULL here fails
                // validation even if the types agree.
                _columnsMyDocsProjectsMetaData.put("encryptedInfo", new TableInfo.Column("encryptedInfo", "TEXT", true, 0, null, 1));
                _columnsMyDocsProjectsMetaData.put("folderSharedWithMe", new TableInfo.Column("folderSharedWithMe", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyDocsProjectsMetaData = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMyDocsProjectsMetaData = new HashSet<>(0);
                final TableInfo _infoMyDocsProjectsMetaData = new TableInfo("myDocsProjectsMetaData", _columnsMyDocsProjectsMetaData, _foreignKeysMyDocsProjectsMetaData, _indicesMyDocsProjectsMetaData);
                final TableInfo _existingMyDocsProjectsMetaData = TableInfo.read(_db, "myDocsProjectsMetaData");
                if (!_infoMyDocsProjectsMetaData.equals(_existingMyDocsProjectsMetaData)) {
                    return new RoomOpenHelper.ValidationResult(false, "myDocsProjectsMetaData(com.ixvizo.my_docs.my_docs_structure.database.ProjectsMetaDataNewDesign).\n"
                            + " Expected:\n" + _infoMyDocsProjectsMetaData + "\n"
                            + " Found:\n" + _existingMyDocsProjectsMetaData);
                }
                // Sized 33, one entry for each column of myDocsProjects.
                final HashMap<String, TableInfo.Column> _columnsMyDocsProjects = new HashMap<>(33);
                _columnsMyDocsProjects.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                // Key positions 1 and 2 on project_id and system_id reproduce PRIMARY
                // KEY(`project_id`, `system_id`). A table whose key lists them in the other order
                // would fail this check.
                _columnsMyDocsProjects.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
                _columnsMyDocsProjects.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 2, null, 1));
                _columnsMyDocsProjects.put("form_id", new TableInfo.Column("form_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("uploadType", new TableInfo.Column("uploadType", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("clone_state", new TableInfo.Column("clone_state", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("modify", new TableInfo.Column("modify", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("mask", new TableInfo.Column("mask", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("converted", new TableInfo.Column("converted", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("attr_template", new TableInfo.Column("attr_template", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("projectType", new TableInfo.Column("projectType", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("s2s", new TableInfo.Column("s2s", "TEXT", false, 0, null, 1));
                _columnsMyDocsProjects.put("project_map_id", new TableInfo.Column("project_map_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("attr_viewed", new TableInfo.Column("attr_viewed", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("shareViaLink", new TableInfo.Column("shareViaLink", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("isRecent", new TableInfo.Column("isRecent", "INTEGER", true, 0, null, 1));
                _columnsMyDocsProjects.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyDocsProjects = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMyDocsProjects = new HashSet<>(0);
                final TableInfo _infoMyDocsProjects = new TableInfo("myDocsProjects", _columnsMyDocsProjects, _foreignKeysMyDocsProjects, _indicesMyDocsProjects);
                final TableInfo _existingMyDocsProjects = TableInfo.read(_db, "myDocsProjects");
                if (!_infoMyDocsProjects.equals(_existingMyDocsProjects)) {
                    return new RoomOpenHelper.ValidationResult(false, "myDocsProjects(com.dratavo.mydocs.data.Project).\n"
                            + " Expected:\n" + _infoMyDocsProjects + "\n"
                            + " Found:\n" + _existingMyDocsProjects);
                }
                // The same column map as myDocsProjects, checked separately because each table can
                // drift on its own.
                final HashMap<String, TableInfo.Column> _columnsMyDocsRecentProjects = new HashMap<>(33);
                _columnsMyDocsRecentProjects.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
                _columnsMyDocsRecentProjects.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 2, null, 1));
                _columnsMyDocsRecentProjects.put("form_id", new TableInfo.Column("form_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("uploadType", new TableInfo.Column("uploadType", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("clone_state", new TableInfo.Column("clone_state", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("modify", new TableInfo.Column("modify", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("mask", new TableInfo.Column("mask", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("converted", new TableInfo.Column("converted", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("attr_template", new TableInfo.Column("attr_template", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("projectType", new TableInfo.Column("projectType", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("s2s", new TableInfo.Column("s2s", "TEXT", false, 0, null, 1));
                _columnsMyDocsRecentProjects.put("project_map_id", new TableInfo.Column("project_map_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("attr_viewed", new TableInfo.Column("attr_viewed", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("shareViaLink", new TableInfo.Column("shareViaLink", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("isRecent", new TableInfo.Column("isRecent", "INTEGER", true, 0, null, 1));
                _columnsMyDocsRecentProjects.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyDocsRecentProjects = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMyDocsRecentProjects = new HashSet<>(0);
                final TableInfo _infoMyDocsRecentProjects = new TableInfo("myDocsRecentProjects", _columnsMyDocsRecentProjects, _foreignKeysMyDocsRecentProjects, _indicesMyDocsRecentProjects);
                final TableInfo _existingMyDocsRecentProjects = TableInfo.read(_db, "myDocsRecentProjects");
                if (!_infoMyDocsRecentProjects.equals(_existingMyDocsRecentProjects)) {
                    return new RoomOpenHelper.ValidationResult(false, "myDocsRecentProjects(com.ixvizo.my_docs.model.RecentProject).\n"
                            + " Expected:\n" + _infoMyDocsRecentProjects + "\n"
                            + " Found:\n" + _existingMyDocsRecentProjects);
                }
                // Sized 34 for the 33 shared project columns plus isSearch.
                final HashMap<String, TableInfo.Column> _columnsMyDocsSearchProjects = new HashMap<>(34);
                _columnsMyDocsSearchProjects.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
                _columnsMyDocsSearchProjects.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 2, null, 1));
                _columnsMyDocsSearchProjects.put("form_id", new TableInfo.Column("form_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("uploadType", new TableInfo.Column("uploadType", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("clone_state", new TableInfo.Column("clone_state", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("modify", new TableInfo.Column("modify", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("mask", new TableInfo.Column("mask", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("converted", new TableInfo.Column("converted", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("attr_template", new TableInfo.Column("attr_template", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("projectType", new TableInfo.Column("projectType", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("s2s", new TableInfo.Column("s2s", "TEXT", false, 0, null, 1));
                _columnsMyDocsSearchProjects.put("project_map_id", new TableInfo.Column("project_map_id", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("attr_viewed", new TableInfo.Column("attr_viewed", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("shareViaLink", new TableInfo.Column("shareViaLink", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("isRecent", new TableInfo.Column("isRecent", "INTEGER", true, 0, null, 1));
                _columnsMyDocsSearchProjects.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", true, 0, null, 1));
                // This column exists only in this table, so a myDocsSearchProjects table without
                // it fails here.
                _columnsMyDocsSearchProjects.put("isSearch", new TableInfo.Column("isSearch", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyDocsSearchProjects = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMyDocsSearchProjects = new HashSet<>(0);
                final TableInfo _infoMyDocsSearchProjects = new TableInfo("myDocsSearchProjects", _columnsMyDocsSearchProjects, _foreignKeysMyDocsSearchProjects, _indicesMyDocsSearchProjects);
                final TableInfo _existingMyDocsSearchProjects = TableInfo.read(_db, "myDocsSearchProjects");
                if (!_infoMyDocsSearchProjects.equals(_existingMyDocsSearchProjects)) {
                    return new RoomOpenHelper.ValidationResult(false, "myDocsSearchProjects(com.ixvizo.my_docs.model.SearchProject).\n"
                            + " Expected:\n" + _infoMyDocsSearchProjects + "\n"
                            + " Found:\n" + _existingMyDocsSearchProjects);
                }
                final HashMap<String, TableInfo.Column> _columnsFilledForms = new HashMap<>(20);
                // id has key position 1, is the sole key column and is NOT NULL, matching PRIMARY
                // KEY(`id`).
                _columnsFilledForms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFilledForms.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, 1));
                // INTEGER and NOT NULL here, whereas the three project tables hold project_id as
                // TEXT.
                _columnsFilledForms.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, 1));
                _columnsFilledForms.put("parent_project_id", new TableInfo.Column("parent_project_id", "INTEGER", true, 0, null, 1));
                _columnsFilledForms.put("dt_create", new TableInfo.Column("dt_create", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("retrieved", new TableInfo.Column("retrieved", "INTEGER", true, 0, null, 1));
                _columnsFilledForms.put("document_id", new TableInfo.Column("document_id", "INTEGER", true, 0, null, 1));
                _columnsFilledForms.put("auth_type", new TableInfo.Column("auth_type", "INTEGER", true, 0, null, 1));
                _columnsFilledForms.put("auth_name", new TableInfo.Column("auth_name", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("auth_email", new TableInfo.Column("auth_email", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("auth_photo", new TableInfo.Column("auth_photo", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("auth_photo_url", new TableInfo.Column("auth_photo_url", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("auth_phone", new TableInfo.Column("auth_phone", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("date_event_downloaded", new TableInfo.Column("date_event_downloaded", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("date_event_saved_mybox", new TableInfo.Column("date_event_saved_mybox", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("date_event_exported", new TableInfo.Column("date_event_exported", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                _columnsFilledForms.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilledForms = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesFilledForms = new HashSet<>(0);
                final TableInfo _infoFilledForms = new TableInfo("filledForms", _columnsFilledForms, _foreignKeysFilledForms, _indicesFilledForms);
                final TableInfo _existingFilledForms = TableInfo.read(_db, "filledForms");
                if (!_infoFilledForms.equals(_existingFilledForms)) {
                    return new RoomOpenHelper.ValidationResult(false, "filledForms(com.dratavo.mydocs.data.FilledFormsResponse.Data.DataInner).\n"
                            + " Expected:\n" + _infoFilledForms + "\n"
                            + " Found:\n" + _existingFilledForms);
                }
                // Reached only when all six tables matched, so Room can go on using the database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "57ca0cb0d0b509956c741e1b55a13cc8", "0cd7c227e063976afe7e7866f6faa60b");
        // Wraps the Room callback in a configuration that names the file from config.name, so the
        // delegate above runs on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder's configuration, so the SQLite backend can be swapped
        // without changing this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public MyDocsDao getDao() {
        // Double-checked locking. The unlocked read serves every call after the first, and the
        // second check inside the lock stops two threads that both saw null from each building a
        // DAO.
        if (_myDocsDao != null) {
            return _myDocsDao;
        } else {
            synchronized(this) {
                if(_myDocsDao == null) {
                    // Built with this database. It is created at most once per instance and then
                    // shared by all callers.
                    _myDocsDao = new ProjectDaoImpl(this);
                }
                return _myDocsDao;
            }
        }
    }

    @Override
    public MyDocsDaoNewDesign myDocsDao() {
        // Same lazy pattern as getDao, for a different DAO type. Both getters lock on this, so
        // building one briefly blocks a first call to the other.
        if (_myDocsDaoNewDesign != null) {
            return _myDocsDaoNewDesign;
        } else {
            synchronized(this) {
                if(_myDocsDaoNewDesign == null) {
                    // Built at most once; after that, every caller gets this same instance.
                    _myDocsDaoNewDesign = new MyDocsDaoNewDesign_Impl(this);
                }
                return _myDocsDaoNewDesign;
            }
        }
    }
}
