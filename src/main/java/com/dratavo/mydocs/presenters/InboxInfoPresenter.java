/*
 * Fetches the auth photo URL for one filled-form embed in a project and hands it to the view,
 * sending failures to the inherited processError.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.view.InboxInfoView;
import com.dalreza.data.AppDataManager;

public class InboxInfoPresenter extends BasePresenter<InboxInfoView> {

    private AppDataManager appDataManager;

    public InboxInfoPresenter(AppDataManager appDataManager) {
        // The data manager is passed in through the constructor rather than injected.
        this.appDataManager = appDataManager;
    }

    public void getAuthPhotoUrl(long parentProjectId, long projectUserEmbedId) {
        // Both ids are passed straight to the data manager; the view receives the result
        // unchanged.
        appDataManager.getFilledFormsAuthPhotoUrl(parentProjectId, projectUserEmbedId)
                .subscribe(
                        r -> getView().setAuthPhoto(r), this::processError
                );
    }
}
