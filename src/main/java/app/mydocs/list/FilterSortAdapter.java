/*
 * Lists the sort orders available for a folder and marks the one currently saved for it. The saved
 * order is either the folder's own or one stored under a prefix. Each row carries its SortOrder as
 * its view tag, so the single click listener can tell which option was tapped.
 */
package app.mydocs.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavo.R;

import id.SortOrders;

public class FilterSortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held statically, so constructing any adapter replaces the options that every instance reads.
     */
    private static SortOrders.SortOrder[] sortOptions;
    private SortOrders.SortOrder selectedOption;

    private View.OnClickListener clickListener;


    public FilterSortAdapter(Context context, long folderId, View.OnClickListener clickListener) {
        this(context, folderId, clickListener, null);
    }

    public FilterSortAdapter(Context context, long folderId, View.OnClickListener clickListener, String prefix) {
        this.context = context;
        sortOptions = SortOrders.sortOptionsFor(folderId);
        // A null prefix, which the three-argument constructor passes, loads the folder's plain
        // saved order.
        selectedOption = prefix == null ? SortOrders.loadFolderSortOrder(folderId) : SortOrders.loadSortOrderWithPrefix(folderId, prefix);
        this.clickListener = clickListener;
    }

    @Override
    public SortOrders.SortOrder getItem(int position) {
        return sortOptions[position];
    }

    @Override
    public int getCount() {
        return sortOptions.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup root) {
        if (contentView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            contentView = layoutInflater.inflate(R.layout.v3_list_item_filter, root, false);
            // Attached only when a row is first inflated; recycled rows keep it, and setTag below
            // keeps the row's payload current.
            contentView.setOnClickListener(clickListener);
        }
        TextView textView = contentView.findViewById(R.id.tv_sort_name);
        textView.setText(getItem(position).label);
        contentView.setTag(getItem(position));

        View checkIcon = contentView.findViewById(R.id.iv_sort);
        // INVISIBLE rather than GONE keeps the icon's space, so the labels stay aligned.
        checkIcon.setVisibility(getItem(position).equals(selectedOption) ? View.VISIBLE : View.INVISIBLE);
        return contentView;
    }
}
