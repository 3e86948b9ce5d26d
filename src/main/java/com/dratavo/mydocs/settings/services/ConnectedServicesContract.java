/*
 * Groups the three roles of the connected-services screen. The model supplies cloud items as an
 * Observable, the presenter handles creation, item clicks and connection results, and the view
 * shows the list and starts connecting or disconnecting a cloud by id.
 */
package com.dratavo.mydocs.settings.services;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.dalletro.data.L2fCloudItemV2;

import io.reactivex.Observable;

import java.util.List;

public interface ConnectedServicesContract {

    interface ConnectedServicesModel {

        Observable<List<L2fCloudItemV2>> loadData();
    }

    interface ConnectedServicesPresenter extends MyBasePresenter {

        void onCreate();

        void onClickItem(L2fCloudItemV2 item);

        void onConnectionComplete();

        void onConnectionError(String error);
    }

    interface ConnectedServicesView extends BaseLoadingView {

        void setData(List<L2fCloudItemV2> data);

        /**
         * cloudId is the value of L2fCloudItemV2.getId() for the clicked item.
         */
        void connectCloud(int cloudId);

        void disconnectCloud(int cloudId);
    }
}
