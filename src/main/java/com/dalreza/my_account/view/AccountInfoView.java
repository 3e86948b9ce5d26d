/*
 * Receives loaded account information and, given a URL, shows a manage-subscription button, with
 * loading states inherited.
 */
package com.dalreza.my_account.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.my_account.model.container.AccountInfoResponseContainer;

public interface AccountInfoView extends BaseLoadingView, UpdateDataView {
    void onResponseReceived(AccountInfoResponseContainer container);

    void showManageSubscriptionButton(String url);
}
