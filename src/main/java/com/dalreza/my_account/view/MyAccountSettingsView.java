/*
 * Extends the security settings contract with a callback for loaded settings and grant options;
 * the overridden methods only redeclare inherited ones and add no behaviour.
 */
package com.dalreza.my_account.view;

import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.mydocs.view.BaseActionView;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;

import java.util.List;

public interface MyAccountSettingsView extends BaseActionView, AuthSecuritySettingsView {

    void onSettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> response);

    @Override
    void onOperationSuccess(String successMessage);

    @Override
    void showDataUpdateLoading();

    @Override
    void dismissDataUpdateLoading();
}
