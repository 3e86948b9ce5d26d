/*
 * Callbacks a presenter drives while editing one account value: a picker dialog, a verification
 * dialog for a code along with its error, and notices that data was saved or changed, with loading
 * states inherited.
 */
package com.dalreza.my_account.view;

import androidx.annotation.StringRes;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.my_account.dialog.ListDialog;

import java.util.List;

public interface AccountDataView extends BaseLoadingView, UpdateDataView {
    void showSpinnerDialog(String title, List<String> data, String currentValue,
                           ListDialog.ListDialogClickListener listener);

    void showVerifyDialog(@StringRes int title, @StringRes int hint, String messageData,
                          boolean isPhone);

    void showVerifyDialogError(String error);

    void onDataSaved();

    void onDataChanged(String staff);
}
