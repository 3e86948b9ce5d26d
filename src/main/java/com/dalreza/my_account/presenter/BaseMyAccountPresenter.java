/*
 * Root presenter that holds the injected model and analytics manager.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.MyAccountModel;

import javax.inject.Inject;

public abstract class BaseMyAccountPresenter<T extends BaseLoadingView> extends BasePresenter<T> {

    @Inject
    protected MyAccountModel model;

    @Inject
    protected GAManager analyticsManager;

    public BaseMyAccountPresenter(MyAccountComponent component) {
        // The subclass inject runs before subclass constructors and field initializers, so an
        // injected subclass field must not have an initializer or it would overwrite the injected
        // value.
        inject(component);
    }

    protected abstract void inject(MyAccountComponent component);

}
