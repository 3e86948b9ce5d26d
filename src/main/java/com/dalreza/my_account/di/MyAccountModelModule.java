/*
 * Tells the component how to build the storage from a context and a preference helper, and how to
 * build the model from the API helper, that storage and the analytics manager.
 */
package com.dalreza.my_account.di;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.ga.GAManager;
import com.dalreza.my_account.model.MyAccountModel;
import com.dalreza.my_account.model.database.MyAccountStorage;
import com.dalreza.network.ApiHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class MyAccountModelModule {

    /**
     * Returns a new storage on every call; reuse comes only from the component wrapping this
     * factory in DoubleCheck.
     */
    @Provides
    public MyAccountStorage provideStorage(Context context, UserDataPreferenceHelper userDataPreferenceHelper){
        return new MyAccountStorage(context, userDataPreferenceHelper);
    }

    @Provides
    public MyAccountModel provideModel(ApiHelper apiHelper, MyAccountStorage storage, GAManager gaManager) {
        return new MyAccountModel(apiHelper, storage, gaManager);
    }
}
