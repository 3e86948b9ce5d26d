package com.dalreza.my_account.model.database;

import androidx.room.i_2;

import app.db.dao.AccountDashboardDao;
import app.db.dao.AccountDashboardDaoImpl;
import app.db.dao.CountryDao;
import app.db.dao.CountryDaoImpl;
import app.db.dao.DateFormatDao;
import app.db.dao.DateFormatDaoImpl;
import app.db.dao.FolderDao;
import app.db.dao.FolderDaoImpl;
import app.db.dao.GrantAccessDao;
import app.db.dao.GrantAccessDaoImpl;
import app.db.dao.SessionDao;
import app.db.dao.StateDao;
import app.db.dao.StateDaoImpl;
import app.db.dao.SubscriptionDao;
import app.db.dao.UserProfileDao;
import app.db.dao.UserProfileDaoImpl;
import app.db.dao.UserSettingsDao_Impl;
import app.db.dao.UserSubscriptionDao_Impl;
import app.db.dao.ZoneDao;
import app.db.dao.ZoneDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import u0.f_2;

/**
 * Room-style database implementation for ten tables. Each DAO is created lazily, at most once per
 * instance, through double-checked locking on this. The fields must stay volatile so that a thread
 * reading one outside the lock never sees a partly built DAO.
 */
public final class MyAccountDatabase_Impl extends MyAccountDatabase {
  private volatile SubscriptionDao userSubscriptionDao;

  private volatile CountryDao countryDao;

  private volatile StateDao stateDao;

  private volatile UserProfileDao userProfileDao;

  private volatile AccountDashboardDao accountDashboardDao;

  private volatile SessionDao userSettingsDao;

  private volatile ZoneDao zoneDao;

  private volatile DateFormatDao dateFormatDao;

  private volatile GrantAccessDao grantAccessDao;

  private volatile FolderDao folderDao;

  @Override
  public StateDao getStatesDao() {
    // The unsynchronized read keeps later calls lock-free. The second null check inside the lock
    // stops two threads from each creating an instance.
    if (stateDao != null) {
      return stateDao;
    } else {
      synchronized(this) {
        if(stateDao == null) {
          stateDao = new StateDaoImpl(this);
        }
        return stateDao;
      }
    }
  }

  @Override
  public UserProfileDao getCountriesDao() {
    // This getter returns the UserProfile DAO despite its name. The return type follows the field,
    // not the method name.
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new UserProfileDaoImpl(this);
        }
        return userProfileDao;
      }
    }
  }

  @Override
  public SessionDao getTypesDao() {
    // This getter returns the UserSettings-backed SessionDao, created lazily with the same
    // double-checked pattern.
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
  public SubscriptionDao getLogoDao() {
    // This getter returns the subscription DAO, built from UserSubscriptionDao_Impl.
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
  public ZoneDao getLocationDao() {
    // This getter returns the Zone DAO, created at most once.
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
  protected androidx.room.e_2 f() {
    // Empty maps mean no tables have shadow tables and there are no views. The tables listed are
    // the ones whose changes the invalidation tracker observes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every created table. A table left out here gets no change notifications.
    return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "UserSubscription","Country","State","UserProfile","AccountDashboard","DateFormat","GrantAccess","UserSettings","Zone","Folder");
  }

  @Override
  protected v0.c_2 g(androidx.room.a_2 config) {
    // The 4 passed here is the schema version. Raising it without a migration sends existing
    // databases down the destructive or migration path of the open helper.
    final i_2 _openCallback = new i_2(config, new i_2.a_2(4) {
      @Override
      public void a(v0.b_2 _db) {
        // The column lists and NOT NULL flags here must match the expectations built in the
        // validation method below. Any difference makes validation report the table as mismatched.
        _db.C("CREATE TABLE IF NOT EXISTS `UserSubscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `term` TEXT, `isPaid` INTEGER, `isTrial` INTEGER, `isTrialMobile` INTEGER, `isApplePay` INTEGER, `isGooglePlay` INTEGER, `isSupport` INTEGER, `isPayPal` INTEGER, `canUpgrade` INTEGER, `created` TEXT, `expires` TEXT, `canceled` INTEGER, `isAirSlate` INTEGER, `airSlateCloudSubscription` TEXT, `trialDaysRemaining` INTEGER, `trialDaysRemainingMobile` INTEGER, `trialDaysRemainingMobileNative` INTEGER, `isSamsungMarketplace` INTEGER NOT NULL, `isInvited` INTEGER, `invitedUsers` INTEGER, `nativeTrial` INTEGER)");
        _db.C("CREATE TABLE IF NOT EXISTS `Country` (`key` TEXT, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `State` (`key` TEXT, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryKey` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo` TEXT, `firstName` TEXT, `lastName` TEXT, `fullName` TEXT, `company` TEXT, `job` TEXT, `sMSPhoneNumber` TEXT, `phoneNumber` TEXT, `fax` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `addressLine3` TEXT, `country` TEXT, `state` TEXT, `city` TEXT, `zip` TEXT)");
        _db.C("CREATE TABLE IF NOT EXISTS `AccountDashboard` (`lastLoginDate` TEXT, `lastLoginIp` TEXT, `inboungEmail` TEXT, `inboundFax` TEXT, `subscriptionType` TEXT, `userId` INTEGER, `userCreated` TEXT, PRIMARY KEY(`userId`))");
        _db.C("CREATE TABLE IF NOT EXISTS `DateFormat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` INTEGER)");
        _db.C("CREATE TABLE IF NOT EXISTS `GrantAccess` (`key` TEXT, `name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `UserSettings` (`id` INTEGER, `email` TEXT, `emailVerified` INTEGER, `phone` TEXT, `phoneVerified` INTEGER, `passModified` TEXT, `withoutPasswd` INTEGER, `hipaa` INTEGER, `timeZone` INTEGER, `timeFormat` INTEGER, `dateFormat` INTEGER, `currentTime` TEXT, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `Zone` (`id` INTEGER, `name` TEXT, `timeOffset` TEXT, `utcOffset` TEXT, `useDaylightTime` INTEGER, `abbr` TEXT, `description` TEXT, `identifier` TEXT, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS `Folder` (`id` INTEGER NOT NULL, `location` TEXT, `name` TEXT, `type` TEXT, `key` TEXT, `isSubfolder` INTEGER NOT NULL, `hasSubFolders` INTEGER NOT NULL, `subFolders` INTEGER, `totalProjects` INTEGER, PRIMARY KEY(`id`))");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to the open callback
        // below. If the schema changes without both values changing together, opening an existing
        // database fails the identity check.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb93792502347c7ff8b25c54f9962c2e')");
      }

      @Override
      public void b(v0.b_2 _db) {
        _db.C("DROP TABLE IF EXISTS `UserSubscription`");
        _db.C("DROP TABLE IF EXISTS `Country`");
        _db.C("DROP TABLE IF EXISTS `State`");
        _db.C("DROP TABLE IF EXISTS `UserProfile`");
        _db.C("DROP TABLE IF EXISTS `AccountDashboard`");
        _db.C("DROP TABLE IF EXISTS `DateFormat`");
        _db.C("DROP TABLE IF EXISTS `GrantAccess`");
        _db.C("DROP TABLE IF EXISTS `UserSettings`");
        _db.C("DROP TABLE IF EXISTS `Zone`");
        _db.C("DROP TABLE IF EXISTS `Folder`");
        // Callbacks run only after every table is dropped, so they see an empty schema. A null
        // callback list is skipped, not treated as an error.
        if (MyAccountDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyAccountDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyAccountDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(v0.b_2 _db) {
        if (MyAccountDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyAccountDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyAccountDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(v0.b_2 _db) {
        // The opened database is stored before p and the callbacks run, so that code reached from
        // them can already use it.
        MyAccountDatabase_Impl.this.a = _db;
        MyAccountDatabase_Impl.this.p(_db);
        if (MyAccountDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyAccountDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyAccountDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(v0.b_2 _db) {
      }

      @Override
      public void f(v0.b_2 _db) {
        // Runs before the tables are checked, so that checking starts from a consistent state.
        u0.c_2.a(_db);
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      protected i_2.b_2 g(v0.b_2 _db) {
        // The expected layout for each table is compared with what f_2.a reads from the open
        // database. The first mismatch returns at once with a message naming the table and showing
        // both layouts, so later tables are never checked. The maps start at the exact column
        // count, 23 here, so they never resize.
        final HashMap<String, f_2.a_2> _columnsUserSubscription = new HashMap<String, f_2.a_2>(23);
        _columnsUserSubscription.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserSubscription.put("type", new f_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("term", new f_2.a_2("term", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("isPaid", new f_2.a_2("isPaid", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isTrial", new f_2.a_2("isTrial", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isTrialMobile", new f_2.a_2("isTrialMobile", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isApplePay", new f_2.a_2("isApplePay", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isGooglePlay", new f_2.a_2("isGooglePlay", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isSupport", new f_2.a_2("isSupport", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isPayPal", new f_2.a_2("isPayPal", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("canUpgrade", new f_2.a_2("canUpgrade", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("created", new f_2.a_2("created", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("expires", new f_2.a_2("expires", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("canceled", new f_2.a_2("canceled", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("isAirSlate", new f_2.a_2("isAirSlate", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("airSlateCloudSubscription", new f_2.a_2("airSlateCloudSubscription", "TEXT", false, 0, null, 1));
        _columnsUserSubscription.put("trialDaysRemaining", new f_2.a_2("trialDaysRemaining", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("trialDaysRemainingMobile", new f_2.a_2("trialDaysRemainingMobile", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("trialDaysRemainingMobileNative", new f_2.a_2("trialDaysRemainingMobileNative", "INTEGER", false, 0, null, 1));
        // This is the only NOT NULL column in UserSubscription apart from id, matching its DDL. In
        // each entry the third argument is the NOT NULL flag and the fourth is the primary key
        // position.
        _columnsUserSubscription.put("isSamsungMarketplace", new f_2.a_2("isSamsungMarketplace", "INTEGER", true, 0, null, 1));
        _columnsUserSubscription.put("isInvited", new f_2.a_2("isInvited", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("invitedUsers", new f_2.a_2("invitedUsers", "INTEGER", false, 0, null, 1));
        _columnsUserSubscription.put("nativeTrial", new f_2.a_2("nativeTrial", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysUserSubscription = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesUserSubscription = new HashSet<f_2.d_2>(0);
        final f_2 _infoUserSubscription = new f_2("UserSubscription", _columnsUserSubscription, _foreignKeysUserSubscription, _indicesUserSubscription);
        final f_2 _existingUserSubscription = f_2.a(_db, "UserSubscription");
        if (! _infoUserSubscription.equals(_existingUserSubscription)) {
          return new i_2.b_2(false, "UserSubscription(com.dalreza.my_account.model.data.UserSubscription).\n"
                  + " Expected:\n" + _infoUserSubscription + "\n"
                  + " Found:\n" + _existingUserSubscription);
        }
        final HashMap<String, f_2.a_2> _columnsCountry = new HashMap<String, f_2.a_2>(3);
        _columnsCountry.put("key", new f_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsCountry.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsCountry.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.b_2> _foreignKeysCountry = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesCountry = new HashSet<f_2.d_2>(0);
        final f_2 _infoCountry = new f_2("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final f_2 _existingCountry = f_2.a(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new i_2.b_2(false, "Country(com.dalreza.my_account.model.data.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, f_2.a_2> _columnsState = new HashMap<String, f_2.a_2>(4);
        _columnsState.put("key", new f_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsState.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsState.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsState.put("countryKey", new f_2.a_2("countryKey", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysState = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesState = new HashSet<f_2.d_2>(0);
        final f_2 _infoState = new f_2("State", _columnsState, _foreignKeysState, _indicesState);
        final f_2 _existingState = f_2.a(_db, "State");
        if (! _infoState.equals(_existingState)) {
          return new i_2.b_2(false, "State(com.dalreza.my_account.model.data.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        final HashMap<String, f_2.a_2> _columnsUserProfile = new HashMap<String, f_2.a_2>(17);
        _columnsUserProfile.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserProfile.put("photo", new f_2.a_2("photo", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("firstName", new f_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("lastName", new f_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("fullName", new f_2.a_2("fullName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("company", new f_2.a_2("company", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("job", new f_2.a_2("job", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("sMSPhoneNumber", new f_2.a_2("sMSPhoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("phoneNumber", new f_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("fax", new f_2.a_2("fax", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("addressLine1", new f_2.a_2("addressLine1", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("addressLine2", new f_2.a_2("addressLine2", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("addressLine3", new f_2.a_2("addressLine3", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("country", new f_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("state", new f_2.a_2("state", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("city", new f_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("zip", new f_2.a_2("zip", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysUserProfile = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesUserProfile = new HashSet<f_2.d_2>(0);
        final f_2 _infoUserProfile = new f_2("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final f_2 _existingUserProfile = f_2.a(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new i_2.b_2(false, "UserProfile(com.dalreza.my_account.model.data.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        final HashMap<String, f_2.a_2> _columnsAccountDashboard = new HashMap<String, f_2.a_2>(7);
        _columnsAccountDashboard.put("lastLoginDate", new f_2.a_2("lastLoginDate", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("lastLoginIp", new f_2.a_2("lastLoginIp", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("inboungEmail", new f_2.a_2("inboungEmail", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("inboundFax", new f_2.a_2("inboundFax", "TEXT", false, 0, null, 1));
        _columnsAccountDashboard.put("subscriptionType", new f_2.a_2("subscriptionType", "TEXT", false, 0, null, 1));
        // userId is the primary key but is flagged nullable, because the DDL declares it INTEGER
        // PRIMARY KEY without NOT NULL. The same holds for id in UserSettings and Zone.
        _columnsAccountDashboard.put("userId", new f_2.a_2("userId", "INTEGER", false, 1, null, 1));
        _columnsAccountDashboard.put("userCreated", new f_2.a_2("userCreated", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysAccountDashboard = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesAccountDashboard = new HashSet<f_2.d_2>(0);
        final f_2 _infoAccountDashboard = new f_2("AccountDashboard", _columnsAccountDashboard, _foreignKeysAccountDashboard, _indicesAccountDashboard);
        final f_2 _existingAccountDashboard = f_2.a(_db, "AccountDashboard");
        if (! _infoAccountDashboard.equals(_existingAccountDashboard)) {
          return new i_2.b_2(false, "AccountDashboard(com.dalreza.my_account.model.data.AccountDashboard).\n"
                  + " Expected:\n" + _infoAccountDashboard + "\n"
                  + " Found:\n" + _existingAccountDashboard);
        }
        final HashMap<String, f_2.a_2> _columnsDateFormat = new HashMap<String, f_2.a_2>(3);
        _columnsDateFormat.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDateFormat.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsDateFormat.put("value", new f_2.a_2("value", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDateFormat = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDateFormat = new HashSet<f_2.d_2>(0);
        final f_2 _infoDateFormat = new f_2("DateFormat", _columnsDateFormat, _foreignKeysDateFormat, _indicesDateFormat);
        final f_2 _existingDateFormat = f_2.a(_db, "DateFormat");
        if (! _infoDateFormat.equals(_existingDateFormat)) {
          return new i_2.b_2(false, "DateFormat(com.dalreza.my_account.model.data.DateFormat).\n"
                  + " Expected:\n" + _infoDateFormat + "\n"
                  + " Found:\n" + _existingDateFormat);
        }
        final HashMap<String, f_2.a_2> _columnsGrantAccess = new HashMap<String, f_2.a_2>(4);
        _columnsGrantAccess.put("key", new f_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsGrantAccess.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGrantAccess.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        // active is NOT NULL in the DDL, so it must be flagged true here for the layouts to
        // compare equal.
        _columnsGrantAccess.put("active", new f_2.a_2("active", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysGrantAccess = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesGrantAccess = new HashSet<f_2.d_2>(0);
        final f_2 _infoGrantAccess = new f_2("GrantAccess", _columnsGrantAccess, _foreignKeysGrantAccess, _indicesGrantAccess);
        final f_2 _existingGrantAccess = f_2.a(_db, "GrantAccess");
        if (! _infoGrantAccess.equals(_existingGrantAccess)) {
          return new i_2.b_2(false, "GrantAccess(com.dalreza.my_account.model.data.GrantAccess).\n"
                  + " Expected:\n" + _infoGrantAccess + "\n"
                  + " Found:\n" + _existingGrantAccess);
        }
        final HashMap<String, f_2.a_2> _columnsUserSettings = new HashMap<String, f_2.a_2>(12);
        _columnsUserSettings.put("id", new f_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsUserSettings.put("email", new f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsUserSettings.put("emailVerified", new f_2.a_2("emailVerified", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("phone", new f_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsUserSettings.put("phoneVerified", new f_2.a_2("phoneVerified", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("passModified", new f_2.a_2("passModified", "TEXT", false, 0, null, 1));
        _columnsUserSettings.put("withoutPasswd", new f_2.a_2("withoutPasswd", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("hipaa", new f_2.a_2("hipaa", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("timeZone", new f_2.a_2("timeZone", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("timeFormat", new f_2.a_2("timeFormat", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("dateFormat", new f_2.a_2("dateFormat", "INTEGER", false, 0, null, 1));
        _columnsUserSettings.put("currentTime", new f_2.a_2("currentTime", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysUserSettings = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesUserSettings = new HashSet<f_2.d_2>(0);
        final f_2 _infoUserSettings = new f_2("UserSettings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
        final f_2 _existingUserSettings = f_2.a(_db, "UserSettings");
        if (! _infoUserSettings.equals(_existingUserSettings)) {
          return new i_2.b_2(false, "UserSettings(com.dalreza.my_account.model.data.UserSettings).\n"
                  + " Expected:\n" + _infoUserSettings + "\n"
                  + " Found:\n" + _existingUserSettings);
        }
        final HashMap<String, f_2.a_2> _columnsZone = new HashMap<String, f_2.a_2>(8);
        _columnsZone.put("id", new f_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsZone.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsZone.put("timeOffset", new f_2.a_2("timeOffset", "TEXT", false, 0, null, 1));
        _columnsZone.put("utcOffset", new f_2.a_2("utcOffset", "TEXT", false, 0, null, 1));
        _columnsZone.put("useDaylightTime", new f_2.a_2("useDaylightTime", "INTEGER", false, 0, null, 1));
        _columnsZone.put("abbr", new f_2.a_2("abbr", "TEXT", false, 0, null, 1));
        _columnsZone.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsZone.put("identifier", new f_2.a_2("identifier", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysZone = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesZone = new HashSet<f_2.d_2>(0);
        final f_2 _infoZone = new f_2("Zone", _columnsZone, _foreignKeysZone, _indicesZone);
        final f_2 _existingZone = f_2.a(_db, "Zone");
        if (! _infoZone.equals(_existingZone)) {
          return new i_2.b_2(false, "Zone(com.dalreza.my_account.model.data.Zone).\n"
                  + " Expected:\n" + _infoZone + "\n"
                  + " Found:\n" + _existingZone);
        }
        final HashMap<String, f_2.a_2> _columnsFolder = new HashMap<String, f_2.a_2>(9);
        // Folder.id is declared NOT NULL explicitly and has no AUTOINCREMENT, so it stays true
        // with primary key position 1.
        _columnsFolder.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFolder.put("location", new f_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsFolder.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsFolder.put("type", new f_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsFolder.put("key", new f_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsFolder.put("isSubfolder", new f_2.a_2("isSubfolder", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("hasSubFolders", new f_2.a_2("hasSubFolders", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("subFolders", new f_2.a_2("subFolders", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("totalProjects", new f_2.a_2("totalProjects", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysFolder = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesFolder = new HashSet<f_2.d_2>(0);
        final f_2 _infoFolder = new f_2("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final f_2 _existingFolder = f_2.a(_db, "Folder");
        if (! _infoFolder.equals(_existingFolder)) {
          return new i_2.b_2(false, "Folder(com.dalreza.my_account.model.response.AccountDocumentsResponse.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        // Success is reached only when all ten tables match. Passing null as the message means
        // there is no mismatch to report.
        return new i_2.b_2(true, null);
      }
    }, "bb93792502347c7ff8b25c54f9962c2e", "ba5ac2cecb4e262a9ed476ecefc1bc2f");
    // The name and factory come from config. The open callback is attached so that creation,
    // upgrade and validation all go through the overrides above.
    final v0.c_2.b_2 _sqliteConfig = v0.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final v0.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public AccountDashboardDao getAccountDao() {
    // This getter returns the AccountDashboard DAO, created at most once.
    if (accountDashboardDao != null) {
      return accountDashboardDao;
    } else {
      synchronized(this) {
        if(accountDashboardDao == null) {
          accountDashboardDao = new AccountDashboardDaoImpl(this);
        }
        return accountDashboardDao;
      }
    }
  }

  @Override
  public CountryDao getFoldersDao() {
    // This getter returns the Country DAO despite the Folders name.
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  @Override
  public DateFormatDao getSubscriptionDao() {
    // This getter returns the DateFormat DAO despite the Subscription name.
    if (dateFormatDao != null) {
      return dateFormatDao;
    } else {
      synchronized(this) {
        if(dateFormatDao == null) {
          dateFormatDao = new DateFormatDaoImpl(this);
        }
        return dateFormatDao;
      }
    }
  }

  @Override
  public FolderDao getUserDao() {
    // This getter returns the Folder DAO despite the User name.
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FolderDaoImpl(this);
        }
        return folderDao;
      }
    }
  }

  @Override
  public GrantAccessDao getPaymentDao() {
    // This getter returns the GrantAccess DAO despite the Payment name.
    if (grantAccessDao != null) {
      return grantAccessDao;
    } else {
      synchronized(this) {
        if(grantAccessDao == null) {
          grantAccessDao = new GrantAccessDaoImpl(this);
        }
        return grantAccessDao;
      }
    }
  }
}
