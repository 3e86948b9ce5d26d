// Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection, not served).
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the set of selected keys of a RecyclerView. A long press on an item selects it; while
 * something is selected (or when the tap is in the item's selection hotspot) a tap toggles the
 * item. Every change rebinds the changed row with SELECTION_CHANGED_MARKER and tells the observers.
 */
public abstract class SelectionTracker<K> {

    /** Payload of the notifyItemChanged calls made for a selection change. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    /** The live selection. */
    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    /** True when something was selected. */
    public abstract boolean clearSelection();

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    /** Told of every change of the selection. */
    public abstract static class SelectionObserver<K> {

        public void onItemStateChanged(K key, boolean selected) {
        }

        /** The adapter's data set changed as a whole. */
        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }
    }

    /** Decides which items may change state. */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {

        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storageStrategy) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("A selection id is needed");
            }
            // The library's Builder also rejects a null key provider, details lookup or storage
            // strategy; this stub accepts them and fails only when one is first used.
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                throw new IllegalArgumentException("The RecyclerView must have its adapter set");
            }
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storageStrategy;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            Tracker<K> tracker = new Tracker<>(selectionId, recyclerView.getAdapter(), keyProvider, storage, predicate);
            // The library's build also adds drag selection after a long press and mouse band
            // selection; this stub routes only taps and long presses.
            recyclerView.addOnItemTouchListener(new TouchRouter<>(recyclerView, detailsLookup, tracker));
            return tracker;
        }
    }

    private static final class Tracker<K> extends SelectionTracker<K> {

        private final String stateKey;
        private final RecyclerView.Adapter<?> adapter;
        private final ItemKeyProvider<K> keyProvider;
        private final StorageStrategy<K> storage;
        private final SelectionPredicate<K> predicate;
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();

        Tracker(String selectionId, RecyclerView.Adapter<?> adapter, ItemKeyProvider<K> keyProvider,
                StorageStrategy<K> storage, SelectionPredicate<K> predicate) {
            this.stateKey = "androidx.recyclerview.selection:" + selectionId;
            this.adapter = adapter;
            this.keyProvider = keyProvider;
            this.storage = storage;
            this.predicate = predicate;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // On a data-set change the library also drops selected keys that no longer
                    // have a position and tells the observers of those changes; this stub only
                    // calls onSelectionRefresh and keeps the selection as it is.
                    for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                        observer.onSelectionRefresh();
                    }
                }
            });
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !selection.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public boolean isSelected(K key) {
            return key != null && selection.contains(key);
        }

        @Override
        public boolean select(K key) {
            if (key == null || selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
                return false;
            }
            if (!predicate.canSelectMultiple() && !selection.isEmpty()) {
                for (K other : new ArrayList<>(selection.keys)) {
                    selection.keys.remove(other);
                    itemStateChanged(other, false);
                }
            }
            selection.keys.add(key);
            itemStateChanged(key, true);
            selectionChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (key == null || !selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
                return false;
            }
            selection.keys.remove(key);
            itemStateChanged(key, false);
            selectionChanged();
            return true;
        }

        @Override
        public boolean clearSelection() {
            if (selection.isEmpty()) {
                return false;
            }
            List<K> cleared = new ArrayList<>(selection.keys);
            selection.keys.clear();
            for (K key : cleared) {
                itemStateChanged(key, false);
            }
            selectionChanged();
            return true;
        }

        @Override
        public void onSaveInstanceState(Bundle state) {
            if (state == null || selection.isEmpty()) {
                return;
            }
            state.putBundle(stateKey, storage.asBundle(selection));
        }

        @Override
        public void onRestoreInstanceState(Bundle state) {
            if (state == null) {
                return;
            }
            Bundle saved = state.getBundle(stateKey);
            if (saved == null) {
                return;
            }
            boolean changed = false;
            for (K key : storage.asKeys(saved)) {
                if (key != null && !selection.contains(key) && predicate.canSetStateForKey(key, true)) {
                    selection.keys.add(key);
                    itemStateChanged(key, true);
                    changed = true;
                }
            }
            if (changed) {
                selectionChanged();
            }
        }

        /** A tap or long press on the item at the position. */
        void onItemTapped(int position, K key, boolean longPress, boolean hotspot) {
            if (key == null) {
                return;
            }
            if (isSelected(key)) {
                if (!longPress && predicate.canSetStateAtPosition(position, false)) {
                    deselect(key);
                }
            } else if ((longPress || hotspot || hasSelection())
                    && predicate.canSetStateAtPosition(position, true)) {
                select(key);
            }
        }

        private void itemStateChanged(K key, boolean selected) {
            int position = keyProvider.getPosition(key);
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
            }
            for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                observer.onItemStateChanged(key, selected);
            }
        }

        private void selectionChanged() {
            for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
                observer.onSelectionChanged();
            }
        }
    }

    /** Turns taps and long presses on the list's items into selection changes. */
    private static final class TouchRouter<K> implements RecyclerView.OnItemTouchListener {

        private final GestureDetector detector;

        TouchRouter(RecyclerView recyclerView, ItemDetailsLookup<K> lookup, Tracker<K> tracker) {
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                    if (details != null && details.getPosition() != RecyclerView.NO_POSITION) {
                        tracker.onItemTapped(details.getPosition(), details.getSelectionKey(), false,
                                details.inSelectionHotspot(e));
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                    if (details != null && details.getPosition() != RecyclerView.NO_POSITION
                            && details.getSelectionKey() != null) {
                        boolean wasSelected = tracker.isSelected(details.getSelectionKey());
                        tracker.onItemTapped(details.getPosition(), details.getSelectionKey(), true, false);
                        if (!wasSelected && tracker.isSelected(details.getSelectionKey())) {
                            recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        }
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            detector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
