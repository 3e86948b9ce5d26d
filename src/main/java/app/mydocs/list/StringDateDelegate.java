/*
 * Renders plain String items as date header rows using the list_item_audit_trail_date layout. It
 * claims every String in the list and reports view type 0. Binding casts the holder and writes the
 * string into its date text view.
 */
package app.mydocs.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import app.viewtypes.AdapterDelegate;

import java.util.List;

public class StringDateDelegate implements AdapterDelegate {
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        // Any String matches, so in a shared adapter this delegate takes all string items
        // regardless of their content.
        return items.get(position) instanceof String;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // The cast holds because only holders created by this delegate carry view type 0.
        DateViewHolder vh = (DateViewHolder) holder;
        String date = (String) items.get(position);
        vh.date.setText(date);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_audit_trail_date, parent, false));
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        TextView date;

        public DateViewHolder(View itemView) {
            super(itemView);
            this.date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
