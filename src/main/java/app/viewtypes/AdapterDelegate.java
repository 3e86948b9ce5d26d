/*
 * A contract for one row kind: it claims positions, names its view type, and creates and binds
 * holders for adapters that dispatch by type.
 */
package app.viewtypes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface AdapterDelegate {

    boolean isForViewType(List items, int position);

    int getViewType();

    void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
}
