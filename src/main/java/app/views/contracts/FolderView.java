/*
 * Folder screen contract that adds display of account settings to loading and content toggling.
 */
package app.views.contracts;

import app.account.model.AccountSettings;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface FolderView extends LoadingView, BaseLoadingView {

    void showAccountSettings(AccountSettings settings);
}
