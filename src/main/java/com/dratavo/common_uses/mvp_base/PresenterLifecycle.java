package com.dratavo.common_uses.mvp_base;

/**
 * Attach and detach hooks that tie a presenter to its view.
 */
public interface PresenterLifecycle {
    /**
     * Set the view to a presenter
     * @param view view
     */
    void attachView(Object view);

    /**
     * Detach a view to a presenter
     */
    void detachView();
}
