package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public class RepeatingLongClickListener implements View.OnTouchListener, View.OnLongClickListener {
    private final int delayMs;
    private final Executor executor;
    private Timer timer;
    private TimerTask repeatTask;
    private final View.OnLongClickListener delegate;
    private Runnable action;

    public RepeatingLongClickListener(View view, View.OnLongClickListener listener) {
        delegate = listener;
        // Repeat interval in milliseconds; the first dispatch runs with no delay.
        delayMs = 200;
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        executor = ContextCompat.getMainExecutor(view.getContext());
        // A non-daemon timer thread named after the view id; it is never cancelled here, so it
        // lives as long as this listener.
        timer = new Timer("long_click_" + view.getId(), false);
    }

    private void dispatchLongClick(View v) {
        delegate.onLongClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Repeat the delegate's long click on the main thread every delayMs while the view is held.
        action = () -> dispatchLongClick(v);
        // Each long click schedules a new task; only the most recent one is referenced for
        // cancelling on ACTION_UP.
        repeatTask = new TimerTask() {
            @Override
            public void run() {
                // Timer threads cannot touch views, so the delegate is posted to the main
                // executor.
                Runnable current = action;
                if (current != null) executor.execute(current);
            }
        };
        timer.schedule(repeatTask, 0, delayMs);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stop repeating once the finger is lifted or the gesture is cancelled.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (repeatTask != null) repeatTask.cancel();
            // Clearing the action stops a tick already running on the timer thread from
            // dispatching again.
            action = null;
        }
        // Returning false lets the view's normal touch handling, including long-click detection,
        // continue.
        return false;
    }
}
