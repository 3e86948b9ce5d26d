/*
 * Lets the presenter drive the screen: it pushes a new state with its data, or with a saved bundle
 * as well, snackbar messages by resource id or text, and PresenterEvents with data.
 */
package com.dalreza.share;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.state.ShareState;

public interface ShareView extends BaseLoadingView {
    void onNewState(ShareState newState, Object data);
    void onNewState(ShareState newState, Object data, Bundle savedInstanceState);
    void showSnackBar(int errorRes);
    void showSnackBar(String error);
    void onEvent(PresenterEvent event, Object data);
}
