/*
 * Presenter base that adds its own injected MyAccountModel field.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.MyAccountModel;

import javax.inject.Inject;

public abstract class AbsMySettingsPresenter<T extends BaseLoadingView> extends BaseMyAccountPresenter<T> {

    @Inject
    MyAccountModel model;

    public AbsMySettingsPresenter(MyAccountComponent component) {
        super(component);
    }

}
