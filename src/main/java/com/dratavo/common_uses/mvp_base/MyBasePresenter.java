/*
 * Presenter contract: attach an untyped view, and later detach it.
 */
package com.dratavo.common_uses.mvp_base;

public interface MyBasePresenter {

    void attachView(Object view);

    void detachView();
}
