/*
 * Room database class for ten tables. Each DAO accessor builds its DAO on first call and then
 * returns that same instance, and every DAO is bound to this database. clearAllTables empties all
 * ten tables in one transaction, then checkpoints and compacts the file. createOpenHelper supplies
 * the callback that RoomOpenHelper uses to create, drop and validate schema version 4 and to start
 * invalidation tracking on open. createInvalidationTracker lists the same ten table names that
 * appear in the CREATE, DROP and DELETE statements, so a new table has to be added in each of
 * those places.
 */
package com.dalreza.my_account.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalreza.my_account.model.database.dao.AccountDashboardDao;
import com.dalreza.my_account.model.database.dao.AccountDashboardDao_Impl;
import com.dalreza.my_account.model.database.dao.CountryDao;
import com.dalreza.my_account.model.database.dao.CountryDao_Impl;
import com.dalreza.my_account.model.database.dao.DateFormatDao;
import com.dalreza.my_account.model.database.dao.DateFormatDao_Impl;
import com.dalreza.my_account.model.database.dao.FoldersDao;
import com.dalreza.my_account.model.database.dao.FoldersDao_Impl;
import com.dalreza.my_account.model.database.dao.GrantAccessDao;
import com.dalreza.my_account.model.database.dao.GrantAccessDao_Impl;
import com.dalreza.my_account.model.database.dao.StateDao;
import com.dalreza.my_account.model.database.dao.StateDao_Impl;
import com.dalreza.my_account.model.database.dao.UserProfileDao;
import com.dalreza.my_account.model.database.dao.UserProfileDao_Impl;
import com.dalreza.my_account.model.database.dao.UserSettingsDao;
import com.dalreza.my_account.model.database.dao.UserSettingsDao_Impl;
import com.dalreza.my_account.model.database.dao.UserSubscriptionDao;
import com.dalreza.my_account.model.database.dao.UserSubscriptionDao_Impl;
import com.dalreza.my_account.model.database.dao.ZoneDao;
import com.dalreza.my_account.model.database.dao.ZoneDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;


/**
 * Concrete database that callers get from Room's builder. Its ten DAO fields are caches scoped to
 * this instance: each stays null until its accessor is first called, and after that it holds the
 * one DAO object.
 */
public final class MyAccountDatabase_Impl extends MyAccountDatabase {
  /**
   * The DAO fields are volatile so that a thread reading one outside the lock sees either null or
   * a fully constructed DAO. Without volatile, the unlocked fast-path read in the accessors could
   * see the reference before the object's fields are visible.
   */
  private volatile UserSubscriptionDao userSubscriptionDao;

  private volatile CountryDao countryDao;

  private volatile StateDao stateDao;

  private volatile UserProfileDao userProfileDao;

  private volatile AccountDashboardDao accountDashboardDao;

  private volatile UserSettingsDao userSettingsDao;

  private volatile ZoneDao zoneDao;

  private volatile DateFormatDao dateFormatDao;

  private volatile GrantAccessDao grantAccessDao;

  /**
   * Read and written only by foldersDao(), which follows the same double-checked pattern as the
   * other accessors.
   */
  private volatile FoldersDao folderDao;

  @Override
  public StateDao stateDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (stateDao != null) {
      return stateDao;
    } else {
      // All accessors lock on this same object. The first-time creation of two different DAOs
      // therefore runs one after the other, and creating any DAO never happens in parallel with
      // another.
      synchronized(this) {
        // Second check inside the lock. Suppose two threads both saw null at the first check: the
        // first to enter creates the DAO, and the second finds it set and reuses it. So at most
        // one StateDao_Impl exists per database instance.
        if(stateDao == null) {
          // Passing this binds the DAO to this database, so its queries run through this
          // instance's open helper and invalidation tracker.
          stateDao = new StateDao_Impl(this);
        }
        return stateDao;
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // Same double-checked creation as stateDao(). It yields one UserProfileDao_Impl per database
    // instance, created on first use.
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new UserProfileDao_Impl(this);
        }
        return userProfileDao;
      }
    }
  }

  @Override
  public UserSettingsDao userSettingsDao() {
    // Same pattern. The first caller creates the UserSettingsDao_Impl under the shared lock, and
    // later callers return it without locking.
    if (userSettingsDao != null) {
      return userSettingsDao;
    } else {
      synchronized(this) {
        if(userSettingsDao == null) {
          userSettingsDao = new UserSettingsDao_Impl(this);
        }
        return userSettingsDao;
      }
    }
  }

  @Override
  public UserSubscriptionDao userSubscriptionDao() {
    // Same pattern, for the UserSubscription DAO.
    if (userSubscriptionDao != null) {
      return userSubscriptionDao;
    } else {
      synchronized(this) {
        if(userSubscriptionDao == null) {
          userSubscriptionDao = new UserSubscriptionDao_Impl(this);
        }
        return userSubscriptionDao;
      }
    }
  }

  @Override
  public ZoneDao zoneDao() {
    // Same pattern, for the Zone DAO.
    if (zoneDao != null) {
      return zoneDao;
    } else {
      synchronized(this) {
        if(zoneDao == null) {
          zoneDao = new ZoneDao_Impl(this);
        }
        return zoneDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread unless the database was built to allow main-thread
    // queries. This is because the deletes and the VACUUM below block on disk I/O.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts. Opening it for the first
    // time may run the create, migrate and validate callbacks defined in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction, so a failure part-way leaves every table as it was
      // rather than half cleared.
      super.beginTransaction();
      // No foreign keys are declared between these tables, as the empty foreign-key sets in
      // validation show. The order of the deletes therefore cannot trip a constraint.
      _db.execSQL("DELETE FROM `UserSubscription`");
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `State`");
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `AccountDashboard`");
      _db.execSQL("DELETE FROM `DateFormat`");
      _db.execSQL("DELETE FROM `GrantAccess`");
      _db.execSQL("DELETE FROM `UserSettings`");
      _db.execSQL("DELETE FROM `Zone`");
      _db.execSQL("DELETE FROM `Folder`");
      // Without this mark, endTransaction would roll the deletes back instead of committing them.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw. In that case the transaction was never marked successful, so
      // it rolls back, and the exception propagates after this finally block finishes.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction only closed the nested level, inTransaction() is still true, and compaction
      // is skipped rather than failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table here has shadow tables and no views are declared, so both maps are empty and sized
    // zero.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly these ten names. An observer of a table missing from this list
    // would never be told about changes, so the list must match the tables created below.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserSubscription","Country","State","UserProfile","AccountDashboard","DateFormat","GrantAccess","UserSettings","Zone","Folder");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 is the schema version that RoomOpenHelper compares with the version stored in the file
    // to decide between create, migrate or plain open. The first hash passed after this delegate
    // must equal the one written to room_master_table in createAllTables. RoomOpenHelper compares
    // the stored value against it, and also against the second hash, before it trusts an existing
    // file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is new. Every UserSubscription column except id and one flag
        // column accepts NULL, and the validation map below must mirror each NOT NULL here
        // exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSubscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `term` TEXT, `isPaid` INTEGER, `isTrial` INTEGER, `isTrialMobile` INTEGER, `isApplePay` INTEGER, `isGooglePlay` INTEGER, `isSupport` INTEGER, `isPayPal` INTEGER, `canUpgrade` INTEGER, `created` TEXT, `expires` TEXT, `canceled` INTEGER, `isAirSlate` INTEGER, `airSlateCloudSubscription` TEXT, `trialDaysRemaining` INTEGER, `trialDaysRemainingMobile` INTEGER, `trialDaysRemainingMobileNative` INTEGER, `isSamsungMarketplace` INTEGER NOT NULL, `isInvited` INTEGER, `invitedUsers` INTEGER, `nativeTrial` INTEGER)");
        // The id column comes last in Country, which is also where the validation map lists it;
        // the column order matters only to this statement. AUTOINCREMENT means SQLite assigns ids
        // that are never reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`key` TEXT, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`key` TEXT, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryKey` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo` TEXT, `firstName` TEXT, `lastName` TEXT, `fullName` TEXT, `company` TEXT, `job` TEXT, `sMSPhoneNumber` TEXT, `phoneNumber` TEXT, `fax` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `addressLine3` TEXT, `country` TEXT, `state` TEXT, `city` TEXT, `zip` TEXT)");
        // The key is declared as a table constraint on userId, without AUTOINCREMENT. Rows are
        // therefore keyed by the userId the app supplies, and a second row with the same userId
        // conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountDashboard` (`lastLoginDate` TEXT, `lastLoginIp` TEXT, `inboungEmail` TEXT, `inboundFax` TEXT, `subscriptionType` TEXT, `userId` INTEGER, `userCreated` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DateFormat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GrantAccess` (`key` TEXT, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL)");
        // UserSettings is keyed by a supplied id, with no autoincrement. So are Zone and Folder
        // below, and their ids come from the data being stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSettings` (`id` INTEGER, `email` TEXT, `emailVerified` INTEGER, `phone` TEXT, `phoneVerified` INTEGER, `passModified` TEXT, `withoutPasswd` INTEGER, `hipaa` INTEGER, `timeZone` INTEGER, `timeFormat` INTEGER, `dateFormat` INTEGER, `currentTime` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zone` (`id` INTEGER, `name` TEXT, `timeOffset` TEXT, `utcOffset` TEXT, `useDaylightTime` INTEGER, `abbr` TEXT, `description` TEXT, `identifier` TEXT, PRIMARY KEY(`id`))");
        // Unlike the other two supplied-key tables, Folder's id is declared NOT NULL. Its two flag
        // columns are also NOT NULL, and validation checks for each of these three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`id` INTEGER NOT NULL, `location` TEXT, `name` TEXT, `type` TEXT, `key` TEXT, `isSubfolder` INTEGER NOT NULL, `hasSubFolders` INTEGER NOT NULL, `subFolders` INTEGER, `totalProjects` INTEGER, PRIMARY KEY(`id`))");
        // Room keeps its bookkeeping table apart from the ten data tables. It holds a single row
        // with the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row. Running this
        // again overwrites that row instead of adding a second.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb93792502347c7ff8b25c54f9962c2e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to destructive migration. The ten data tables are dropped,
        // room_master_table is left in place, and createAllTables then recreates everything.
        _db.execSQL("DROP TABLE IF EXISTS `UserSubscription`");
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `State`");
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountDashboard`");
        _db.execSQL("DROP TABLE IF EXISTS `DateFormat`");
        _db.execSQL("DROP TABLE IF EXISTS `GrantAccess`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `Zone`");
        _db.execSQL("DROP TABLE IF EXISTS `Folder`");
        // mCallbacks is null when the builder was given no callbacks. The index loop visits each
        // registered callback in order.
        if (MyAccountDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyAccountDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyAccountDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called once after createAllTables on a brand-new file, so registered callbacks can seed
        // data. It is not called on later opens.
        if (MyAccountDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyAccountDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyAccountDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before invalidation tracking and the callbacks run, so that
        // code reached from them can already use it.
        MyAccountDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection before the user callbacks run. Writes those
        // callbacks make are then already observed.
        MyAccountDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MyAccountDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyAccountDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyAccountDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing has to be prepared before migrations run for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after migrations and removes any triggers that Room named as FTS content-sync
        // triggers. A migration that recreated tables therefore does not leave those triggers
        // behind.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout for each table is compared with what TableInfo.read reads from the open
        // database. The first mismatch returns at once with a message naming the table and showing
        // both layouts, so later tables are never checked. The maps start at the exact column
        // count, 23 here, so they never resize.
        final HashMap<String, TableInfo.Column> _columnsUserSubscription = new HashMap<String, TableInfo.Column>(23);
        // The Column arguments are name, declared type, notNull, position in the primary key (1
        // means first key column, 0 means not part of the key), and default value. The null
        // default means no DEFAULT clause is expected, so adding one in SQL without adding it here
        // would fail validation.
        _columnsUserSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserSubscription.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("isPaid", new TableInfo.Column("isPaid", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isTrial", new TableInfo.Column("isTrial", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isTrialMobile", new TableInfo.Column("isTrialMobile", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isApplePay", new TableInfo.Column("isApplePay", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isGooglePlay", new TableInfo.Column("isGooglePlay", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isSupport", new TableInfo.Column("isSupport", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isPayPal", new TableInfo.Column("isPayPal", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("canUpgrade", new TableInfo.Column("canUpgrade", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("expires", new TableInfo.Column("expires", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("canceled", new TableInfo.Column("canceled", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isAirSlate", new TableInfo.Column("isAirSlate", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("airSlateCloudSubscription", new TableInfo.Column("airSlateCloudSubscription", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("trialDaysRemaining", new TableInfo.Column("trialDaysRemaining", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("trialDaysRemainingMobile", new TableInfo.Column("trialDaysRemainingMobile", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("trialDaysRemainingMobileNative", new TableInfo.Column("trialDaysRemainingMobileNative", "INTEGER", false, 0, null, 1));
        // The only true notNull apart from id in this table. It matches the NOT NULL in the CREATE
        // statement, and dropping either one alone makes validation fail.
        _columnsUserSubscription.put("isSamsungMarketplace", new TableInfo.Column("isSamsungMarketplace", "INTEGER", true, 0, null, 1));
        _columnsUserSubscription.put("isInvited", new TableInfo.Column("isInvited", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("invitedUsers", new TableInfo.Column("invitedUsers", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("nativeTrial", new TableInfo.Column("nativeTrial", "INTEGER", false, 0, null, 1));
        // Empty foreign-key and index sets mean the live table must have none. An index added by a
        // migration but not listed here fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSubscription = new TableInfo("UserSubscription", _columnsUserSubscription, _foreignKeysUserSubscription, _indicesUserSubscription);
        // Reads the live table's columns, foreign keys and indices from the open database. The
        // expected layout is compared against this.
        final TableInfo _existingUserSubscription = TableInfo.read(_db, "UserSubscription");
        // The comparison covers the table name, every column entry, the foreign keys and the
        // indices. Any single difference, such as a changed type or NOT NULL, fails it.
        if (! _infoUserSubscription.equals(_existingUserSubscription)) {
          // A false result makes RoomOpenHelper abort the open with this text. No data is changed
          // by the check itself.
          return new RoomOpenHelper.ValidationResult(false, "UserSubscription(com.dalreza.my_account.model.data.UserSubscription).\n"
                  + " Expected:\n" + _infoUserSubscription + "\n"
                  + " Found:\n" + _existingUserSubscription);
        }
        // Country holds three columns, and only id is non-null and the key.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(3);
        _columnsCountry.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "Country(com.dalreza.my_account.model.data.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // State is Country's layout plus a nullable countryKey text column. No foreign key ties
        // countryKey to Country, so nothing in the schema keeps the two tables consistent.
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(4);
        _columnsState.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsState.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsState.put("countryKey", new TableInfo.Column("countryKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoState = new TableInfo("State", _columnsState, _foreignKeysState, _indicesState);
        final TableInfo _existingState = TableInfo.read(_db, "State");
        if (! _infoState.equals(_existingState)) {
          return new RoomOpenHelper.ValidationResult(false, "State(com.dalreza.my_account.model.data.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        // UserProfile holds 17 columns. All are nullable text except the autoincrement id.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(17);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserProfile.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("job", new TableInfo.Column("job", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("sMSPhoneNumber", new TableInfo.Column("sMSPhoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("addressLine3", new TableInfo.Column("addressLine3", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.dalreza.my_account.model.data.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // AccountDashboard holds seven columns, and none of them is marked notNull.
        final HashMap<String, TableInfo.Column> _columnsAccountDashboard = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountDashboard.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("lastLoginIp", new TableInfo.Column("lastLoginIp", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("inboungEmail", new TableInfo.Column("inboungEmail", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("inboundFax", new TableInfo.Column("inboundFax", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", false, 0, null, 1));
        // The primary key position is 1 but notNull is false, matching the CREATE statement, which
        // gives userId no NOT NULL. Changing either side alone breaks validation.
        _columnsAccountDashboard.put("userId", new TableInfo.Column("userId", "INTEGER", false, 1, null, 1));
        _columnsAccountDashboard.put("userCreated", new TableInfo.Column("userCreated", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountDashboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountDashboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountDashboard = new TableInfo("AccountDashboard", _columnsAccountDashboard, _foreignKeysAccountDashboard, _indicesAccountDashboard);
        final TableInfo _existingAccountDashboard = TableInfo.read(_db, "AccountDashboard");
        if (! _infoAccountDashboard.equals(_existingAccountDashboard)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountDashboard(com.dalreza.my_account.model.data.AccountDashboard).\n"
                  + " Expected:\n" + _infoAccountDashboard + "\n"
                  + " Found:\n" + _existingAccountDashboard);
        }
        // DateFormat has three columns: the autoincrement id, a nullable name and a nullable
        // integer value.
        final HashMap<String, TableInfo.Column> _columnsDateFormat = new HashMap<String, TableInfo.Column>(3);
        _columnsDateFormat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDateFormat.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDateFormat.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDateFormat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDateFormat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDateFormat = new TableInfo("DateFormat", _columnsDateFormat, _foreignKeysDateFormat, _indicesDateFormat);
        final TableInfo _existingDateFormat = TableInfo.read(_db, "DateFormat");
        if (! _infoDateFormat.equals(_existingDateFormat)) {
          return new RoomOpenHelper.ValidationResult(false, "DateFormat(com.dalreza.my_account.model.data.DateFormat).\n"
                  + " Expected:\n" + _infoDateFormat + "\n"
                  + " Found:\n" + _existingDateFormat);
        }
        // GrantAccess matches Country's layout plus an active column. That column is NOT NULL here
        // and in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGrantAccess = new HashMap<String, TableInfo.Column>(4);
        _columnsGrantAccess.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsGrantAccess.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGrantAccess.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGrantAccess.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrantAccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGrantAccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGrantAccess = new TableInfo("GrantAccess", _columnsGrantAccess, _foreignKeysGrantAccess, _indicesGrantAccess);
        final TableInfo _existingGrantAccess = TableInfo.read(_db, "GrantAccess");
        if (! _infoGrantAccess.equals(_existingGrantAccess)) {
          return new RoomOpenHelper.ValidationResult(false, "GrantAccess(com.dalreza.my_account.model.data.GrantAccess).\n"
                  + " Expected:\n" + _infoGrantAccess + "\n"
                  + " Found:\n" + _existingGrantAccess);
        }
        // UserSettings holds twelve columns. The timeZone, timeFormat and dateFormat columns are
        // plain nullable integers with no foreign key to the Zone or DateFormat tables.
        final HashMap<String, TableInfo.Column> _columnsUserSettings = new HashMap<String, TableInfo.Column>(12);
        // The key column has notNull false, which matches the CREATE statement for UserSettings.
        // Zone's id below follows the same rule.
        _columnsUserSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsUserSettings.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserSettings.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUserSettings.put("phoneVerified", new TableInfo.Column("phoneVerified", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("passModified", new TableInfo.Column("passModified", "TEXT", false, 0, null, 1));
        _columnsUserSettings.put("withoutPasswd", new TableInfo.Column("withoutPasswd", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("hipaa", new TableInfo.Column("hipaa", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("timeZone", new TableInfo.Column("timeZone", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("timeFormat", new TableInfo.Column("timeFormat", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("dateFormat", new TableInfo.Column("dateFormat", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("currentTime", new TableInfo.Column("currentTime", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSettings = new TableInfo("UserSettings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
        final TableInfo _existingUserSettings = TableInfo.read(_db, "UserSettings");
        if (! _infoUserSettings.equals(_existingUserSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "UserSettings(com.dalreza.my_account.model.data.UserSettings).\n"
                  + " Expected:\n" + _infoUserSettings + "\n"
                  + " Found:\n" + _existingUserSettings);
        }
        // Zone has eight columns keyed by a supplied id; the offsets are stored as text.
        final HashMap<String, TableInfo.Column> _columnsZone = new HashMap<String, TableInfo.Column>(8);
        _columnsZone.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsZone.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsZone.put("timeOffset", new TableInfo.Column("timeOffset", "TEXT", false, 0, null, 1));
        _columnsZone.put("utcOffset", new TableInfo.Column("utcOffset", "TEXT", false, 0, null, 1));
        _columnsZone.put("useDaylightTime", new TableInfo.Column("useDaylightTime", "INTEGER", false, 0, null, 1));
        _columnsZone.put("abbr", new TableInfo.Column("abbr", "TEXT", false, 0, null, 1));
        _columnsZone.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsZone.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZone = new TableInfo("Zone", _columnsZone, _foreignKeysZone, _indicesZone);
        final TableInfo _existingZone = TableInfo.read(_db, "Zone");
        if (! _infoZone.equals(_existingZone)) {
          return new RoomOpenHelper.ValidationResult(false, "Zone(com.dalreza.my_account.model.data.Zone).\n"
                  + " Expected:\n" + _infoZone + "\n"
                  + " Found:\n" + _existingZone);
        }
        // Folder has nine columns. Its id and both boolean-style flags are the non-null ones, and
        // subFolders and totalProjects stay nullable.
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(9);
        _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFolder.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsFolder.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFolder.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFolder.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        // Flags declared NOT NULL must be set on every inserted Folder row, or SQLite rejects the
        // insert.
        _columnsFolder.put("isSubfolder", new TableInfo.Column("isSubfolder", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("hasSubFolders", new TableInfo.Column("hasSubFolders", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("subFolders", new TableInfo.Column("subFolders", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("totalProjects", new TableInfo.Column("totalProjects", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolder = new TableInfo("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final TableInfo _existingFolder = TableInfo.read(_db, "Folder");
        if (! _infoFolder.equals(_existingFolder)) {
          // The class name in this message is only text for the error report, and nothing here
          // looks it up.
          return new RoomOpenHelper.ValidationResult(false, "Folder(com.dalreza.my_account.model.response.AccountDocumentsResponse.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        // Reached only when all ten tables match their expected layouts. A true result carries no
        // message and lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bb93792502347c7ff8b25c54f9962c2e", "ba5ac2cecb4e262a9ed476ecefc1bc2f");
    // Builds the SQLite configuration from the builder's context and database name, with the
    // callback above attached. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the Room builder's configuration. The returned helper opens the file
    // lazily, on the first request for a readable or writable database, and that is when the
    // callbacks above run.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public AccountDashboardDao accountDashboardDao() {
    // Same double-checked creation as the other accessors. There is one AccountDashboardDao_Impl
    // per database instance.
    if (accountDashboardDao != null) {
      return accountDashboardDao;
    } else {
      synchronized(this) {
        if(accountDashboardDao == null) {
          accountDashboardDao = new AccountDashboardDao_Impl(this);
        }
        return accountDashboardDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    // Same pattern. The Country DAO is created under the shared lock on first use.
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDao_Impl(this);
        }
        return countryDao;
      }
    }
  }

  @Override
  public DateFormatDao dateFormatDao() {
    // Same pattern, for the DateFormat DAO.
    if (dateFormatDao != null) {
      return dateFormatDao;
    } else {
      synchronized(this) {
        if(dateFormatDao == null) {
          dateFormatDao = new DateFormatDao_Impl(this);
        }
        return dateFormatDao;
      }
    }
  }

  @Override
  public FoldersDao foldersDao() {
    // Same pattern. The cached instance lives in folderDao, the field name that differs from this
    // method's name.
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FoldersDao_Impl(this);
        }
        return folderDao;
      }
    }
  }

  @Override
  public GrantAccessDao grantAccessDao() {
    // Same pattern, for the GrantAccess DAO, the last of the ten cached DAOs.
    if (grantAccessDao != null) {
      return grantAccessDao;
    } else {
      synchronized(this) {
        if(grantAccessDao == null) {
          grantAccessDao = new GrantAccessDao_Impl(this);
        }
        return grantAccessDao;
      }
    }
  }
}
