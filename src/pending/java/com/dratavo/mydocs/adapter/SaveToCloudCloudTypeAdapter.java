/*
 * Supplies the rows for a list of cloud targets, each a SaveToCloudActivity.CloudItems entry
 * showing its name and icon, with a tick on the selected position. The Salesforce entry gets
 * disabled text and a visible web_only label. Every other entry gets enabled text with the label
 * hidden.
 */
package com.dratavo.mydocs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.mydocs.activity.SaveToCloudActivity;

import java.util.List;

public class SaveToCloudCloudTypeAdapter extends BaseAdapter {
    private Context context;
    private List<SaveToCloudActivity.CloudItems> items;
    private int selectedPos;

    public SaveToCloudCloudTypeAdapter(Context context, List<SaveToCloudActivity.CloudItems> items, int selectedPos) {
        this.context = context;
        this.items = items;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SaveToCloudActivity.CloudItems getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_save_as, null);
        }
        // Name and icon come from the CloudItems entry at this position.
        SaveToCloudActivity.CloudItems item = getItem(position);

        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(item.name);

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        icon.setImageResource(item.icon);

        ImageView tick = (ImageView) convertView.findViewById(R.id.tick);
        // Both this and the Salesforce branch set every view state, because a recycled row may
        // carry another entry's tick, enabled state or label.
        if (position == selectedPos) {
            tick.setVisibility(View.VISIBLE);
        } else {
            tick.setVisibility(View.GONE);
        }
        // The match is by id, not by identity, so any entry that shares Salesforce's id is shown
        // as web-only.
        if (item.getId() == SaveToCloudActivity.CloudItems.Salesforce.getId()) {
            text.setEnabled(false);
            convertView.findViewById(R.id.web_only).setVisibility(View.VISIBLE);
        } else {
            text.setEnabled(true);
            convertView.findViewById(R.id.web_only).setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only stores the index; visible rows update once they are redrawn.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
