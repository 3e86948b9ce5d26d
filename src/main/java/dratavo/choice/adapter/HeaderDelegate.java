/*
 * Turns every String in a DelegatingAdapter's item list into a header row of type
 * VIEW_TYPE_HEADER. It inflates choice_item_header and sets the string as the header TextView's
 * text.
 */
package dratavo.choice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewtypes.AdapterDelegate;

import com.dratavo.R;

import java.util.List;

public class HeaderDelegate implements AdapterDelegate {

    @Override
    public int getViewType() {
        return DelegatingAdapter.VIEW_TYPE_HEADER;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        // Only the runtime class is checked, so any String in the list becomes a header row,
        // whatever its content.
        Object o = items.get(position);
        return o instanceof String;
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> list, int position, @NonNull RecyclerView.ViewHolder holder) {
        HeaderViewHolder h = (HeaderViewHolder) holder;
        Object item = list.get(position);
        // The cast relies on DelegatingAdapter sending only positions that isForViewType accepted
        // as a String.
        h.header.setText((String) item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item_header, parent, false)
        );
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
        }
    }
}
