/*
 * View contract for the global screen: the base loading states plus a data-loaded callback.
 */
package com.dalreza.my_account.activity;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface MyAccountGlobalView extends BaseLoadingView {
    void onDataLoaded(Bundle data);
}
