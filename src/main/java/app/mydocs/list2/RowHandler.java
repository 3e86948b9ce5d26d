/*
 * Contract for one kind of list row: matches decides whether a position belongs to the handler,
 * getViewType keys it for view holder creation, and bind fills a holder from the shared ListState.
 */
package app.mydocs.list2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface RowHandler {
    void bind(ListState state, int position, RecyclerView.ViewHolder holder);

    boolean matches(List items, int position, long folderId, boolean selectionEnabled);

    boolean isSelectable();

    void setActionsVisible(boolean visible);

    int getViewType();

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
}
