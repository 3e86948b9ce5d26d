/*
 * Callbacks for a settings screen; five have empty default bodies, so implementers override only
 * those they need, while the security, cache, dialog and fingerprint callbacks must be
 * implemented.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface SettingsView extends LoadingView {
    default void showError() {
    }

    default void showPageRange(int from, int to) {
    }

    default void setCurrentPage(int toInt) {
    }

    default void setProgress(int progress) {
    }

    default void setRefreshing(boolean refreshing) {
    }

    void startSecuritySettings(int requestCode);

    void onCacheCleared();

    void showDialogById(int requestCode);

    void showDialogWithArgs(int titleId, int messageId);

    void setFingerprintChecked(boolean checked);
}
