package com.dalreza.workflow_auth.fragment.phone_pin;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

/**
 * onPinError covers send, resend and check failures alike.
 */
public interface AuthRequestPinView extends BaseLoadingView {
    void onPinCorrect();

    void onPinSent();

    void onPinError(String errorMessage);
}
