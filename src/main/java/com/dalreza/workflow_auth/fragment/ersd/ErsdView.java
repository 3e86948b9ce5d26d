/*
 * Adds the success callback ErsdPresenter makes after sending the email.
 */
package com.dalreza.workflow_auth.fragment.ersd;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface ErsdView extends BaseLoadingView {
    void finishWithOkStatus();

}
