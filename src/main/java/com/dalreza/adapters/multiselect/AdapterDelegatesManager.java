/*
 * Routes RecyclerView adapter work to delegates kept in a SparseArray keyed by view type.
 * getItemViewType asks each delegate in turn whether it claims a position, and the type it returns
 * later selects the same delegate to create and bind the holder. addDelegates must run before any
 * other call, and several accessors read the delegates stored under keys 1 and 9 directly.
 */
package com.dalreza.adapters.multiselect;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;
import com.dalreza.adapters.AdapterDelegate;
import com.dalreza.adapters.BaseProjectAdapter;
import com.dalreza.adapters.DatasetWrapper;
import com.dalreza.adapters.FoldersAdapterDelegate;
import com.dalreza.adapters.PaymentTrialAdapterDelegate;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The class to manage with {@link AbstractMultiSelectAdapterDelegate} items and adapter data list
 */
public class AdapterDelegatesManager {
    /**
     * Keyed by view type. onCreateViewHolder and onBindViewHolder look delegates up by the type
     * that getItemViewType returned, so each delegate's getViewType has to match its key.
     */
    private SparseArray<AdapterDelegate> delegates;
    /**
     * Passed to every isForViewType check, so changing it alters which delegate claims a position
     * on later getItemViewType calls.
     */
    private boolean hasRecents;

    public void setHasRecents(boolean hasRecents) {
        this.hasRecents = hasRecents;
    }

    @SuppressWarnings("unchecked")
    public int getItemViewType(List items, int position, long folderId) {
        // SparseArray iterates in ascending key order, so when two delegates accept the same
        // position, the one with the lower view type wins.
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate delegate = delegates.valueAt(i);
            if (delegate.isForViewType(items, position, folderId, hasRecents)) {
                return delegate.getViewType();
            }
        }
        // When no delegate accepts the position, the folder id is logged to Crashlytics and view
        // type 2 is returned instead of throwing.
        FirebaseCrashlytics.getInstance().log("No delegate found for folder id = " + folderId);
        return 2;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws when viewType has no key in the array.
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate found");
        }
        return delegate.onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, DatasetWrapper data, int position) {
        // The holder's own view type picks the delegate, so binding goes to the delegate that
        // created the holder as long as the array is unchanged.
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate found");
        }

        delegate.onBindViewHolder(data, position, holder);
    }

    /**
     * Assumes key 1 holds a FoldersAdapterDelegate; any other type there makes the cast fail with
     * ClassCastException.
     */
    public void setMenuDisabled(boolean isDisabled){
        ((FoldersAdapterDelegate) delegates.get(1)).menuDisabled = isDisabled;
    }

    public void setSelectedPosition(int selectedPosition) {
        ((FoldersAdapterDelegate) delegates.get(1)).selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return ((FoldersAdapterDelegate) delegates.get(1)).selectedPosition;
    }

    public boolean isMultiSelectAvailable() {
        // True as soon as one delegate reports multi-select, and false for an empty array.
        boolean supportMultiSelect = false;
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate delegate = delegates.get(delegates.keyAt(i));
            if (delegate.hasMultiSelect()) {
                supportMultiSelect = true;
                break;
            }
        }
        return supportMultiSelect;
    }

    public void addDelegates(SparseArray<AdapterDelegate> delegates) {
        // Replaces the whole array rather than merging into it, and every other method reads the
        // field this sets.
        this.delegates = delegates;
    }

    public void setAdapterProvider(ParentAdapterProvider<Object> folderProjectAdapter) {
        // Only delegates extending AbstractMultiSelectAdapterDelegate receive the provider; the
        // others are skipped.
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate delegate = delegates.get(delegates.keyAt(i));
            if (delegate instanceof AbstractMultiSelectAdapterDelegate) {
                ((AbstractMultiSelectAdapterDelegate) delegate).setAdapterProvider(folderProjectAdapter);
            }
        }
    }

    public PublishSubject<Folder> getFolderClickListener(){
        return ((FoldersAdapterDelegate) delegates.get(1)).getFolderClickListener();
    }

    public PublishSubject<Project> getProjectClickListener(){
        PublishSubject<Project> listener = null;
        // Returns the listener of the first BaseProjectAdapter in key order, or null when none is
        // registered.
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate delegate = delegates.get(delegates.keyAt(i));
            if (delegate instanceof BaseProjectAdapter){
                listener = ((BaseProjectAdapter)delegate).getProjectClickListener();
                break;
            }
        }
        return listener;
    }

    public PublishSubject<Folder> getFolderMenuClickListener(){
        return ((FoldersAdapterDelegate) delegates
                .get(1)).getMenuClickListener();
    }

    /**
     * Assumes key 9 holds a PaymentTrialAdapterDelegate.
     */
    public PublishSubject<Project> getPaymentBannerClickListener() {
        return ((PaymentTrialAdapterDelegate) delegates
                .get(9))
                .getProjectClickListener();
    }

    public boolean isMultiSelectAvailableFolders(){
        return delegates.get(1).hasMultiSelect();
    }
}
