/*
 * Lists save-as formats as rows with a label, an icon and a tick on the row at selectedIndex.
 * labels and iconIds are parallel arrays and the count comes from iconIds, so labels needs at
 * least as many entries.
 */
package app.mydocs.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;

public class SaveAsFormatAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    private int[] iconIds;
    private int selectedIndex;

    public SaveAsFormatAdapter(Context context, String[] labels, int[] iconIds, int selectedIndex) {
        this.context = context;
        this.labels = labels;
        this.iconIds = iconIds;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Doesn't refresh the list; callers need notifyDataSetChanged to move the tick.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup root) {
        // Reuses contentView when one is given, so every field below is set again on each call to
        // clear whatever the row showed before.
        if (contentView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            contentView = layoutInflater.inflate(R.layout.item_list_save_as_format_type, null);
        }

        TextView typeName  = contentView.findViewById(com.appsflyer.R.id.text);
        typeName.setText(labels[position]);

        ImageView icon = contentView.findViewById(com.appsflyer.R.id.icon);
        icon.setImageResource(iconIds[position]);

        ImageView checkIcon = contentView.findViewById(R.id.tick);
        // Uses GONE for unselected rows, so a recycled row that was ticked loses its tick.
        checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);

        return contentView;
    }
}
