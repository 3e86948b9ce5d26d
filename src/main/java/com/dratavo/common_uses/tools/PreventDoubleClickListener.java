package com.dratavo.common_uses.tools;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on one click and ignores the clicks that follow it within a short
 * interval, so a double tap does not run an action twice.
 */
public class PreventDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 600;

    private final View.OnClickListener listener;
    private long lastClickTime;

    public PreventDoubleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(view);
    }
}
