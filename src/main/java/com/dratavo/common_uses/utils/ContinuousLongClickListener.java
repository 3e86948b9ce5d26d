/*
 * Repeats a long-click callback while a view stays pressed. The constructor installs this object
 * as the view's long-click and touch listener. A long click schedules a timer task that posts the
 * wrapped listener to the main thread every 200 ms, and a finger lift or a cancelled gesture ends
 * the repeats.
 */
package com.dratavo.common_uses.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * onLongClickListener is called repeatedly while the view is held, once this class instance has been attached this way:
 * 1. View view = findViewById(R.id.your_button_id);
 * 2. new ContinuousLongClickListener(view, onLongClickListener);
 */

public class ContinuousLongClickListener implements View.OnTouchListener, View.OnLongClickListener {

    private final Executor mainExecutor;
    private final View.OnLongClickListener onLongClickListener;
    private final int delay;

    private TimerTask timerTask;
    private Timer timer;
    private Runnable longClickRunnable;

    public ContinuousLongClickListener(View view, View.OnLongClickListener longClickListener) {
        delay = 200;
        onLongClickListener = longClickListener;

        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);

        mainExecutor = ContextCompat.getMainExecutor(view.getContext());

        // One non-daemon timer thread per instance, kept across presses because only the task is
        // cancelled.
        timer = new Timer("long_click_" + view.getId(), false);
    }

    @Override
    public boolean onLongClick(final View v) {
        longClickRunnable = () -> onLongClickListener.onLongClick(v);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Read into a local so that a clear from onTouch between the check and the post
                // cannot hand null to the executor.
                Runnable runnable = longClickRunnable;
                if (runnable != null) {
                    mainExecutor.execute(runnable);
                }
            }
        };
        // A zero initial delay fires the first call at once, then every 200 ms.
        timer.schedule(timerTask, 0, delay);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_UP or a cancelled gesture stops the repeats.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            longClickRunnable = null;
        }
        // Returning false leaves the touch to the view, so its own long-click detection still
        // runs.
        return false;
    }
}
