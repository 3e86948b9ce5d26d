/*
 * Contract for views that report loading progress text and show or hide a loading indicator.
 */
package com.dratavo.common_uses.mvp_base;

public interface BaseLoadingView extends BaseView {

    void publishLoadingProgress(String message);

    void showLoading();

    void dismissLoading();
}
