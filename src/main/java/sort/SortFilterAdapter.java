/*
 * Supplies the rows of a sort-order list. Each row shows an order's label and a check icon on the
 * selected order. A tap passes the row's order to the listener. The selected order is fixed when
 * the adapter is built and does not change on a tap.
 */
package sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavo.R;

import id.SortOrders;

public class SortFilterAdapter extends BaseAdapter {

    private Context context;
    private SortOrders.SortOrder selected;
    private SortOrders.SortOrder[] items;
    private SortPopup.SelectListener listener;

    public SortFilterAdapter(Context context, SortPopup.SelectListener listener,
                             String selectedKey, SortOrders.SortOrder[] items) {
        this.context = context;
        this.items = items;
        // A null key selects the first order. A non-null key is looked up by field.
        selected = selectedKey == null ? items[0] : findItem(selectedKey);
        this.listener = listener;
    }

    public SortFilterAdapter(Context context, SortPopup.SelectListener listener,
                             SortOrders.SortOrder[] items) {
        this(context, listener, null, items);
    }

    /**
     * Linear scan by field. An unknown key also falls back to the first order, so with fields
     * "name" and "date" the key "size" selects "name".
     */
    private SortOrders.SortOrder findItem(String key) {
        for (SortOrders.SortOrder item : this.items) {
            if (item.field.equals(key)) {
                return item;
            }
        }

        return items[0];
    }

    private void onItemClick(int position, View v) {
        listener.onItemSelected(items[position]);
    }

    @Override
    public SortOrders.SortOrder getItem(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.v3_list_item_filter, parent, false);
        }
        // A recycled view may come from another position, so its listener is rebound each time.
        convertView.setOnClickListener((v) -> onItemClick(position, v));

        ((TextView) convertView.findViewById(R.id.tv_sort_name)).
                setText(getItem(position).label);

        convertView.setTag(getItem(position));
        // INVISIBLE rather than GONE keeps the icon's space, so every label stays aligned.
        convertView.findViewById(R.id.iv_sort).setVisibility(
                getItem(position).equals(selected) ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }
}
