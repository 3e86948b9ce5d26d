/*
 * Supplies the model-layer bindings for the DalleTro screens. provideModel builds one L2fModel
 * from the API helper and storage and keeps it in a field, and the four sub-screen providers
 * return that same field. One model object therefore serves every screen contract, but only once
 * provideModel has run on this module instance.
 */
package com.dalreza.dalletro.di;

import android.content.Context;

import com.dalreza.dalletro.L2fContract;
import com.dalreza.dalletro.fragments.notificationandstorage.NotificationAndStorageContract;
import com.dalreza.dalletro.fragments.project.ProjectContract;
import com.dalreza.dalletro.fragments.publish.PublishContract;
import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientContract;
import com.dalreza.dalletro.model.L2fModel;
import com.dalreza.dalletro.model.L2fStorage;
import com.dalreza.dalletro.model.StorageImpl;
import com.dalreza.network.ApiHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class L2fModelModule {

    /**
     * Null until provideModel has run; the sub-screen providers return it without checking.
     */
    private L2fModel model;

    @Provides
    public L2fContract.L2fModel provideModel(ApiHelper apiHelper, L2fStorage storage) {
        model =  new L2fModel(apiHelper, storage);
        return model;
    }

    @Provides
    public L2fStorage provideStorage(Context context) {
        return new StorageImpl(context);
    }

    @Provides
    public ProjectContract.ProjectModel provideProject() {
        return model;
    }

    @Provides
    public SecurityAndRecipientContract.SecurityAndRecipientModel provideSecurityAndRecipient() {
        return model;
    }

    @Provides
    public NotificationAndStorageContract.NotificationAndStorageModel provideNotificationAndStorage() {
        return model;
    }

    @Provides
    public PublishContract.PublishModel providePublish() {
        return model;
    }
}
