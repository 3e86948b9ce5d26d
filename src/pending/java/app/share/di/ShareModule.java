/*
 * Builds the share feature's objects. These are a Room ShareDatabase from a context, a
 * ShareManager from the API repository, database, preferences and address book model, and a
 * ShareRepository from the API repository and preferences.
 */
package app.share.di;

import android.content.Context;

import androidx.room.Room;

import com.ixvizo.share.ShareRepository;
import com.dalreza.share.model.database.ShareDatabase;

import app.api.ApiRepository;
import app.boxing.ShareManager;
import app.prefs.UserPreferences;

import com.dalreza.addressbook.model.AddressBookModel;

public class ShareModule {

    /**
     * If Room finds no migration path between the stored and current schema versions, upgrading or
     * downgrading, these fallbacks drop and recreate the tables. Stored share data is then lost
     * instead of the database failing to open.
     */
    public ShareDatabase provideShareDatabase(Context context) {
        // The Room database file is named "share"; the builder calls are chained and finished by
        // build().
        return Room.databaseBuilder(context, ShareDatabase.class,
                "share")
                .fallbackToDestructiveMigrationOnDowngrade()
                .fallbackToDestructiveMigration()
                .build();
    }

    public ShareManager provideShareRepository(ApiRepository apiRepository, ShareDatabase shareDatabase, UserPreferences preferences, AddressBookModel model) {
        return new ShareManager(apiRepository, shareDatabase, preferences, model);
    }

    public ShareRepository provideShareService(ApiRepository apiRepository, UserPreferences preferences) {
        return new ShareRepository(apiRepository, preferences);
    }
}
