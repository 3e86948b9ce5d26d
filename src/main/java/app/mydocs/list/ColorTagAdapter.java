/*
 * Lists selectable color tags, each row showing a round swatch filled from a color string, the
 * tag's name, and a tick on the row at selectedIndex. colors and names are parallel arrays and the
 * count comes from colors, so names needs at least as many entries.
 */
package app.mydocs.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.mydocs.view.BorderedRoundView;

public class ColorTagAdapter extends BaseAdapter {
    private Context context;
    private String[] colors;
    private String[] names;

    /**
     * Starts at 0, so the first row is ticked until setSelectedIndex is called.
     */
    private int selectedIndex;

    public ColorTagAdapter(Context context, String[] colors, String[] names) {
        this.context = context;
        this.colors = colors;
        this.names = names;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public int getCount() {
        return colors.length;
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
        // Inflates a fresh row on every call instead of reusing contentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_select_color_tag, null);
        BorderedRoundView icon = contentView.findViewById(com.appsflyer.R.id.icon);
        icon.setInnerColor(Color.parseColor(colors[position]));

        TextView text  = contentView.findViewById(R.id.name);
        text.setText(names[position]);

        contentView.findViewById(R.id.tick).setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);

        return contentView;
    }
}
