/*
 * Receives the user's info paired with their subscription for display, alongside the inherited
 * general and data-update loading states.
 */
package com.dalreza.my_account.view;

import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.my_account.model.data.UserSubscription;

public interface MyAccountView extends BaseLoadingView, UpdateDataView {
    void provideUserInfo(ContainerSecond<UserInfo, UserSubscription> info);
}
