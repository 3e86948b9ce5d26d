/*
 * Contract the status presenter drives: besides loading indicators, it shows the status, possibly
 * with saved state, and success messages.
 */
package com.dalreza.s2s.activity.status;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.s2s.model.data.S2SStatus;

public interface S2SStatusView extends BaseLoadingView {

    void showData(S2SStatus status, Bundle savedInstanceState);

    void showSuccessFlowUpdateMessage();

    void showSuccessDownloadMessage();
}
