/*
 * Loading view that is told when project data is ready and when it has been cleared.
 */
package com.dalreza.s2s.activity.creation;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface S2SView extends BaseLoadingView {

    void onDataReady();

    void onDataCleared();
}
