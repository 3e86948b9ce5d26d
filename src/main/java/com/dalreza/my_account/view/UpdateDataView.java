/*
 * Adds show and dismiss calls for a loading state during data updates.
 */
package com.dalreza.my_account.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface UpdateDataView extends BaseLoadingView {
    void showDataUpdateLoading();
    void dismissDataUpdateLoading();
}
