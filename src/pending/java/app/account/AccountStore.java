/*
 * Wraps a Room database opened under the name "my_account" and the user-preferences session, with
 * one getter and one writer per stored item. Single values go through get and insert on a DAO, and
 * lists go through getAll and insertAll. Three list writers insert only while their table is
 * empty, so the first list cached stays until that table is emptied by other means. clearAllCaches
 * empties the folders, types, countries, logo and subscription tables; the account, payment, user,
 * states and location tables are not cleared here. Each getter reads the same DAO its writer
 * fills, for example saveStatus and getStatus both use the logo DAO.
 */
package app.account;

import android.content.Context;

import androidx.room.Room;

import app.account.model.AccountSettings;
import app.account.model.AccountSummary;
import app.account.model.ContactAddress;
import app.account.model.DateFormatSetting;
import app.account.model.NamedPair;
import app.account.model.ParcelableNamedPair;
import app.account.model.SettingsRecord;
import app.account.model.Subscription;
import app.account.model.TimeZoneEntry;
import app.prefs.UserPreferences;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.my_account.model.database.MyAccountDatabase;
import com.dalreza.my_account.model.response.FolderResponse;

import holder.PairHolder;

import java.util.List;

public class AccountStore {
    private MyAccountDatabase database;

    private UserPreferences session;

    public AccountStore(Context context, UserPreferences session) {
        database = Room.databaseBuilder(context, MyAccountDatabase.class, "my_account")
                .e()
                .d();
        this.session = session;
    }

    public void clearAllCaches() {
        database.getFoldersDao().clear();
        database.getTypesDao().clear();
        database.getCountriesDao().clear();
        database.getLogoDao().clear();
        database.getSubscriptionDao().clear();
    }

    public AccountSummary getProfile() {
        return database.getFoldersDao().get();
    }

    public List<DateFormatSetting> getRecipients() {
        return database.getAccountDao().getAll();
    }

    public List<ParcelableNamedPair> getAttachments() {
        return database.getPaymentDao().getAll();
    }

    public PairHolder<List<NamedPair>, List<SettingsRecord>> getSignatures() {
        // Reads two separate tables, user and states, one after the other and returns them as one
        // pair, matching what cacheSignatures writes.
        return new PairHolder<>(database.getUserDao().getAll(), database.getStatesDao().getAll());
    }

    public List<FolderResponse.Folder2> getResponseItems() {
        return database.getSubscriptionDao().getAll();
    }

    public Subscription getStatus() {
        return database.getLogoDao().get();
    }

    public UserInfo getUserInfo() {
        return session.getUserInfo();
    }

    public ContactAddress getRequirements() {
        return database.getCountriesDao().get();
    }

    public AccountSettings getOptions() {
        return database.getTypesDao().get();
    }

    public List<TimeZoneEntry> getSigners() {
        return database.getLocationDao().getAll();
    }

    public void saveProfile(AccountSummary profile) {
        database.getFoldersDao().insert(profile);
    }

    public void cacheRecipients(List<DateFormatSetting> records) {
        // Fill-once guard: records are inserted only when getAll returns null or an empty list, so
        // a later call with a newer list leaves the stored rows as they are.
        List<DateFormatSetting> stored = database.getAccountDao().getAll();

        if (stored == null || stored.isEmpty()) {
            database.getAccountDao().insertAll(records);
        }
    }

    public void cacheAttachments(List<ParcelableNamedPair> list) {
        database.getPaymentDao().insertAll(list);
    }

    public void cacheSignatures(List<NamedPair> signers, List<SettingsRecord> time) {
        // Only the user table is checked, and the states list is written in the same branch, so
        // both tables are filled together or not at all.
        List<NamedPair> stored = database.getUserDao().getAll();
        if (stored == null || stored.isEmpty()) {
            database.getUserDao().insertAll(signers);
            database.getStatesDao().insertAll(time);
        }
    }

    public void cacheResponseItems(List<FolderResponse.Folder2> response) {
        database.getSubscriptionDao().insertAll(response);
    }

    public void saveStatus(Subscription status) {
        database.getLogoDao().insert(status);
    }

    public void saveRequirements(ContactAddress data) {
        database.getCountriesDao().insert(data);
    }

    public void saveOptions(AccountSettings options) {
        database.getTypesDao().insert(options);
    }

    public void cacheSigners(List<TimeZoneEntry> records) {
        // Same fill-once guard as cacheRecipients; the location table is not among those
        // clearAllCaches empties, so these rows stay once written through this class.
        List<TimeZoneEntry> stored = database.getLocationDao().getAll();

        if (stored == null || stored.isEmpty()) {
            database.getLocationDao().insertAll(records);
        }
    }
}
