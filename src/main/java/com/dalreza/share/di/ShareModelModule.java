/*
 * Dagger module that builds the share models and the Room database that ShareModel reads from.
 * Dagger supplies the network helper, preference helper and address book model. ShareModel also
 * takes the ShareDatabase from provideDatabase, while ShareModelNewDesign needs no database.
 */
package com.dalreza.share.di;

import android.content.Context;

import androidx.room.Room;

import com.ixvizo.share.ShareModelNewDesign;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.network.ApiHelper;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.model.database.ShareDatabase;

import dagger.Module;
import dagger.Provides;

@Module
public class ShareModelModule {
    @Provides
    public ShareModel provideShareModel(ApiHelper apiHelper, ShareDatabase database, UserDataPreferenceHelper userDataPreferenceHelper, AddressBookModel addressBookModel) {
        return new ShareModel(apiHelper, database, userDataPreferenceHelper, addressBookModel);
    }

    @Provides
    public ShareModelNewDesign provideShareModelNewDesign(ApiHelper apiHelper, UserDataPreferenceHelper userDataPreferenceHelper) {
        return new ShareModelNewDesign(apiHelper, userDataPreferenceHelper);
    }

    /**
     * No scope annotation is set, so each request for ShareDatabase runs the Room builder again.
     */
    @Provides
    public ShareDatabase provideDatabase(Context context) {
        return Room.databaseBuilder(context,
                ShareDatabase.class, "share")
                .fallbackToDestructiveMigrationOnDowngrade()
                .fallbackToDestructiveMigration()
                .build();
    }
}
