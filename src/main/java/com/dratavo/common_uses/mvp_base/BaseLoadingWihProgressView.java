/*
 * Loading view that also shows numeric progress and can open login.
 */
package com.dratavo.common_uses.mvp_base;

public interface BaseLoadingWihProgressView extends CheckPermissionView {
    void showProgressLoading(int progress);

    void showLoginActivity();
}
