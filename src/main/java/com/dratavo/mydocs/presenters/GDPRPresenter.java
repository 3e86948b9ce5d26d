/*
 * Asks the data manager, on an IO thread, for the user's latest agreement response and, back on
 * the main thread, tells the attached view to open the GDPR screen whenever the status is not
 * accepted. Failures are only logged, so the view is never told to route on error. The data
 * manager field is filled by the application component in the constructor.
 */
package com.dratavo.mydocs.presenters;

import android.util.Log;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.view.GDPRView;
import com.dalreza.data.AppDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GDPRPresenter extends BasePresenter<GDPRView> {

    @Inject
    public AppDataManager dataManager;

    public GDPRPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    public void getAgreementStatus(){
        dataManager.getAgreementStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(lastAgreementResponse -> {
                // Compared ignoring case, so "Accepted" or "ACCEPTED" also count as accepted; any
                // other status, such as "pending", routes.
                if(!lastAgreementResponse.data.meta.status.equalsIgnoreCase("accepted")){
                    getView().routeToGDPRActivity();
                }
            }, throwable -> {
                Log.e("Error", "getAgreementStatus: ", throwable);
            });
    }

}
