/*
 * Declares the account store's ten DAO accessors on a Room database base class. Callers get a DAO
 * from one of these getters on a built database instance and run all reads and writes through it.
 * The class holds no state or logic of its own, so adding a DAO means adding one more abstract
 * getter here.
 */
package com.dalreza.my_account.model.database;

import androidx.room.RoomDatabase;

import com.dalreza.my_account.model.database.dao.AccountDashboardDao;
import com.dalreza.my_account.model.database.dao.CountryDao;
import com.dalreza.my_account.model.database.dao.DateFormatDao;
import com.dalreza.my_account.model.database.dao.FoldersDao;
import com.dalreza.my_account.model.database.dao.GrantAccessDao;
import com.dalreza.my_account.model.database.dao.StateDao;
import com.dalreza.my_account.model.database.dao.UserProfileDao;
import com.dalreza.my_account.model.database.dao.UserSettingsDao;
import com.dalreza.my_account.model.database.dao.UserSubscriptionDao;
import com.dalreza.my_account.model.database.dao.ZoneDao;

/**
 * Room database holding the account DAOs. Room generates the implementation, so each abstract
 * getter below maps one DAO type.
 */
public abstract class MyAccountDatabase extends RoomDatabase {

    public abstract CountryDao countryDao();

    public abstract AccountDashboardDao accountDashboardDao();

    public abstract DateFormatDao dateFormatDao();

    public abstract FoldersDao foldersDao();

    public abstract UserSubscriptionDao userSubscriptionDao();

    public abstract ZoneDao zoneDao();

    public abstract UserSettingsDao userSettingsDao();

    public abstract UserProfileDao userProfileDao();

    public abstract StateDao stateDao();

    public abstract GrantAccessDao grantAccessDao();
}
