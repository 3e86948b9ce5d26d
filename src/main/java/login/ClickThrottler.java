/*
 * Wraps a click listener so that each click disables the clicked view and re-enables it after 500
 * ms. Repeated taps within that window are blocked.
 */
package login;

import android.view.View;

public class ClickThrottler implements View.OnClickListener {
    public View.OnClickListener delegate;

    public ClickThrottler(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), 500);
        delegate.onClick(v);
    }
}
