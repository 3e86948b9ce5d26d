/*
 * Lists the callbacks AuthPresenter makes on the auth screen, one for each identity source and one
 * for final success.
 */
package com.dalreza.workflow_auth.fragment.auth;

import android.graphics.Bitmap;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface AuthView extends BaseLoadingView {
    void showAuthenticateDialog();

    void authViaPhone(String phone);
    void authViaPhoto(Bitmap photo, String base64);
    void authViaFbCredentials(String email, String name);
    void authViaFbIcon(String icon);
    void onAuthSuccess();
}
