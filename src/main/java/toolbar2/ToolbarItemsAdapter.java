/*
 * Builds the toolbar's tool list once from the visible feature items and binds one row per
 * ToolType. A row's click listener reads the ToolType that onBindViewHolder stored as the view's
 * tag. It then either asks the OfflineListener for its dialog, or moves the selection and tells
 * the OnItemSelectedListener. selectedPosition and enabled are the shared state, and their setters
 * rebind every row so the selected flag and the disabled foreground follow them. The ready
 * observer is told when a row is first attached.
 */
package toolbar2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.activity.observer.ComponentObserver;
import com.dratavo.protocol.Properties;

import java.util.ArrayList;
import java.util.List;

import toolbar.ToolbarAdapter;

/**
 * The editor toolbar's tool list: one item for each visible feature. While the items are
 * disabled (offline), the tools that are not persistent show the offline dialog instead of being
 * selected.
 */
public class ToolbarItemsAdapter extends RecyclerView.Adapter<ToolbarItemsAdapter.ToolbarItemViewHolder>
        implements ToolbarAdapter {

    /**
     * Tool types in display order. The adapter's positions index this list, and items() returns it
     * directly rather than a copy.
     */
    private final List<ToolType> toolTypes = new ArrayList<>();
    /**
     * Cleared after its first ready() call in onViewAttachedToWindow.
     */
    private ComponentObserver readyObserver;
    private OnItemSelectedListener itemSelectedListener;
    private OfflineListener offlineListener;
    private int selectedPosition = 0;
    /**
     * False means offline: only persistent tools stay selectable.
     */
    private boolean enabled = true;

    public ToolbarItemsAdapter(Context context, Properties.FeatureItem[] featureItems) {
        for (Properties.FeatureItem feature : featureItems) {
            if (feature.visible) {
                ToolType toolType = ToolType.FACTORY.fromId(feature.id);
                // Ids that fromId does not map to a ToolType are dropped.
                if (toolType != null) {
                    toolTypes.add(toolType);
                }
            }
        }
        // Write sits just after the first item when Pen is present.
        if (toolTypes.contains(ToolType.TOOL_PEN)) {
            // The list holds Pen here, so it has at least one item and index 1 is a valid
            // insertion point, even when Pen is its only item.
            toolTypes.add(1, ToolType.TOOL_WRITE);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ToolType toolType);
    }

    public interface OfflineListener {
        void showOfflineDialog();
    }

    public void setReadyObserver(ComponentObserver readyObserver) {
        this.readyObserver = readyObserver;
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setOfflineListener(OfflineListener offlineListener) {
        this.offlineListener = offlineListener;
    }

    /**
     * Rebinds all rows, since both the old and the new selected row change their selected flag.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so each non-persistent tool gains or loses its disabled foreground.
     */
    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public List<ToolType> items() {
        return toolTypes;
    }

    /**
     * Null on an empty list. Otherwise it returns the tool at selectedPosition, which must be
     * within the list's range.
     */
    public ToolType selectedToolType() {
        return toolTypes.isEmpty() ? null : toolTypes.get(selectedPosition);
    }

    @Override
    public int currentState() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ToolbarItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_list_item, parent, false);
        // One listener is set per created view. It takes the ToolType from the tag set in
        // onBindViewHolder, so a recycled view reports the tool it currently shows.
        v.setOnClickListener(view -> {
            ToolType toolType = (ToolType) view.getTag();
            // While disabled, a non-persistent tool leaves the selection unchanged and only asks
            // for the offline dialog.
            if (!enabled && !toolType.getPersistent()) {
                if (offlineListener != null) {
                    offlineListener.showOfflineDialog();
                }
            } else {
                // indexOf gives the first position holding this type.
                setSelectedPosition(toolTypes.indexOf(toolType));
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(toolType);
                }
            }
        });
        return new ToolbarItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolbarItemViewHolder holder, int position) {
        ToolType toolType = toolTypes.get(position);
        holder.imageView.setImageResource(toolType.getIcon());
        holder.textView.setText(toolType.getTitleRes());
        holder.itemView.setSelected(selectedPosition == position);
        holder.itemView.setTag(toolType);
        // Null removes the overlay that a recycled view may still carry from a disabled tool.
        holder.itemView.setForeground(!enabled && !toolType.getPersistent()
                ? holder.itemView.getContext().getDrawable(R.drawable.v2_btn_tool_bg_disabled)
                : null);
    }

    @Override
    public int getItemCount() {
        return toolTypes.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ToolbarItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Told once, on the first attached row.
        if (readyObserver != null) {
            readyObserver.ready();
            // Dropping the reference makes the call one-shot. Setting a new observer arms it again
            // for the next attach.
            readyObserver = null;
        }
    }

    /**
     * Holds the row's icon and title views so that binding does not search the view tree each
     * time.
     */
    static class ToolbarItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView;

        ToolbarItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tool_imageview);
            textView = itemView.findViewById(R.id.tool_textview);
        }
    }
}
