/*
 * Receives loaded user settings for the login settings screen, with loading states inherited.
 */
package com.dalreza.my_account.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.my_account.model.data.UserSettings;

public interface LoginSettingsView extends BaseLoadingView, UpdateDataView {
    void onLoginSettingsReceived(UserSettings settings);
}
