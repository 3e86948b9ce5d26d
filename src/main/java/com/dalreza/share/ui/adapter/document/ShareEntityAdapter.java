/*
 * Backs a RecyclerView of share items by handing each view type to one of the AdapterDelegates it
 * is given. getItemViewType asks the delegates in list order which one claims a position. Creation
 * and binding then go to delegates whose getViewType matches. The data list belongs to the caller
 * and is changed in place by add, remove and drag moves. When a size listener is present, it hears
 * the new size after each add or remove. Moves only mark the list as changed, and a later
 * onItemsNeedUpdate sends one copy of the new order to the actions listener.
 */
package com.dalreza.share.ui.adapter.document;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.s2s.adapter.utils.ItemTouchHelperAdapter;
import com.dalreza.share.model.data.ShimmerMock;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.ui.listener.OnListSizeListener;
import com.dalreza.share.ui.listener.ShareDocumentActionsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShareEntityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    public final static int DOCUMENT_TYPE = 1;
    /**
     * SHIMMER_TYPE is 2; delegates return these values from getViewType so the adapter can route
     * holders to them.
     */
    public final static int SHIMMER_TYPE = DOCUMENT_TYPE + 1;
    private List<Object> data;
    private List<AdapterDelegate> delegates;
    private ShareDocumentActionsListener actionsListener;
    private OnListSizeListener maxSizeListener;
    /**
     * Set by onItemMove and cleared once onItemsNeedUpdate has reported the new order.
     */
    private boolean isListUpdated;

    public ShareEntityAdapter(List<AdapterDelegate> delegates, List<Object> data, ShareDocumentActionsListener actionsListener) {
        this.delegates = delegates;
        this.data = data;
        this.actionsListener = actionsListener;
    }

    public ShareEntityAdapter(List<AdapterDelegate> delegates, List<Object> data, ShareDocumentActionsListener actionsListener, OnListSizeListener maxSizeListener) {
        this.delegates = delegates;
        this.data = data;
        this.actionsListener = actionsListener;
        this.maxSizeListener = maxSizeListener;
        // This constructor reports the starting size at once, so maxSizeListener must not be null
        // here.
        maxSizeListener.onSizeChanged(data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When delegates share a view type, the first one in list order creates the holder.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == viewType) {
                return delegate.onCreateViewHolder(parent);
            }
        }
        // View types that no delegate claims get an empty plain View, so the row takes up no
        // content.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This loop does not stop at the first match: every delegate whose type equals the
        // holder's view type binds it.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(data, position, holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(data, position)) {
                return delegate.getViewType();
            }
        }
        // 0 is returned when no delegate claims the item; creation then falls back to the empty
        // holder, and binding finds no delegate unless one returns 0.
        return 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both branches swap the same two entries; a drag from 2 to 3 exchanges items 2 and 3 and
        // reports the move so the view animates it.
        if (fromPosition < toPosition) {
            Collections.swap(data, fromPosition, toPosition);
        } else {
            Collections.swap(data, toPosition, fromPosition);
        }
        isListUpdated = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemsNeedUpdate() {
        if (isListUpdated) {
            // A copy is sent so later in-place edits to data do not change what the listener
            // received; nothing is sent when no move happened since the last call.
            actionsListener.updateDocumentsQueue(new ArrayList<>(data));
            isListUpdated = false;
        }
    }

    public void addItem(Object model) {
        // A trailing ShimmerMock placeholder is replaced by the new item: [doc, shimmer] plus doc2
        // becomes [doc, doc2] with a change at index 1. Otherwise the item is appended.
        if (data.isEmpty() || !(data.get(data.size() - 1) instanceof ShimmerMock)) {
            data.add(model);
            notifyItemInserted(data.size() - 1);
        } else {
            data.set(data.size() - 1, model);
            notifyItemChanged(data.size() - 1);
        }
        if (maxSizeListener != null) {
            maxSizeListener.onSizeChanged(data.size());
        }
    }

    public void removeItem(Object model) {
        int position = -1;
        for (Object item : data) {
            // Ids are compared with ==, and the casts need every entry and the model to be a
            // ShareDocument; a model whose id is not in the list is ignored.
            if (((ShareDocument) item).id == ((ShareDocument) model).id) {
                position = data.indexOf(item);
                break;
            }
        }
        if (position == -1) {
            return;
        }

        data.remove(position);
        notifyItemRemoved(position);
        if (maxSizeListener != null) {
            maxSizeListener.onSizeChanged(data.size());
        }
    }

    public void removeLastItem() {
        // Precondition: data is not empty, since index would be -1 and remove would throw.
        int index = data.size() - 1;
        data.remove(index);
        notifyItemRemoved(index);
        if (maxSizeListener != null) {
            maxSizeListener.onSizeChanged(data.size());
        }
    }

    public List<AdapterDelegate> getDelegates() {
        return delegates;
    }

    public void setDeletionEnabled(boolean needToHideDelete) {
        // Only the first ShareDocumentAdapterDelegate receives the flag, and then every row is
        // rebound so visible delete buttons update; without such a delegate, nothing happens.
        for (AdapterDelegate delegate : delegates) {
            if (delegate instanceof ShareDocumentAdapterDelegate) {
                ((ShareDocumentAdapterDelegate) delegate).setDeletionEnabled(needToHideDelete);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
