/*
 * Shows a static placeholder row for EmptyItem entries, which the adapter adds while it holds
 * fewer than two items. It inflates the layout and has nothing to bind.
 */
package app.share.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import app.viewtypes.AdapterDelegate;

import java.util.List;

import app.share.settings.EmptyItem;

public class EmptyItemBinder implements AdapterDelegate {

    @Override
    public int getViewType() {
        // The adapter pairs holders with binders by this number, so 4 must differ from every other
        // binder's type.
        return 4;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof EmptyItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_empty_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {

    }
}
