/*
 * Drives the connected-services screen. onCreate creates the model and loads the list,
 * onConnectionComplete reloads it, and item clicks become connect or disconnect requests based on
 * the item's status. Connection errors are shown as a dialog with the given text.
 */
package com.dratavo.mydocs.settings.services;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.dalletro.data.L2fCloudItemV2;

import io.reactivex.disposables.Disposable;

public class ConnectedServicesPresenter extends BasePresenter<ConnectedServicesContract.ConnectedServicesView>
        implements ConnectedServicesContract.ConnectedServicesPresenter {

    private ConnectedServicesContract.ConnectedServicesModel model;

    /**
     * Must run before any reload, since model stays null until it is created here.
     */
    @Override
    public void onCreate() {
        model = new ConnectedServicesModelImpl();
        updateView();
    }

    /**
     * No schedulers are applied, so loading runs on the calling thread; load errors are only
     * printed.
     */
    private void updateView() {
        Disposable disposable = model.loadData()
                .subscribe(
                        ((ConnectedServicesContract.ConnectedServicesView) getView())::setData,
                        Throwable::printStackTrace
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public void onConnectionComplete() {
        updateView();
    }

    @Override
    public void onClickItem(L2fCloudItemV2 l2fCloudItemV2) {
        // Only DISCONNECT leads to connect; any other status, including the OFF the model sets for
        // connected clouds, leads to disconnect.
        if (l2fCloudItemV2.getStatus() == L2fCloudItemV2.CloudStatus.DISCONNECT) {
            getView().connectCloud(l2fCloudItemV2.getId());
        } else {
            getView().disconnectCloud(l2fCloudItemV2.getId());
        }
    }

    @Override
    public void onConnectionError(String error) {
        getView().showCustomDialog(error);
    }

}
