/*
 * Callbacks for the authorisation and security settings screen: receiving user settings paired
 * with grant access options, a selection dialog, the HIPAA switch state, an upgrade-plan prompt,
 * the encrypted folder view and success messages.
 */
package com.dalreza.my_account.view;

import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.mydocs.view.BaseActionView;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;

import java.util.List;

public interface AuthSecuritySettingsView extends BaseActionView, UpdateDataView {
    void onAuthSecuritySettingsReceived(ContainerSecond<UserSettings, List<GrantAccess>> response);

    void showSpinnerDialog(String title, List<String> data, String currentGrandAccess,
                           ListDialog.ListDialogClickListener listener);

    void setHipaaStatus(int hipaaStatus);

    void showUpgradePlanDialog();

    void showEncryptedFolderView();

    void onOperationSuccess(String successMessage);
}
