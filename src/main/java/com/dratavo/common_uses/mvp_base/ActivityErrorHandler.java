/*
 * ErrorHandler listener that BaseMvpActivity passes into ErrorHandler when an error matches none
 * of its own cases.
 */
package com.dratavo.common_uses.mvp_base;

import com.dratavo.common_uses.ErrorHandler;

public final class ActivityErrorHandler implements ErrorHandler.Listener {

    public ActivityErrorHandler(BaseMvpActivity view) {
        //noop
    }

}
