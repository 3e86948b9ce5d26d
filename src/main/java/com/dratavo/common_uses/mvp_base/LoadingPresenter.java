/*
 * A presenter for a BaseMvpActivity that shows and dismisses loading through DialogUtils;
 * setLoadingMessage shows the same loading as showLoading, passing null in place of any text.
 */
package com.dratavo.common_uses.mvp_base;

import com.dratavo.common_uses.DialogUtils;

public class LoadingPresenter extends BaseMvpLoadingImplementation {

    public LoadingPresenter(BaseMvpActivity view) {
        super(view);
    }

    @Override
    public void setLoadingMessage(String message) {
        DialogUtils.showLoading(getView(), null);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(getView(), null);
    }

    @Override
    public void dismissLoading() {
        DialogUtils.dismissLoading(getView());
    }
}
