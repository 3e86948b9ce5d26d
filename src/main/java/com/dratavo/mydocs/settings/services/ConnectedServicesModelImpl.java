/*
 * Builds the cloud services list from L2fCloudItemV2.getItems(), and marks each cloud that
 * CloudModelImpl reports as connected with its account email and OFF status.
 */
package com.dratavo.mydocs.settings.services;

import com.DrataVoApplication;
import com.dalreza.dalletro.clouds.CloudContract;
import com.dalreza.dalletro.clouds.CloudModelImpl;
import com.dalreza.dalletro.data.L2fCloudItemV2;

import io.reactivex.Observable;

import java.util.List;

public class ConnectedServicesModelImpl implements ConnectedServicesContract.ConnectedServicesModel {

    private CloudContract.CloudModel model;

    public ConnectedServicesModelImpl() {
        model = new CloudModelImpl(DrataVoApplication.getAppContext());
    }

    /**
     * Load connected and disconnected cloud items
     * @return connected and disconnected cloud items
     */
    public Observable<List<L2fCloudItemV2>> loadData() {
        // All the work runs when loadData is called, not when the Observable is subscribed. Items
        // are changed in place, and unconnected ones keep the status getItems gave them.
        List<L2fCloudItemV2> items = L2fCloudItemV2.getItems();
        for (L2fCloudItemV2 item : items) {
            int cloudId = item.getId();
            if (model.isCloudConnect(cloudId)) {
                item.setEmail(model.getCloudEmail(cloudId));
                item.setStatus(L2fCloudItemV2.CloudStatus.OFF);
            }
        }
        // Emits the single finished list and then completes.
        return Observable.just(items);
    }
}
