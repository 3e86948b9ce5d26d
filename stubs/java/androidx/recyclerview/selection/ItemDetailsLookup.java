// Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection, not served).
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Finds the item under a touch event. */
public abstract class ItemDetailsLookup<K> {

    /** The details of the item under the event, or null when there is none. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and key of one item. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        /** Null when the item cannot be selected. */
        public abstract K getSelectionKey();

        /** True when a single tap at the event selects the item even while nothing is selected. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
