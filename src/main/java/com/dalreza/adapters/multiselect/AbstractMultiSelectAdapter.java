/*
 * Base RecyclerView adapter that attaches an androidx SelectionTracker to the list and turns its
 * events into calls on a ViewCallback. Attaching to a RecyclerView stores a weak reference to it
 * and only then builds the tracker, so no selection machinery exists before attachment. A
 * selection observer switches multi-select mode on at the first selected key and off when the last
 * key goes, rebinding every row each time, and forwards each item change with the current counts.
 * Subclasses supply the data, the selection id, availability and the enable and disable hooks. Row
 * delegates and the view callback read and change the selection back through the
 * ParentAdapterProvider methods.
 */
package com.dalreza.adapters.multiselect;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dalreza.adapters.DatasetWrapper;
import com.dalreza.adapters.OnShowHintListener;
import com.dalreza.hint.MultiSelectHint;
import android.animation.AnimatorListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiSelectAdapter<T extends IMultiSelectItem>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentAdapterProvider<Object> {

    /**
     * Upper bound on the selection: when a key is selected and the selection then holds this many
     * keys, the key is deselected again and its row shakes instead of being counted.
     */
    private static final int MAX_SELECTED_COUNT = 100;
    protected DatasetWrapper datasetWrapper;
    protected MultiSelectItemKeyProvider multiSelectItemKeyProvider;
    protected SelectionTracker<String> selectItemSelectionTracker;
    /**
     * Weak references, so the adapter itself does not keep the activity or the RecyclerView
     * reachable.
     */
    protected WeakReference<Activity> activityWeakReference;
    protected WeakReference<RecyclerView> recyclerViewWeakReference;
    /**
     * Set and cleared only by the observer's transition branches and disableMultiSelect; row
     * binding and initMultiSelectItems read it to choose the layout.
     */
    private boolean isMultiSelectEnabled;
    private ViewCallback multiSelectViewCallback;
    private OnShowHintListener onShowHintListener;
    /**
     * Created at most once, the first time the row at position 1 attaches while no hint listener
     * is set.
     */
    private MultiSelectHint multiSelectHint;

    public AbstractMultiSelectAdapter(List<Object> items, ViewCallback multiSelectViewCallback,
                                      Activity activity) {
        this.datasetWrapper = new DatasetWrapper(items);
        this.multiSelectViewCallback = multiSelectViewCallback;
        activityWeakReference = new WeakReference<>(activity);
    }

    public abstract void setData(List d, long timestamp);

    public abstract void addData(List d, long timestamp);

    public void setOnShowHintListener(OnShowHintListener onShowHintListener) {
        this.onShowHintListener = onShowHintListener;
    }

    protected abstract String getSelectionId();

    /**
     * Returns without building anything when the subclass reports multi-select as unavailable; the
     * tracker then stays null, which save and restore check, so the other tracker-based methods
     * may only be called when multi-select is available.
     */
    public final void initMultiSelectStaffIfNeeded() {
        if (!isMultiSelectAvailable()) {
            return;
        }
        multiSelectItemKeyProvider = new MultiSelectItemKeyProvider(1, datasetWrapper.getDataset());
        // Reads recyclerViewWeakReference, so this must run after onAttachedToRecyclerView has
        // stored it; keys are the items' string unique ids, with string storage for saving
        // instance state.
        selectItemSelectionTracker = new SelectionTracker.Builder<>(getSelectionId(), recyclerViewWeakReference.get(),
                multiSelectItemKeyProvider, new MultiSelectItemLookup(recyclerViewWeakReference.get()),
                StorageStrategy.createStringStorage()
        ).build();
        selectItemSelectionTracker.addObserver(new SelectionTracker.SelectionObserver() {
            @Override
            public void onSelectionChanged() {
                // The flag makes each transition happen once: further changes while already
                // enabled, or while already disabled, match neither branch.
                if (selectItemSelectionTracker.hasSelection() && !isMultiSelectEnabled) {
                    multiSelectViewCallback.enableMultiSelect();
                    isMultiSelectEnabled = true;
                    // Full rebind so every visible row switches between its normal and
                    // multi-select layout.
                    notifyDataSetChanged();
                    doOnMultiSelectEnable();
                } else if (!selectItemSelectionTracker.hasSelection() && isMultiSelectEnabled) {
                    multiSelectViewCallback.disableMultiSelect();
                    isMultiSelectEnabled = false;
                    notifyDataSetChanged();
                    doOnMultiSelectDisable();
                }
            }

            @Override
            public void onItemStateChanged(@NonNull Object key, boolean selected) {
                // Deselections always pass; a selection passes unless the selection size now
                // equals MAX_SELECTED_COUNT.
                if (!selected || selectItemSelectionTracker.getSelection().size() != MAX_SELECTED_COUNT) {
                    // getItemByKey returns null for a key with no matching item, and processItem
                    // ignores a null item.
                    multiSelectViewCallback.processItem(getItemByKey((String) key), selected,
                            selectItemSelectionTracker.getSelection().size(), datasetWrapper.getDataset().size());
                    multiSelectViewCallback.updateViewState(selectItemSelectionTracker.getSelection().size(),
                            datasetWrapper.getDataset().size());
                } else {
                    // Selection limit reached: undo this selection and shake the item
                    RecyclerView recyclerView = recyclerViewWeakReference.get();
                    // The position is found before deselecting; indexOf gives -1 when no item
                    // matches, and only rows currently laid out yield a holder, so an offscreen
                    // row is deselected without animating.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                            datasetWrapper.getDataset().indexOf(getItemByKey((String) key)));
                    // Deselecting re-enters this method with selected false; the count is then
                    // back to the value processItem last saw, so its size guard ignores that call
                    // and the masks stay unchanged.
                    selectItemSelectionTracker.deselect((String) key);
                    if (viewHolder == null) {
                        return;
                    }
                    animateMaxCountItem(viewHolder.itemView);
                }
            }
        });
        // Hands the callback this adapter so header buttons and footer actions can read and clear
        // the selection.
        multiSelectViewCallback.setAdapterProvider(this);
        initCustomStaffForMultiSelect();
    }

    protected abstract void initCustomStaffForMultiSelect();

    protected abstract void doOnMultiSelectEnable();

    protected abstract void doOnMultiSelectDisable();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored before init because the tracker builder and the item lookup both read it.
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
        initMultiSelectStaffIfNeeded();
    }

    public abstract boolean isMultiSelectAvailable();

    /**
     * No-op: the mode is entered only through the selection observer once a key is selected.
     */
    @Override
    public void enableMultiSelect() {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Removes any click listener on rows bound while the mode is on; nothing here sets it
        // back, so a subclass that needs it after the mode ends must set it again when rebinding.
        if (isMultiSelectEnabled) {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Linear scan by unique id, returning null when nothing matches; every dataset element must
     * implement IMultiSelectItem or the loop throws ClassCastException.
     */
    private IMultiSelectItem getItemByKey(String key) {
        for (IMultiSelectItem item : (List<IMultiSelectItem>) (List) datasetWrapper.getDataset()) {
            if (item.getItemUniqueId().equals(key)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return datasetWrapper.getDataset().size();
    }

    /**
     * Does nothing until the tracker exists; the callback's masks and header state are restored
     * before the tracker's selection.
     */
    public void onRestoreInstantState(Bundle savedInstanceState) {
        if (selectItemSelectionTracker != null) {
            multiSelectViewCallback.restoreInstantState(savedInstanceState);
            selectItemSelectionTracker.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Saves nothing until the tracker exists; the callback writes its state into the same bundle
     * first.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (selectItemSelectionTracker != null) {
            multiSelectViewCallback.saveInstantState(outState);
            selectItemSelectionTracker.onSaveInstanceState(outState);
        }
    }

    @Override
    public List<Object> getItems() {
        return datasetWrapper.getDataset();
    }

    @Override
    public void disableMultiSelect() {
        multiSelectViewCallback.disableMultiSelect();
        isMultiSelectEnabled = false;
        notifyDataSetChanged();
        selectItemSelectionTracker.clearSelection();
        doOnMultiSelectDisable();
    }

    @Override
    public boolean isMultiSelectEnabled() {
        return isMultiSelectEnabled;
    }

    @Override
    public void clearSelection() {
        selectItemSelectionTracker.clearSelection();
    }

    @Override
    public boolean isSelected(Object itemNotifyPublisher) {
        return selectItemSelectionTracker.isSelected(((IMultiSelectItem) itemNotifyPublisher).getItemUniqueId());
    }

    @Override
    public Selection<String> getSelection() {
        return selectItemSelectionTracker.getSelection();
    }

    /**
     * For each selected key the whole dataset is scanned, so results follow selection order, every
     * item sharing that id is added, and keys with no item are skipped.
     */
    public List<T> getSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        Selection<String> selection = selectItemSelectionTracker.getSelection();
        for (String key : selection) {
            for (IMultiSelectItem item : (List<IMultiSelectItem>) (List) datasetWrapper.getDataset()) {
                if (item.getItemUniqueId().equals(key)) {
                    selectedItems.add((T) item);
                }
            }
        }
        return selectedItems;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Fires only for the row at adapter position 1, and on every attach of that row; a
        // registered listener takes precedence over the built-in hint.
        if (holder.getAdapterPosition() == 1) {
            if (onShowHintListener != null) {
                recyclerViewWeakReference.get().post(() -> onShowHintListener.show());
            } else {
                if (isMultiSelectAvailable()) {
                    // The field guard keeps the built-in hint to one instance per adapter.
                    if (multiSelectHint != null) {
                        return;
                    }
                    multiSelectHint = new MultiSelectHint(activityWeakReference.get(), recyclerViewWeakReference.get());
                    // Posted to run on a later main-thread message rather than during attach, and
                    // shows the hint only if it is not already showing.
                    recyclerViewWeakReference.get().post(() -> {
                        if (!multiSelectHint.isShowing()) {
                            multiSelectHint.show();
                        }
                    });
                }
            }
        }
    }

    private void animateMaxCountItem(@NonNull View view) {
        final SpringAnimation springAnim = new SpringAnimation(view,
                SpringAnimation.TRANSLATION_X);

        // Moves the view so its x is 50 over 200 ms, then the end listener starts the spring,
        // which pulls translationX back to 0.
        view.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .x(50)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        springAnim.start();
                    }
                })
                .start();

        // Configured after animate() starts but well before its 200 ms end, so the spring is set
        // when it starts; a damping ratio of 0.2 is below 1, so the row overshoots and oscillates
        // before settling.
        SpringForce springForce = new SpringForce();
        springForce.setFinalPosition(0);
        springForce.setStiffness(200f);
        springForce.setDampingRatio(0.2f);
        springAnim.setSpring(springForce);
    }

    @Override
    public void initMultiSelectItems(RecyclerView.ViewHolder holder, boolean show3dotMenu) {
        // Rows must contain specific_elements_container and multiselect_container; the menu is
        // optional and only touched when show3dotMenu is true.
        holder.itemView.findViewById(R.id.specific_elements_container)
                .setVisibility(isMultiSelectEnabled() ? View.GONE : View.VISIBLE);
        View menu = holder.itemView.findViewById(R.id.menu);
        boolean isExist3dotMenu = menu != null && show3dotMenu;
        if (isMultiSelectEnabled()) {
            holder.itemView.findViewById(R.id.multiselect_container).setVisibility(View.VISIBLE);
            if (isExist3dotMenu) {
                // INVISIBLE rather than GONE keeps the menu's space, so the row layout does not
                // shift while selecting.
                menu.setVisibility(View.INVISIBLE);
            }
        } else {
            // Cleared as well as hidden so a recycled row shows no stale check when the mode is
            // entered again.
            holder.itemView.findViewById(R.id.multiselect_container).setSelected(false);
            holder.itemView.findViewById(R.id.multiselect_container).setVisibility(View.GONE);
            if (isExist3dotMenu) {
                menu.setVisibility(View.VISIBLE);
            }
        }
    }
}
