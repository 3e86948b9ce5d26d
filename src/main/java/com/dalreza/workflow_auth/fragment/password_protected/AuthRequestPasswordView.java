/*
 * Callbacks a password screen implements to get the check result, on top of loading display.
 */
package com.dalreza.workflow_auth.fragment.password_protected;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface AuthRequestPasswordView extends BaseLoadingView {
    void onPasswordCorrect();

    void onPasswordError(String errorMessage);
}
