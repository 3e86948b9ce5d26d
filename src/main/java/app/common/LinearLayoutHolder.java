package app.common;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * ViewHolder model for {@link LinearLayout} container
 *
 * @param <T> ViewHolder to be displayed within a LinearLayout
 * @param <R> Data source for ViewHolder
 */
public abstract class LinearLayoutHolder<T extends ViewHolder, R> {

    protected LinearLayout container;

    /**
     * @param container Should be an instance of {@link LinearLayout}
     * @throws IllegalArgumentException
     */
    public LinearLayoutHolder(ViewGroup container) {
        // Rejects any other container at construction so subclasses can rely on LinearLayout.
        if (container instanceof LinearLayout) {
            this.container = (LinearLayout) container;
        } else {
            throw new IllegalArgumentException("View group should be an instance of LinearLayout");
        }
    }
}
