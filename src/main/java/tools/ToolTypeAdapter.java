/*
 * Lists the kinds of tool a user can add, each row showing an icon, title and description from the
 * ToolType enum, and passes the chosen type to a click listener. When a form is being filled, the
 * list is filtered by type names; otherwise only gallery and camera are offered. showTextOnly
 * later narrows the list to text alone.
 */
package tools;

import app.resourceids.DrawableIds;
import app.resourceids.LayoutIds;
import app.resourceids.StringIds;
import app.resourceids.ToolLabelRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToolTypeAdapter extends RecyclerView.Adapter<ToolTypeAdapter.ToolTypeViewHolder> {

    private List<ToolType> toolTypes;
    private OnToolTypeClickListener callback;

    public ToolTypeAdapter(OnToolTypeClickListener callback,
                           boolean isFillingForm,
                           String[] typesFilter) {
        this.callback = callback;
        if (isFillingForm) {
            // A null or empty filter offers all four types; otherwise only those whose type name
            // appears in the filter.
            toolTypes = ToolType.fromNames(typesFilter);
        } else {
            toolTypes = new ArrayList<>();
            toolTypes.add(ToolType.GALLERY);
            toolTypes.add(ToolType.CAMERA);
        }
    }

    private void onItemClick(int position, View view) {
        callback.onToolTypeClick(toolTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return toolTypes.size();
    }

    /**
     * Replaces whatever list the constructor chose and redraws all rows.
     */
    public void showTextOnly() {
        toolTypes = new ArrayList<>();
        toolTypes.add(ToolType.TEXT);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ToolTypeViewHolder holder, int position) {
        holder.iconView.setImageDrawable(ContextCompat.getDrawable(
                holder.itemView.getContext(), toolTypes.get(position).iconRes));
        holder.titleView.setText(toolTypes.get(position).titleRes);
        holder.descriptionView.setText(toolTypes.get(position).descriptionRes);
        // The listener passes the position captured at bind time.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public ToolTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolTypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.TOOL_TYPE_ITEM, parent, false));
    }

    public enum ToolType {
        TEXT(DrawableIds.TEXT_ICON, StringIds.TEXT_TITLE, StringIds.TEXT_DESCRIPTION, "text"),
        DRAW(DrawableIds.CURVE_ICON, StringIds.DRAW_TITLE, StringIds.DRAW_DESCRIPTION, "curve"),
        GALLERY(DrawableIds.GALLERY_ICON, StringIds.GALLERY_TITLE, StringIds.GALLERY_DESCRIPTION, "image"),
        /**
         * GALLERY and CAMERA share the type name "image", so the single filter entry "image"
         * selects both.
         */
        CAMERA(DrawableIds.CAMERA_ICON, StringIds.CAMERA_TITLE, StringIds.CAMERA_DESCRIPTION, "image");

        public int iconRes;
        public int titleRes;
        public int descriptionRes;

        public String typeName;

        ToolType(int iconRes, int titleRes, int descriptionRes, String typeName) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.typeName = typeName;
        }

        /**
         * Results follow the enum's declaration order, not the filter's order. Unknown names are
         * ignored, and a name repeated in the filter adds its type only once. For example,
         * {"image", "text"} yields TEXT, GALLERY, CAMERA.
         */
        public static List<ToolType> fromNames(String[] typesFilter) {
            if (typesFilter == null || typesFilter.length == 0) {
                // Arrays.asList gives a fixed-size list, so this result cannot be grown or shrunk
                // in place.
                return Arrays.asList(values());
            }
            List<String> types = Arrays.asList(typesFilter);
            List<ToolType> filtered = new ArrayList<>();
            for (ToolType type : values()) {
                if (types.contains(type.typeName)) {
                    filtered.add(type);
                }
            }
            return filtered;
        }
    }

    class ToolTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descriptionView;

        public ToolTypeViewHolder(View v) {
            super(v);
            iconView = v.findViewById(ToolLabelRes.ICON_VIEW);
            titleView = v.findViewById(ToolLabelRes.TITLE_VIEW);
            descriptionView = v.findViewById(ToolLabelRes.DESCRIPTION_VIEW);
        }
    }

    public interface OnToolTypeClickListener {
        void onToolTypeClick(ToolType type);
    }

}
