/*
 * Operations the fingerprint presenter calls on its dialog, beyond the loading and custom-dialog
 * methods inherited from BaseLoadingView.
 */
package com.dalreza.login_screen.finger_print;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface FingerprintView extends BaseLoadingView {

    void close();
    void onNewFingerprintEnrolled();
    void processLogin(String encryptedLogin, String encryptedPassword);
    void showHint(String text);
}
