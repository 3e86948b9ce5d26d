/*
 * Shows a list in a RecyclerView through a set of adapter delegates, with row selection keyed by
 * strings and an optional search filter. The constructor attaches the adapter to the list, builds
 * a key provider from the visible items, and creates a selection tracker that is given the
 * provider and a lambda returning the adapter's current selection mode. submitItems and setFilter
 * change what is visible, pass a copy of it to the key provider and redraw everything;
 * getVisibleItems decides which list that is. A selection observer tells the registered listeners
 * when selection starts, when it ends, and when its count changes, passing the selected visible
 * items matched by unique id.
 */
package app.mydocs.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.MultiSelectKeyProvider;
import com.dratavo.editor.adapters.AdapterDelegate;

import com.ixvizo.my_docs.my_docs_structure.adapters.AvailabilityState;
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType;
import com.ixvizo.my_docs.my_docs_structure.adapters.MultiselectBaseAdapterDelegate;
import com.dratavo.mydocs.data.IMultiSelectItem;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MultiSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keys are strings that are compared against each item's unique id when the selected items are
     * collected.
     */
    private final SelectionTracker<String> selectionTracker;
    private final RecyclerView recyclerView;
    /**
     * Order matters: getItemViewType keeps the last delegate that matches a position, while
     * binding and creation use the first one found.
     */
    private ArrayList<AdapterDelegate> delegates;
    private List<?> items;
    /**
     * Stays null until setListeners is called; every loop that notifies listeners checks for null
     * first.
     */
    private List<? extends SelectionListener> listeners;
    private AvailabilityState selectionMode;
    private final MultiSelectKeyProvider listUpdater;
    /**
     * When true, getVisibleItems reads from filteredItems instead of items alone.
     */
    private boolean filterActive;
    /**
     * The first value is the recent-mode flag and the second is the found items, already trimmed
     * by setFilter.
     */
    private Pair<Boolean, ? extends List<? extends DocsAdapterType>> filteredItems;

    public MultiSelectAdapter(final RecyclerView list) {
        this.recyclerView = list;
        list.setAdapter(this);
        selectionMode = AvailabilityState.Enabled;
        delegates = new ArrayList<>();
        items = CollectionsKt.emptyList();
        filteredItems = new Pair<>(false, CollectionsKt.emptyList());
        // Items are still empty and the filter is off here, so the key provider starts with an
        // empty list and the Enabled mode set just above.
        listUpdater = new MultiSelectKeyProvider(getVisibleItems(), this.selectionMode);
        // Each invoke reads the adapter's field, so a later setSelectionMode is seen through this
        // provider without building a new tracker.
        final class SelectionModeProvider extends Lambda<AvailabilityState> implements Function0<AvailabilityState> {
            SelectionModeProvider() {
                super(0);
            }

            @Override
            public final AvailabilityState invoke() {
                return MultiSelectAdapter.this.getSelectionMode();
            }
        }
        // Needs listUpdater to exist already, which is why the tracker is created after it.
        selectionTracker = CheckmarkToolProperties.createSelectionTracker(
                list,
                listUpdater,
                new SelectionModeProvider()
        );
        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<String>() {
            // These two fields remember the previous state, so the observer reacts to transitions
            // and count changes rather than to every callback.
            private boolean hadSelection;
            private int selectionCount;

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSelectionChanged() {
                List<SelectionListener> currentListeners;
                // Selection went from some to none: listeners get onSelectionEnded, the count is
                // reset to 0 and all rows are rebound.
                if (!selectionTracker.hasSelection() && hadSelection) {
                    currentListeners = getListeners();
                    if (currentListeners != null) {
                        for (SelectionListener listener : currentListeners) {
                            listener.onSelectionEnded();
                        }
                    }
                    hadSelection = false;
                    selectionCount = 0;
                    notifyDataSetChanged();
                } else if (selectionTracker.hasSelection() && !hadSelection) {
                    hadSelection = true;
                    currentListeners = getListeners();
                    if (currentListeners != null) {
                        for (SelectionListener listener : currentListeners) {
                            listener.onSelectionStarted();
                        }
                    }
                    notifyDataSetChanged();
                }
                // When the count is unchanged, no item list is sent. For example, clearing 2
                // selected rows resets selectionCount to 0 above and the size is 0, so
                // onSelectedItemsChanged is not called on the end of selection.
                if (selectionCount == selectionTracker.getSelection().size()) {
                    return;
                }
                currentListeners = getListeners();
                if (currentListeners != null) {
                    for (SelectionListener listener : currentListeners) {
                        // Rebuilt for each listener from the current visible list; only
                        // IMultiSelectItem entries are kept, so other rows are never reported, and
                        // selected keys with no visible item are left out.
                        List<IMultiSelectItem> multiSelectItems = new ArrayList<>();
                        for (Object item : getVisibleItems()) {
                            if (item instanceof IMultiSelectItem) {
                                multiSelectItems.add((IMultiSelectItem) item);
                            }
                        }
                        List<IMultiSelectItem> selectedItems = new ArrayList<>();
                        for (IMultiSelectItem item : multiSelectItems) {
                            if (selectionTracker.getSelection().contains(item.getItemUniqueId())) {
                                selectedItems.add(item);
                            }
                        }
                        listener.onSelectedItemsChanged(selectedItems);
                    }
                }

                // Stored after the listeners are notified, so the next callback compares against
                // the count they last saw.
                selectionCount = selectionTracker.getSelection().size();
            }
        });
    }

    @Override
    public int getItemCount() {
        return getVisibleItems().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when rows are inserted or removed above
        // them.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0 when no delegate matches; the loop does not break, so with several matches the
        // last one wins.
        int type = 0;
        Iterator<AdapterDelegate> iterator = delegates.iterator();
        while (iterator.hasNext()) {
            AdapterDelegate delegate = iterator.next();
            if (delegate.isForViewType(getVisibleItems(), position)) {
                type = delegate.getViewType();
            }
        }
        return type;
    }

    public final void clearSelection() {
        selectionTracker.clearSelection();
    }

    // With an active filter the found items are shown, appended to the items when the flag is set
    public final List<Object> getVisibleItems() {
        if (filterActive) {
            if (filteredItems.getFirst()) {
                // plus builds a new list on every call. For example, 5 items and 2 found items
                // give 7 rows, with the found items at positions 5 and 6.
                return CollectionsKt.plus(items, filteredItems.getSecond());
            } else {
                return (List<Object>) (List) filteredItems.getSecond();
            }
        } else {
            return (List<Object>) items;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first delegate that accepts the position binds it; if none does, the holder is left
        // unbound.
        AdapterDelegate delegate = null;
        Iterator<AdapterDelegate> iterator = delegates.iterator();
        while (iterator.hasNext()) {
            AdapterDelegate next = iterator.next();
            if (next.isForViewType(getVisibleItems(), position)) {
                delegate = next;
                break;
            }
        }

        // Multiselect delegates also receive the tracker and a copy of the visible list made by
        // toList; other delegates get the list itself.
        if (delegate instanceof MultiselectBaseAdapterDelegate) {
            ((MultiselectBaseAdapterDelegate) delegate).onBindViewHolder(
                    CollectionsKt.toList(getVisibleItems()),
                    position,
                    holder,
                    selectionTracker
            );
        } else if (delegate != null) {
            delegate.onBindViewHolder(getVisibleItems(), position, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = null;
        Iterator<AdapterDelegate> iterator = this.delegates.iterator();

        while (iterator.hasNext()) {
            AdapterDelegate next = iterator.next();
            if (viewType == next.getViewType()) {
                delegate = next;
                break;
            }
        }
        // With no delegate for the view type, or a delegate that returns null, an empty holder
        // around a plain View is used, so this method never returns null.
        RecyclerView.ViewHolder holder = delegate != null ? delegate.onCreateViewHolder(parent) : null;
        return holder != null ? holder : new EmptyViewHolder(new View(parent.getContext()));
    }

    public final List<Object> getItems() {
        return (List<Object>) items;
    }

    public final ArrayList<AdapterDelegate> getDelegates() {
        return delegates;
    }

    public final AvailabilityState getSelectionMode() {
        return selectionMode;
    }

    public final List<SelectionListener> getListeners() {
        return (List<SelectionListener>) listeners;
    }

    public final void restoreState(Bundle savedInstanceState) {
        selectionTracker.onRestoreInstanceState(savedInstanceState);
    }

    public final void saveState(Bundle outState) {
        // A null bundle is ignored, so nothing is written to it.
        if (outState == null) {
            return;
        }
        selectionTracker.onSaveInstanceState(outState);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void submitItems(List<?> value) {
        // Submitting new items turns the filter off, so any shown search results are dropped.
        items = value;
        filterActive = false;
        // The key provider gets its own copy, so later changes to the list passed in are not seen
        // by it.
        listUpdater.setData(new ArrayList<>(getVisibleItems()));
        notifyDataSetChanged();
    }

    public final void setSelectionMode(AvailabilityState value) {
        selectionMode = value;
        listUpdater.setMultiselectState(value);
        // Clearing here fires the selection observer, which sends onSelectionEnded if anything was
        // selected.
        if (value == AvailabilityState.Disabled) {
            selectionTracker.clearSelection();
        }
    }

    public final void setListeners(List<? extends SelectionListener> list) {
        listeners = list;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setFilter(Pair<Boolean, ? extends List<? extends DocsAdapterType>> value) {
        Boolean filterRecent = value.getFirst();
        List<? extends DocsAdapterType> foundItems = value.getSecond();
        if (filterRecent) {
            // In recent mode the result is cut to the first 3 found items; a shorter result is
            // kept whole.
            foundItems = foundItems.subList(0, Math.min(3, foundItems.size()));
        }

        // subList returns a view of the caller's list, not a copy. For example, 5 found items in
        // recent mode keep the first 3, which are then shown after all items.
        filteredItems = new Pair<>(
                filterRecent,
                foundItems
        );
        // Set before the key provider update so getVisibleItems already returns the filtered list.
        filterActive = true;
        listUpdater.setData(new ArrayList<>(getVisibleItems()));
        notifyDataSetChanged();
    }

    /**
     * For one selection session the calls come in this order: onSelectionStarted, then
     * onSelectedItemsChanged on each change in count, then onSelectionEnded, with no final
     * onSelectedItemsChanged for the empty selection.
     */
    public interface SelectionListener {
        void onSelectionStarted();

        void onSelectedItemsChanged(List<? extends IMultiSelectItem> list);

        void onSelectionEnded();
    }
}
