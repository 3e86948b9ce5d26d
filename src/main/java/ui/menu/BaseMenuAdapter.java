/*
 * Base RecyclerView adapter for lists of MenuItem rows: it keeps the items and a click listener,
 * wires each bound row to report its item id, and then hands the row to the subclass's bindItem.
 */
package ui.menu;

import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseMenuAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

	private List<? extends MenuItem> items;

	private OnItemClickListener listener;

	public BaseMenuAdapter(List<? extends MenuItem> items, OnItemClickListener listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	protected final List<MenuItem> getItems() {
		return (List<MenuItem>) items;
	}

	@Override
	public void onBindViewHolder(T viewHolder, int position) {
		// The listener field is read at click time, so setListener also takes effect for rows
		// already bound; with a null listener, clicks are ignored.
		viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(items.get(position).getItemId());
            }
        });

		bindItem(viewHolder, items.get(position));
	}

	public abstract void bindItem(T viewHolder, MenuItem item);

	public final void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	protected final void setItems(List<? extends MenuItem> items) {
		this.items = items;
	}
}
