/*
 * Declares how presenters are built for the main screen and four fragment screens. Each method
 * takes the matching model contract, which must be bound elsewhere in the graph, and wraps it in a
 * new concrete presenter. None of the methods carries a scope annotation, so each injection of a
 * presenter gets a fresh instance built around whatever model the injector supplies.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.L2fContract;
import com.dalreza.dalletro.L2fPresenter;
import com.dalreza.dalletro.fragments.notificationandstorage.L2fNotificationAndStoragePresenter;
import com.dalreza.dalletro.fragments.notificationandstorage.NotificationAndStorageContract;
import com.dalreza.dalletro.fragments.project.L2fProjectPresenter;
import com.dalreza.dalletro.fragments.project.ProjectContract;
import com.dalreza.dalletro.fragments.publish.L2fPublishPresenter;
import com.dalreza.dalletro.fragments.publish.PublishContract;
import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientContract;
import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientPresenter;

import dagger.Provides;

@dagger.Module
public class L2fPresenterModule {


    /**
     * Fragment presenters are named First to Fourth in the order project, security-and-recipient,
     * notification-and-storage, publish; the matching factory classes use the same names.
     */
    @Provides
    public ProjectContract.ProjectPresenter provideFirst(ProjectContract.ProjectModel model) {
        return new L2fProjectPresenter(model);
    }

    @Provides
    public SecurityAndRecipientContract.SecurityAndRecipientPresenter provideSecond(SecurityAndRecipientContract.SecurityAndRecipientModel model) {
        return new SecurityAndRecipientPresenter(model);
    }

    @Provides
    public NotificationAndStorageContract.NotificationAndStoragePresenter provideThird(NotificationAndStorageContract.NotificationAndStorageModel model) {
        return new L2fNotificationAndStoragePresenter(model);
    }

    @Provides
    public PublishContract.PublishPresenter provideFourth(PublishContract.PublishModel model) {
        return new L2fPublishPresenter(model);
    }

    /**
     * The top-level presenter needs an L2fContract.L2fModel binding, which this module does not
     * provide.
     */
    @Provides
    public L2fContract.L2fPresenter provideMain(L2fContract.L2fModel model) {
        return new L2fPresenter(model);
    }

}
