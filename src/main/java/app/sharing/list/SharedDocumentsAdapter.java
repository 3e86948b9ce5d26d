/*
 * Drives a RecyclerView of documents by handing each position to one of several AdapterDelegate
 * objects, chosen by view type. getItemViewType asks each delegate in turn which one claims a
 * position, and onCreateViewHolder and onBindViewHolder then route by that view type number. Drag
 * moves edit the list and set a dirty flag, and onDragEnded reports the final order to the
 * ItemsListener once. It also keeps the backing list in step with additions and removals, and an
 * optional IndexListener receives the item count after each addition or removal.
 */
package app.sharing.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.share.settings.LoadingItem;

import app.events.IndexListener;

import app.events.ItemsListener;

import app.model2.FileItem;

import app.recycler.DragListener;

import app.viewtypes.AdapterDelegate;

public class SharedDocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DragListener {

    /**
     * The constructor stores the caller's list object itself and edits it in place, so the caller
     * sees every move, addition and removal.
     */
    private List<AdapterDelegate> delegates;
    private List<Object> items;
    private ItemsListener documentListener;
    /**
     * Set by any move during a drag and cleared once the new order has been reported.
     */
    private boolean dirty;
    private IndexListener countListener;

    public SharedDocumentsAdapter(List<AdapterDelegate> delegates,
                                  List<Object> items,
                                  ItemsListener documentListener) {
        this.delegates = delegates;
        this.items = items;
        this.documentListener = documentListener;
    }

    public SharedDocumentsAdapter(List<AdapterDelegate> delegates,
                                  List<Object> items,
                                  ItemsListener documentListener,
                                  IndexListener countListener) {
        this.delegates = delegates;
        this.items = items;
        this.documentListener = documentListener;
        this.countListener = countListener;
        // Reports the starting count at once, so this constructor needs a non-null countListener.
        // Through the other constructor the listener stays null and count updates are skipped.
        countListener.onIndexChanged(items.size());
    }

    // Reports the new order only if items were moved during the drag.
    @Override
    public void onDragEnded() {
        if (dirty) {
            // A copy is sent so the listener does not hold the adapter's live list.
            this.documentListener.onItemsLoaded(new ArrayList<>(items));
            dirty = false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(items, position)) {
                return delegate.getViewType();
            }
        }
        // Returned when no delegate claims the position. Unless some delegate reports type 0,
        // onCreateViewHolder then falls back to an empty placeholder view.
        return 0;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Exchanges the entries at the two positions and tells the adapter the item moved, so the
        // animation follows the drag.
        if (fromPosition < toPosition) {
            Collections.swap(items, fromPosition, toPosition);
        } else {
            Collections.swap(items, toPosition, fromPosition);
        }
        dirty = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    public void addItem(Object document) {
        // A trailing LoadingItem placeholder is replaced rather than kept. For example, adding C
        // to [A, B, loading] gives [A, B, C], signals a change at index 2 and reports a count of
        // 3.
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof LoadingItem) {
            items.set(items.size() - 1, document);
            notifyItemChanged(items.size() - 1);
        } else {
            items.add(document);
            notifyItemInserted(items.size() - 1);
        }
        if (countListener != null) {
            countListener.onIndexChanged(items.size());
        }
    }

    public void removeItem(Object document) {
        // Entries are matched on the FileItem size field, and the first entry with an equal size
        // is removed. When nothing matches, the list is left unchanged and no count is reported.
        int docIndex = -1;
        for (Object aDocument : items) {
            FileItem file = (FileItem) aDocument;
            FileItem doc = (FileItem) document;
            if (file.size == doc.size) {
                docIndex = items.indexOf(file);
                break;
            }
        }
        if (docIndex == -1) {
            return;
        }
        items.remove(docIndex);
        notifyItemRemoved(docIndex);
        if (countListener != null) {
            countListener.onIndexChanged(items.size());
        }
    }

    public void removeLastItem() {
        // Needs a non-empty list: on an empty one the index is -1 and remove throws.
        int lastIndex = items.size() - 1;
        items.remove(lastIndex);
        notifyItemRemoved(lastIndex);
        if (countListener != null) {
            countListener.onIndexChanged(items.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (AdapterDelegate delegate : delegates) {
            // Every delegate whose view type matches binds the holder, because the loop does not
            // stop at the first match.
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(items, position, holder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == viewType) {
                return delegate.onCreateViewHolder(root);
            }
        }
        // A holder with a blank view, so creation never returns null for an unknown view type.
        return new RecyclerView.ViewHolder(new View(root.getContext())) {
        };
    }

    public void setActionsVisible(boolean visible) {
        for (AdapterDelegate delegate : delegates) {
            // Only the first EditableDocumentDelegate is updated, and the full rebind makes every
            // row apply the new button visibility.
            if (delegate instanceof EditableDocumentDelegate) {
                ((EditableDocumentDelegate) delegate).setActionsVisible(visible);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
