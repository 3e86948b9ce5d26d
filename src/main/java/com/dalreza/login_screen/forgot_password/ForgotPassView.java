package com.dalreza.login_screen.forgot_password;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

/**
 * Contract for the restore dialog.
 */
public interface ForgotPassView extends BaseLoadingView {

    void close();

    void showSuccessDialog(String message);
}
