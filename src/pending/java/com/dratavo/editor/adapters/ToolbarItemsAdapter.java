/*
 * Lists the editor's toolbar items in a RecyclerView and tracks one selected position. The
 * constructor keeps only the visible feature entries, turns each id into a ToolbarItem, and adds
 * the write tool right after the first item whenever the pen tool is present. Binding tags each
 * row with its item. The click handler reads that tag to select the row and tell the listener.
 * Each selection change redraws the whole list.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.protocol.Properties;

import java.util.ArrayList;
import java.util.List;

public class ToolbarItemsAdapter extends RecyclerView.Adapter<ToolbarItemsAdapter.ToolbarItemViewHolder> {

    /**
     * While this is null, clicks do nothing, and the selection does not change either.
     */
    private OnToolClick onClickListener;
    private List<ToolbarItem> toolbarItems;
    private Resources resources;
    /**
     * Starts at 0, so the first item shows as selected before any choice is made.
     */
    private int selectedPosition;

    public ToolbarItemsAdapter(Context context, Properties.FeatureItem[] toolbarItemIds) {
        resources = context.getResources();
        toolbarItems = new ArrayList<>();
        for (Properties.FeatureItem entry : toolbarItemIds) {
            if (entry.visible) {
                ToolbarItem toolbarItem = ToolbarItem.findToolById(entry.id);
                toolbarItems.add(toolbarItem);
            }
        }
        // The write tool goes in at index 1 wherever the pen is, which shifts the later items; for
        // example [text, pen] becomes [text, write, pen].
        if (toolbarItems.contains(ToolbarItem.TOOL_PEN))
            toolbarItems.add(1, ToolbarItem.TOOL_WRITE);
    }

    @Override
    public ToolbarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tool_list_item, parent, false);
        view.setOnClickListener(view1 -> {
            if (onClickListener != null) {
                ToolbarItem toolbarItem = (ToolbarItem) view1.getTag();
                // indexOf returns the first equal item, so if an item appears twice, the earlier
                // row is selected.
                setSelectedPosition(toolbarItems.indexOf(toolbarItem));
                onClickListener.onToolSelected(toolbarItem);

            }
        });
        return new ToolbarItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolbarItemViewHolder holder, int position) {
        ToolbarItem toolbarItem = toolbarItems.get(position);
        holder.imageView.setImageResource(toolbarItem.drawableRes);
        holder.textView.setText(resources.getString(toolbarItem.nameRes));
        holder.itemView.setSelected(selectedPosition == position);
        // The click handler reads this tag, so setting it on every bind keeps it matching the
        // row's current item after recycling.
        holder.itemView.setTag(toolbarItem);
    }

    @Override
    public int getItemCount() {
        return toolbarItems.size();
    }

    public void setOnClickListener(OnToolClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so both the previously selected row and the new one redraw.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPositionByStringId(String stringId) {
        for (int i = 0; i < toolbarItems.size(); i++) {
            // The first matching id wins; with no match, the selection stays as it was.
            if (toolbarItems.get(i).toolId.equals(stringId)) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    public ToolbarItem getItemByTypeAndSubtype(String type, String subtype) {
        for (ToolbarItem toolbarItem : toolbarItems) {
            // Returns the first item whose type and subtype both match, or null if there is none.
            if (toolbarItem.type.equals(type) && toolbarItem.subtype.equals(subtype))
                return toolbarItem;
        }
        return null;
    }

    public interface OnToolClick {
        void onToolSelected(ToolbarItem toolbarItem);
    }

    public class ToolbarItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imageView;
        TextView textView;

        public ToolbarItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.tool_imageview);
            textView = itemView.findViewById(R.id.tool_textview);
        }
    }
}
