/*
 * Progress-indicator contract: read or set the maximum, set the current progress, and toggle
 * animation.
 */
package com.dratavo.progress;

public interface LoaderView {

    void setAnimationChangingFlag(boolean isAnimate);
    int getMaxProgress();
    void setMaxProgress(int maxProgress);
    void setProgress(int maxProgress, int currentProgress);
    void setCurrentProgress(int percentProgress);

}
