/*
 * Loads the auth options of one workflow and passes them to the attached screen. create picks the
 * source once, reading from S2SModel for S2S and from the share model for any other type, and
 * loadData subscribes to it.
 */
package com.dalreza.workflow_auth.activity.open_options;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.s2s.model.container.AuthOptionsContainer;
import com.dalreza.workflow_auth.data.WorkFlowType;

import io.reactivex.Observable;

/**
 * Reads the auth options stored for the workflow's current document and hands them to the screen.
 */
public class AuthOptionsPresenter extends BasePresenter<AuthOptionsActivity> {

    private final Observable<AuthOptionsContainer> authOptions;

    private AuthOptionsPresenter(Observable<AuthOptionsContainer> authOptions) {
        this.authOptions = authOptions;
    }

    public static AuthOptionsPresenter create(WorkFlowType workFlowType) {
        return new AuthOptionsPresenter(workFlowType == WorkFlowType.S2S
                ? S2SModel.getInstance().getS2SAuthOptions()
                : DrataVoApplication.appComponent.getShareModel().getAuthOptions());
    }

    public void loadData() {
        // The method reference binds to the view attached at this moment, so loadData must follow
        // attachView; errors go to processError.
        compositeDisposable.add(authOptions.subscribe(getView()::setWorkflowOptions, this::processError));
    }

    public void destroy() {
        detachView();
    }
}
