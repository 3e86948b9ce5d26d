/*
 * Loading-view contract with one extra hook that shows a trial banner.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface ExperimentsView extends BaseLoadingView {
    void showTrialBanner();
}
