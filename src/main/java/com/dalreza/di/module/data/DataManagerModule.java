/*
 * Binds AppDataManager and the TopFormsModel built on it, pulling the API, user preference and
 * Firebase bindings in through the included modules. Neither method carries a scope, so each
 * request constructs a new AppDataManager. Each TopFormsModel gets whichever AppDataManager the
 * graph hands it.
 */
package com.dalreza.di.module.data;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.activity.top.TopFormsContract;
import com.dratavo.mydocs.activity.top.TopFormsModel;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.module.network.ApiModule;
import com.dalreza.di.module.network.FirebaseModule;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.network.ApiHelper;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {
                ApiModule.class,
                UserDataPreferenceModule.class,
                FirebaseModule.class})
public class DataManagerModule {

    @Provides
    public AppDataManager appDataManager(ApiHelper apiHelper
            , UserDataPreferenceHelper userDataPreferenceHelper
            , FirebaseInstanceId firebaseInstanceId
            , MyDownloadManager myDownloadManager){

        return new AppDataManager(apiHelper, userDataPreferenceHelper, firebaseInstanceId, myDownloadManager);
    }

    @Provides
    public TopFormsContract.TopFormsModel getModel(AppDataManager appDataManager) {

        // The model takes the data manager as its only collaborator, so it can be built anywhere
        // an AppDataManager is bound.
        return new TopFormsModel(appDataManager);
    }
}
