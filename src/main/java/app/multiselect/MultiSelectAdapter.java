/*
 * Base RecyclerView adapter that adds multi-select through the AndroidX SelectionTracker, keyed by
 * each item's unique id string. Attaching to a RecyclerView stores a weak reference and builds the
 * tracker, whose observer caps the selection, reports each change to a MultiSelectActions
 * listener, and switches selection mode on with the first selected item and off when the selection
 * empties. Subclasses decide whether selection is enabled and react to readiness, entering and
 * exiting, while rows call setSelectedState to show checkboxes and hide menus in selection mode.
 * Items live in a ListState that the key provider and the item lookups both read.
 */
package app.multiselect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import app.hints2.MultiSelectHints;
import app.mydocs.list2.ListState;
import app.mydocs.list2.SelectableViewHolder;

import com.dalreza.adapters.multiselect.MultiSelectItemKeyProvider;
import com.dalreza.adapters.multiselect.MultiSelectItemLookup;
import com.dratavo.R;
import com.dratavo.mydocs.data.IMultiSelectItem;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base adapter that implements selection mode.
 * <p>
 * <p>Also gives access to selected items</p>
 */
public abstract class MultiSelectAdapter<T extends IMultiSelectItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectionController<Object> {

    /**
     * Mirrors whether the tracker has a selection; changed only by the observer and endSelection,
     * and read by isActive and onBindViewHolder.
     */
    private boolean selectionMode;
    private MultiSelectActions listener;

    /**
     * Weak references so the adapter does not keep the list or the screen alive; recyclerRef is
     * set on attach, which setupSelection and the hint code rely on.
     */
    protected WeakReference<RecyclerView> recyclerRef;
    protected WeakReference<Activity> activityRef;
    protected ListState itemListHolder;
    protected SelectionTracker<String> selectionTracker;
    protected MultiSelectItemKeyProvider keyProvider;
    protected MultiSelectHints tutorial;
    /**
     * Optional holder; when set, the hint at position 1 is replaced by resetting its selection.
     */
    private SelectableViewHolder loader;

    public MultiSelectAdapter(List<Object> items, MultiSelectActions listener, Activity activity) {
        this.itemListHolder = new ListState(items);
        this.listener = listener;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * When the subclass disables selection nothing is built and selectionTracker stays null;
     * restoreSelection and saveSelection check for that, while the other tracker methods need it
     * to exist.
     */
    public final void setupSelection() {
        if (!isSelectionEnabled()) {
            return;
        }

        keyProvider = new MultiSelectItemKeyProvider(1, itemListHolder.getItems());
        selectionTracker = new SelectionTracker.Builder<>(
                getSelectionKey(),
                recyclerRef.get(),
                keyProvider,
                new MultiSelectItemLookup(recyclerRef.get()),
                StorageStrategy.createStringStorage())
                .build();

        selectionTracker.addObserver(new SelectionTracker.SelectionObserver() {
            @Override
            public void onItemStateChanged(Object key, boolean selected) {
                // Selecting a 100th item undoes it at once and shakes the row instead. The
                // deselect fires this callback again with selected false, which takes the else
                // branch and reports 99 selected, so the count never shows 100.
                if (selected && selectionTracker.getSelection().size() == 100) {
                    RecyclerView recyclerView = recyclerRef.get();
                    List<Object> list = itemListHolder.getItems();
                    RecyclerView.ViewHolder viewHolder = recyclerView
                            .findViewHolderForAdapterPosition(list.indexOf(findItem((String) key)));
                    selectionTracker.deselect((String) key);

                    if (viewHolder == null) {
                        return;
                    }
                    animateView(viewHolder.itemView);
                } else {
                    // Each change reports the item, its new state, the selection size and the list
                    // size; findItem gives null for a key not in the list.
                    listener.onItemUpdated(findItem((String) key), selected,
                            selectionTracker.getSelection().size(), itemListHolder.getItems().size());
                    listener.updateCount(selectionTracker.getSelection().size(), itemListHolder.getItems().size());
                }
            }

            @Override
            public void onSelectionChanged() {
                //Enable selection mode
                if (selectionTracker.hasSelection() && !selectionMode) {
                    listener.hide();
                    selectionMode = true;
                    // Full rebind so every visible row picks up the checkbox layout from
                    // setSelectedState.
                    notifyDataSetChanged();
                    onSelectionEntered();

                } else if (!selectionTracker.hasSelection() && selectionMode) {
                    listener.show();
                    selectionMode = false;
                    notifyDataSetChanged();
                    onSelectionExited();
                }
            }
        });
        // The listener gets a handle back to this adapter before subclasses are told selection is
        // ready.
        listener.setSelectionController(this);
        onSelectionReady();
    }

    public abstract boolean isSelectionEnabled();

    protected abstract void onSelectionExited();

    protected abstract void onSelectionEntered();

    protected abstract void onSelectionReady();

    protected abstract String getSelectionKey();

    /**
     * The listener's saveState reads its arrays from the bundle first, then the tracker restores
     * its selection from the same bundle; nothing happens when selection was never set up.
     */
    public void restoreSelection(Bundle savedInstanceState) {
        if (selectionTracker != null) {
            listener.saveState(savedInstanceState);
            selectionTracker.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void saveSelection(Bundle outState) {
        if (selectionTracker != null) {
            // Counterpart of restoreSelection: the listener's restoreState writes its arrays into
            // outState, then the tracker saves its selection.
            listener.restoreState(outState);
            selectionTracker.onSaveInstanceState(outState);
        }
    }

    public void setLoader(SelectableViewHolder loader) {
        this.loader = loader;
    }

    private void dismissHint() {
        loader.resetSelection();
    }

    private void showHint() {
        if (!tutorial.isShown()) {
            tutorial.show();
        }
    }

    private IMultiSelectItem findItem(String key) {
        // Every list element must be an IMultiSelectItem, since the loop casts each one; returns
        // the first item whose id equals key, or null.
        List<T> list = (List<T>) (List<?>) itemListHolder.getItems();
        for (T item : list) {
            if (item.getItemUniqueId().equals(key)) {
                return item;
            }
        }
        return null;
    }

    private void animateView(final View itemView) {
        // center is used as the spring stiffness and strength as its damping ratio. The row slides
        // to x = 50 over 200 ms, and when that ends the spring pulls it back to x = 0 with low
        // damping, giving a shake; the spring is configured right after the slide starts, so it is
        // ready by onAnimationEnd.
        float center = 200f;
        float strength = 0.2f;
        final SpringAnimation animator = new SpringAnimation(itemView, DynamicAnimation.X);
        itemView.animate()
                .setDuration(200L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .x(50.0F)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animator.start();
                    }
                }).start();

        SpringForce spring = new SpringForce();
        spring.setFinalPosition(0);
        spring.setStiffness(center);
        spring.setDampingRatio(strength);
        animator.setSpring(spring);
    }


    @Override
    public void endSelection() {
        listener.show();
        selectionMode = false;
        notifyDataSetChanged();
        selectionTracker.clearSelection();
        onSelectionExited();
    }

    @Override
    public boolean isSelected(Object item) {
        return selectionTracker.isSelected(((IMultiSelectItem) item).getItemUniqueId());
    }

    @Override
    public boolean isActive() {
        return selectionMode;
    }

    @Override
    public void setSelectedState(RecyclerView.ViewHolder holder, boolean canShowMenu) {
        // Outside selection mode the row's specific elements are shown; in selection mode they are
        // hidden and the checkbox container is shown.
        holder.itemView.findViewById(R.id.specific_elements_container)
                .setVisibility(isActive() ? View.GONE : View.VISIBLE);

        int menuFlag = 0;

        View menuView = holder.itemView.findViewById(R.id.menu);
        // The menu is toggled only when the row has one and the caller allows it; otherwise its
        // visibility is left alone.
        if (menuView != null && canShowMenu) {
            menuFlag = 1;
         }
        if (isActive()) {
            holder.itemView.findViewById(R.id.multiselect_container)
                    .setVisibility(View.VISIBLE);
            if (menuFlag == 1) {
                menuView.setVisibility(View.INVISIBLE);
             }
        } else {
            // Leaving the mode clears the checkbox's selected state so a recycled row starts
            // unchecked.
            holder.itemView.findViewById(R.id.multiselect_container)
                    .setSelected(false);
            holder.itemView.findViewById(R.id.multiselect_container)
                    .setVisibility(View.GONE);
            if (menuFlag == 1) {
                menuView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemListHolder.getItems().size();
    }

    @Override
    public void clearSelection() {
        selectionTracker.clearSelection();
    }

    @Override
    public List<Object> getSelectedItems() {
        // Returns the whole item list, not only the selected items; getSelectedItems2 and the
        // controller filter it by the tracker's keys.
        return itemListHolder.getItems();
    }

    public List<T> getSelectedItems2() {
        // For each selected key the full list is scanned, so the output follows the tracker's
        // iteration order and costs keys times items.
        List<T> items = new ArrayList<>();
        Selection<String> selection = selectionTracker.getSelection();
        Iterator<String> iterator = selection.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<T> list = (List<T>) (List<?>) itemListHolder.getItems();
            for (T item : list) {
                if (item.getItemUniqueId().equals(key)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public Selection<String> getSelectionTracker() {
        return selectionTracker.getSelection();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // setupSelection needs the recycler reference, so it runs only after attach, and attaching
        // again builds a new tracker.
        this.recyclerRef = new WeakReference<>(recyclerView);
        setupSelection();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In selection mode the row's click listener is removed, so a tap no longer runs the row's
        // normal click action.
        if (selectionMode) {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only the row at adapter position 1 drives the hint: with a loader the hint is dismissed
        // through it, otherwise a MultiSelectHints is created and shown by posting to the
        // recycler. Any other row clears FLAG_NOT_TOUCHABLE on the activity window.
        if (holder.getAdapterPosition() == 1) {
            if (loader != null) {
                recyclerRef.get().post(this::dismissHint);
                return;
            }

            if (!isSelectionEnabled()) {
                return;
            }
            if (tutorial != null) {
                // tutorial is created at most once per adapter, so the hint is not rebuilt when
                // the row attaches again.
                return;
            }
            tutorial = new MultiSelectHints(activityRef.get(), recyclerRef.get());
            recyclerRef.get().post(this::showHint);
        } else {
            ((Activity) recyclerRef.get().getContext()).getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
