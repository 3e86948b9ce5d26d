/*
 * Wraps another click listener so a tapped view is disabled for 500 ms, blocking repeated taps,
 * while the wrapped listener runs once per accepted tap.
 */
package app.model;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    public View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        // The re-enable is posted before the delegate runs, so it is queued even if the delegate
        // throws.
        v.postDelayed(() -> enableView(v), 500);
        delegate.onClick(v);
    }

    private static void enableView(View v) {
        v.setEnabled(true);
    }

}
