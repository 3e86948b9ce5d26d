package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.LoadingView;

/**
 * Page range settings screen, with progress and refresh states.
 */
public interface SettingsView extends LoadingView {
    void showError();

    void showPageRange(int from, int to);

    void setCurrentPage(int toInt);

    void setProgress(int progress);

    void setRefreshing(boolean refreshing);
}
