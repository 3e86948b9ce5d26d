/*
 * Wraps a View so it can serve as a hash key or set element by identity. Two wrappers are equal
 * only when they hold the very same View instance, and the hash comes from that instance's
 * identity hash.
 */
package app.ui;

import android.view.View;

public class ViewWrapper {

    private View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setView(final View view) {
        this.view = view;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        ViewWrapper wrapper = null;
        if (other instanceof ViewWrapper) {
            wrapper = (ViewWrapper) other;
        }

        if (wrapper == null) {
            return false;
        }

        return wrapper.getView() == view;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(view);
    }
}
