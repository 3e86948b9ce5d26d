/*
 * Gives the account screens one place to read and write their cached data. User info goes through
 * the preference helper, and every other kind of record goes into a Room database through the
 * matching DAO. The subscription, profile, dashboard and settings are written and read one object
 * at a time. Countries, states, zones and date formats are seeded once and then left alone, while
 * grant accesses are replaced as a whole on each save. clearImmutableData empties the per-user
 * tables and the folder structure, but leaves the lookup lists and the grant accesses in place.
 */
package com.dalreza.my_account.model.database;

import android.content.Context;

import androidx.room.Room;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.my_account.model.data.AccountDashboard;
import com.dalreza.my_account.model.data.Country;
import com.dalreza.my_account.model.data.DateFormat;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.State;
import com.dalreza.my_account.model.data.UserProfile;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.model.data.UserSubscription;
import com.dalreza.my_account.model.data.Zone;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;

import java.util.List;

public class MyAccountStorage {
    private MyAccountDatabase database;
    private UserDataPreferenceHelper userData;

    public MyAccountStorage(Context context, UserDataPreferenceHelper userData){
        // The database file is named "my_account". fallbackToDestructiveMigration makes Room drop
        // and recreate the tables instead of failing when the schema version changes without a
        // migration, so cached rows can vanish after an upgrade. The builder does not allow
        // main-thread queries, so the database-backed methods below must run on a background
        // thread.
        database = Room.databaseBuilder(context, MyAccountDatabase.class, "my_account")
                .fallbackToDestructiveMigration().build();
        this.userData = userData;
    }

    public UserInfo getUserInfo() {
        // Read from preferences, not from the database, so clearImmutableData leaves it untouched.
        return userData.getUserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        userData.storeUserInfo(userInfo);
    }

    public void saveSubscription(UserSubscription subscription) {
        database.userSubscriptionDao().insert(subscription);
    }

    public UserSubscription getSubscription() {
        return database.userSubscriptionDao().getSubscription();
    }

    // Countries and states are only stored once; later calls keep the existing data.
    public void saveLocation(List<Country> countries, List<State> states) {
        // Only the country table decides: if countries exist but the state table is empty, the
        // given states are still skipped.
        List<Country> alreadyExistCountries = database.countryDao().getCountries();

        // A null result and an empty result both count as empty, so the first call with data seeds
        // both tables, each in its own transaction.
        if(alreadyExistCountries == null || alreadyExistCountries.isEmpty()) {
            database.countryDao().insert(countries);
            database.stateDao().insert(states);
        }
    }

    public ContainerSecond<List<Country>, List<State>> getLocation() {
        List<Country> countries = database.countryDao().getCountries();
        List<State> states = database.stateDao().getStates();

        return new ContainerSecond<>(countries, states);
    }

    public void saveUserProfile(UserProfile profile) {
        database.userProfileDao().insert(profile);
    }

    public UserProfile getUserProfile() {
        return database.userProfileDao().getProfile();
    }

    public void saveAccountDashboard(AccountDashboard dashboard) {
        database.accountDashboardDao().insert(dashboard);
    }

    public AccountDashboard getAccountDashboard() {
        return database.accountDashboardDao().getDashboard();
    }

    // Zones are only stored once; later calls keep the existing data.
    public void saveZones(List<Zone> zones) {
        final List<Zone> currentZones = database.zoneDao().getZones();

        if (currentZones == null || currentZones.isEmpty()) {
            database.zoneDao().insert(zones);
        }
    }

    public List<Zone> getZones() {
        return database.zoneDao().getZones();
    }

    public void saveGrantAccesses(List<GrantAccess> grantAccesses) {
        // Delegates to insertNew, which deletes every stored grant access before inserting, so an
        // empty list leaves the table empty.
        database.grantAccessDao().insertNew(grantAccesses);
    }

    public List<GrantAccess> getGrantAccesses() {
        return database.grantAccessDao().getGrantAccesses();
    }

    // Date formats are only stored once; later calls keep the existing data.
    public void saveDateFormats(List<DateFormat> dateFormats) {
        final List<DateFormat> dbFormats = database.dateFormatDao().getDateFormats();

        if (dbFormats == null || dbFormats.isEmpty()) {
            database.dateFormatDao().insert(dateFormats);
        }
    }

    public List<DateFormat> getDateFormats() {
        return database.dateFormatDao().getDateFormats();
    }

    public void saveUserSettings(UserSettings settings) {
        database.userSettingsDao().insert(settings);
    }

    public UserSettings getUserSettings() {
        return database.userSettingsDao().getSettings();
    }

    /**
     * Clears five tables; countries, states, zones, date formats and grant accesses survive, as
     * does the preference-backed user info.
     */
    public void clearImmutableData() {
        database.accountDashboardDao().clear();
        database.userSettingsDao().clear();
        database.userProfileDao().clear();
        database.userSubscriptionDao().clear();
        database.foldersDao().clear();
    }

    public void saveStructure(List<AccountDocumentsResponse.Folder> folders) {
        // Adds rows without clearing first; in this class the folder table is emptied only by
        // clearImmutableData.
        database.foldersDao().insert(folders);
    }

    public List<AccountDocumentsResponse.Folder> getStructure() {
        return database.foldersDao().getStructure();
    }
}
