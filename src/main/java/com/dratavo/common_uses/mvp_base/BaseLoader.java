/*
 * Loading indicator contract that BaseMvpActivity drives for progress display, the persisted
 * loader counter and back-press blocking.
 */
package com.dratavo.common_uses.mvp_base;

public interface BaseLoader {
    void hide();
    void show();
    void setProgress(int value);
    void setProgressMessage(String message);
    void setCounter(int counter);
    boolean isBackBlocked();
    void cancel();
}
