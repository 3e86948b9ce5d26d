package com.dratavo.common_uses.mvp_base;

/**
 * A loading indicator whose show count is kept on its host activity (BaseMvpActivity's counter).
 * The BaseLoader calls map onto the indicator's own operations.
 */
public interface LoadingIndicator extends BaseLoader {

    void hideLoading();

    boolean isShowing();

    void setMessage(String message);

    void showProgressIfNeeded(int progress);

    void clearBackground();

    @Override
    default void hide() {
        hideLoading();
    }

    @Override
    default void setProgressMessage(String message) {
        setMessage(message);
    }

    /**
     * The count lives on the host, which already holds the value passed here.
     */
    @Override
    default void setCounter(int counter) {
    }

    /**
     * Back presses are blocked while the indicator is on screen.
     */
    @Override
    default boolean isBackBlocked() {
        return isShowing();
    }

    /**
     * Closes the indicator whatever the number of pending show calls.
     */
    @Override
    default void cancel() {
        while (isShowing()) {
            hideLoading();
        }
    }
}
