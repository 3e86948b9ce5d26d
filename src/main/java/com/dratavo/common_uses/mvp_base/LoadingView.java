/*
 * A dialog view that can also show and dismiss loading.
 */
package com.dratavo.common_uses.mvp_base;

public interface LoadingView extends DialogView {

    void showLoading();

    void dismissLoading();

}
