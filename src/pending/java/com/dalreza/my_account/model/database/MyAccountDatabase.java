package com.dalreza.my_account.model.database;

import androidx.room.RoomDatabase;

import app.db.dao.AccountDashboardDao;
import app.db.dao.CountryDao;
import app.db.dao.DateFormatDao;
import app.db.dao.FolderDao;
import app.db.dao.GrantAccessDao;
import app.db.dao.SessionDao;
import app.db.dao.StateDao;
import app.db.dao.SubscriptionDao;
import app.db.dao.UserProfileDao;
import app.db.dao.ZoneDao;

/**
 * Room database holding the account DAOs. Room generates the implementation, so each abstract
 * getter below maps one DAO type; the getter names do not match the DAO types they return, so
 * callers must go by return type.
 */
public abstract class MyAccountDatabase extends RoomDatabase {

    public abstract CountryDao getUserDao();


    public abstract AccountDashboardDao getFoldersDao();

    public abstract DateFormatDao getAccountDao();

    public abstract FolderDao getSubscriptionDao();

    public abstract SubscriptionDao getLogoDao();

    public abstract ZoneDao getLocationDao();

    public abstract SessionDao getTypesDao();

    public abstract UserProfileDao getCountriesDao();
    public abstract StateDao getStatesDao();

    public abstract GrantAccessDao getPaymentDao();
}
